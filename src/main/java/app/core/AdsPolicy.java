package app.core;

import android.content.Context;

import core.FullVersionStorage;

/**
 * Whether ads and the purchase offer are shown: both go away once the full version is bought.
 */
public class AdsPolicy {

    public static boolean canShowPurchase(Context context) {
        return !FullVersionStorage.isFullVersion(context);
    }

    public static boolean isAdFree(Context context) {
        return FullVersionStorage.isFullVersion(context);
    }

    public static boolean isAdsDisabled(Context context) {
        return isAdFree(context);
    }
}
