// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no ads SDK; the volume
// settings have nothing to act on.
package com.google.android.gms.ads;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(android.content.Context context) {
    }

    public static void setAppVolume(float volume) {
    }

    public static void setAppMuted(boolean muted) {
    }
}
