// Stand-in for the GMA SDK's ad client callbacks a web view is built with (type only): only the members app.core's files use.
package app.core;

public class AdClientCallbacks {
}
