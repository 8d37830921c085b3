/*
 * Entry activity that waits 100 ms on the main thread and then opens one of three screens: policy
 * acceptance, the intro slider or the main menu. The choice rests on two stored boolean
 * preferences, and the activity finishes itself right after. The companion holds a helper to open
 * the main menu and one to set the intro flag that this routing reads.
 */
package org.fenromex.pdd.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import app.core.DeviceConfig
import app.core.FormStartTracker
import app.core.PrefsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.fenromex.pdd.ui.MainMenuForm

/**
 * Точка входа в приложение. Определяет следующую страницу, в зависимости от
 * того, запускалось ли уже приложение
 */
class ActivityStartApp : AnalyticsActivity() {

    override fun onFormStart() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If another task root exists and this is a launcher MAIN intent, the app's task is
        // already running, so this copy closes instead of starting the flow again.
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN
            ) {
                finish()
                return
            }
        }

        Handler(Looper.getMainLooper()).postDelayed(
            {
                val prefs = PrefsHelper.prefs(applicationContext)
                val isIntroComplete = prefs.getBoolean("pref_intro_complete", false)
                val isPolicyAccepted = PrefsHelper.prefs(applicationContext)
                    .getBoolean("pref_policy_accepted", false)

                // The policy check comes before the intro check: a user who has not accepted sees
                // the policy screen even if the intro is unfinished, unless the config is exempt.
                if (!isPolicyAccepted && !DeviceConfig.AppConfig.isPolicyExempt()) {
                    startActivity(Intent(this@ActivityStartApp, AcceptPolicyActivity::class.java))
                } else if (!isIntroComplete) {
                    startActivity(Intent(this@ActivityStartApp, ActivityPromoSlider::class.java))
                } else {
                    launchMainMenu(this@ActivityStartApp)
                }

                // Finishing after the next screen starts keeps this splash out of the back stack.
                finish()
            },
            100
        )

        if (DeviceConfig.AppConfig.isPolicyExempt()) {
            // The scope is not tied to the activity, so tracking keeps running on a background
            // dispatcher after finish.
            CoroutineScope(Dispatchers.Default).launch {
                FormStartTracker.track(applicationContext)
            }
        }
    }

    companion object {
        fun launchMainMenu(activity: Activity) {
            activity.startActivity(Intent(activity, MainMenuForm::class.java))
        }

        /**
         * Once this is stored, later launches skip the slider, as long as the policy is accepted
         * or exempt.
         */
        fun markIntroComplete(ctx: Context) {
            PrefsHelper.prefs(ctx).edit { putBoolean("pref_intro_complete", true) }
        }
    }

}
