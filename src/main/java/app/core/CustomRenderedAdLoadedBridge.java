/*
 * Adapts a public OnCustomRenderedAdLoadedListener to the h base type so that custom-rendered ad
 * loads reach that listener.
 */
package app.core;

import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.internal.ads.e;
import com.google.android.gms.internal.ads.h;

public final class CustomRenderedAdLoadedBridge extends h {
    public final OnCustomRenderedAdLoadedListener listener;

    public CustomRenderedAdLoadedBridge(OnCustomRenderedAdLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCustomRenderedAdLoaded(e ad) {
        // Each e ad is wrapped in a new CustomRenderedAd before the listener is called, so one
        // wrapper is created per callback.
        listener.onCustomRenderedAdLoaded(new CustomRenderedAd(ad));
    }
}
