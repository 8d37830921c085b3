// Stand-in for the GMA SDK's ad web view configuration (type only): only the members app.core's files use.
package app.core;

public class WebViewConfig {
}
