/*
 * Keeps ad state in the preferences from Prefs: a stored flag that enableAds sets decides, with
 * three further checks, whether ads may show, and a counter tracks watched ads.
 */
package app.core

import android.content.Context

class AdPrefs {
    companion object {
        fun canShowAds(ctx: Context): Boolean {
            // All four conditions must hold, and the stored flag defaults to false, so ads stay
            // off until enableAds runs.
            return Prefs.prefs(ctx).getBoolean("pref_can_show_ads", false) &&
                    !NoAdsFlag.isEnabled() &&
                    !AdsPolicy.isAdsDisabled(ctx) &&
                    !ShareHelper.isExamAppInstalled(ctx)
        }

        fun getWatchedAdsCount(ctx: Context): Int {
            return Prefs.prefs(ctx).getInt("pref_watched_ads_count", 0)
        }

        fun incrementWatchedAdsCount(ctx: Context) {
            val preferences = Prefs.prefs(ctx)
            // An unset count reads as 0, so the first call stores 1.
            val watchedAdsCount = getWatchedAdsCount(ctx)
            preferences.edit().putInt("pref_watched_ads_count", watchedAdsCount + 1).commit()
        }

        fun enableAds(ctx: Context) {
            val preferences = Prefs.prefs(ctx)
            preferences.edit().putBoolean("pref_can_show_ads", true).commit()
        }
    }
}
