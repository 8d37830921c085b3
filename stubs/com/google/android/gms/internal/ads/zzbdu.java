// Stand-in for the GMA SDK's obfuscated internal type ads.zzbdu (ad web view wrapper): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public class zzbdu extends i9 {
    public zzbdu(i9 webView) {
    }
}
