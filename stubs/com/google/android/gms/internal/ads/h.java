// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.h), the
// internal custom-rendered-ad-loaded callback: only the member app.core's files override.
package com.google.android.gms.internal.ads;

public abstract class h {
    public abstract void onCustomRenderedAdLoaded(e ad);
}
