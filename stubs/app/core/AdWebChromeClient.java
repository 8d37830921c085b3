// Stand-in for the GMA SDK's chrome client of an ad web view: only the members app.core's files use.
package app.core;

import android.webkit.WebChromeClient;

import com.google.android.gms.internal.ads.i9;

public class AdWebChromeClient extends WebChromeClient {
    public AdWebChromeClient(i9 webView) {
    }
}
