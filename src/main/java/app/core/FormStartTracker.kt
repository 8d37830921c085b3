package app.core

import android.content.Context

/**
 * For editions exempt from the policy prompt: statistics start with the first screen, as they do
 * after the policy is accepted elsewhere.
 */
object FormStartTracker {
    @JvmStatic fun track(ctx: Context) {
        AppAnalytics.setStatisticsSending(ctx, true)
        Analytics.start(ctx)
    }
}
