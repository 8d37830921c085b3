// Stand-in for the GMA SDK's adapter over an ad web view: only the members app.core's files use.
package app.core;

import com.google.android.gms.internal.ads.i9;

public class WebViewAdapterImpl implements WebViewAdapter {
    public WebViewAdapterImpl(i9 webView) {
    }
}
