// Stand-in for the GMA SDK's ad model a web-view holder keeps (type only): only the members app.core's files use.
package app.core;

public class AdModel {
}
