package app.core

import android.content.Context

/** The offer to share a passed result is shown once. */
object ShareOfferPolicy {
    private const val KEY = "pref_share_offer_shown"

    @JvmStatic
    fun shouldShow(ctx: Context): Boolean = !PrefsHelper.prefs(ctx).getBoolean(KEY, false)

    @JvmStatic
    fun markShown(ctx: Context) {
        PrefsHelper.prefs(ctx).edit().putBoolean(KEY, true).apply()
    }
}
