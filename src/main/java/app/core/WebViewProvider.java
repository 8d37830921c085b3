/*
 * Provider that keeps thirteen web view settings captured at construction and builds a new ad web
 * view from them on each get. The view comes from l9.P0 wrapped in zzbdu. A web view client from
 * zzq.zzks().f, given the view, jsInterface and the trusted flag, is then installed, followed by
 * an AdWebChromeClient bound to the same view. Nothing is cached, so each caller gets a separate
 * view.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.d;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.l9;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.zzazb;
import com.google.android.gms.internal.ads.zzbdu;

public final class WebViewProvider implements Provider {
    public final Context context;
    public final WebViewConfig adParams;
    public final String url;
    public final boolean secure;
    public final boolean trusted;
    public final wq requestConfig;
    public final zzazb adSize;
    public final d delegateHolder;
    public final zzi adsBridge;
    public final zza adSettings;
    public final hy jsInterface;
    public final AdClientCallbacks clientCallbacks;
    public final boolean nativeMode;

    public WebViewProvider(Context context, WebViewConfig adParams, String url, boolean secure, boolean trusted, wq requestConfig, zzazb adSize, d delegateHolder, zzi adsBridge, zza adSettings, hy jsInterface, AdClientCallbacks clientCallbacks, boolean nativeMode) {
        this.context = context;
        this.adParams = adParams;
        this.url = url;
        this.secure = secure;
        this.trusted = trusted;
        this.requestConfig = requestConfig;
        this.adSize = adSize;
        this.delegateHolder = delegateHolder;
        this.adsBridge = adsBridge;
        this.adSettings = adSettings;
        this.jsInterface = jsInterface;
        this.clientCallbacks = clientCallbacks;
        this.nativeMode = nativeMode;
    }

    /**
     * Builds a new web view on every call. The fields are passed to P0 in the constructor's order.
     */
    @Override
    public final Object get() {
        i9 webView = new zzbdu(l9.P0(context, adParams, url, secure, trusted, requestConfig, adSize, delegateHolder, adsBridge, adSettings, jsInterface, clientCallbacks, nativeMode));
        // Both clients are installed on the wrapper, not on the inner view, and trusted is used a
        // second time here.
        webView.setWebViewClient(zzq.zzks().f(webView, jsInterface, trusted));
        // The chrome client is given the same wrapper that receives it.
        webView.setWebChromeClient(new AdWebChromeClient(webView));
        return webView;
    }
}
