// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.r0), the
// internal install-ad-loaded callback: only the member app.core's files override.
package com.google.android.gms.internal.ads;

public abstract class r0 {
    public abstract void onAppInstallAdLoaded(i0 ad);
}
