// Stand-in for the GMA SDK's native install ad (com.google.android.gms.ads.formats.NativeAppInstallAd):
// only its loaded-listener, which app.core's files call.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
