// Stand-in for the GMA SDK's custom-rendered-ad listener
// (com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener): only the callback
// app.core's files call.
package com.google.android.gms.ads.doubleclick;

public interface OnCustomRenderedAdLoadedListener {
    void onCustomRenderedAdLoaded(CustomRenderedAd ad);
}
