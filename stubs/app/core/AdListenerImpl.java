// Stand-in for the GMA SDK's ad listener a web-view holder registers (type only): only the members app.core's files use.
package app.core;

public class AdListenerImpl implements AdListener {
}
