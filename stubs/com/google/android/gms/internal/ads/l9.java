// Stand-in for the GMA SDK's obfuscated internal type ads.l9 (ad web view factory): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.core.AdClientCallbacks;
import app.core.WebViewConfig;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzi;

public final class l9 {
    private l9() {
    }

    public static i9 P0(Context context, WebViewConfig adParams, String url, boolean secure, boolean trusted,
            wq requestConfig, zzazb adSize, d delegateHolder, zzi adsBridge, zza adSettings, hy jsInterface,
            AdClientCallbacks clientCallbacks, boolean nativeMode) {
        return null;
    }
}
