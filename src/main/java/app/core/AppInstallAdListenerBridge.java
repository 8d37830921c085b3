/*
 * Adapts a public OnAppInstallAdLoadedListener to the r0 base type so that ad-loaded callbacks
 * reach that listener.
 */
package app.core;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.internal.ads.i0;
import com.google.android.gms.internal.ads.r0;

public final class AppInstallAdListenerBridge extends r0 {
    public final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    public AppInstallAdListenerBridge(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAppInstallAdLoaded(i0 ad) {
        // A new AppInstallAdWrapper is built around the i0 ad on every call, so the listener never
        // receives the raw i0 object.
        listener.onAppInstallAdLoaded(new AppInstallAdWrapper(ad));
    }
}
