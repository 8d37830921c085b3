// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.i9): only the
// members app.core's files call.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public class i9 {
    public void f0(boolean started) {
    }

    public View getWebView() {
        return null;
    }

    public void setWebViewClient(WebViewClient client) {
    }

    public void setWebChromeClient(WebChromeClient client) {
    }

    public void o0() {
    }
}
