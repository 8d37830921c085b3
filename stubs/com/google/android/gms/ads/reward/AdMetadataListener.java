// Stand-in for the GMA SDK's ad metadata listener (com.google.android.gms.ads.reward.AdMetadataListener):
// only the callback app.core's files override.
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
