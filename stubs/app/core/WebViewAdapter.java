// Stand-in for the GMA SDK's adapter over an ad web view (type only): only the members app.core's files use.
package app.core;

public interface WebViewAdapter {
}
