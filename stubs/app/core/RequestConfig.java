// Stand-in for the GMA SDK's request configuration a rewarded loader takes (type only): only the members app.core's files use.
package app.core;

public class RequestConfig {
}
