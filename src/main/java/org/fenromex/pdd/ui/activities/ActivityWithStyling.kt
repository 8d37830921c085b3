/*
 * Base activity that picks transition animations on create and restart and checks for a referrer
 * link on every resume. It also switches the AppCompat night mode when the saved theme no longer
 * matches the one in use.
 */
package org.fenromex.pdd.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.core.ReferrerHandler
import app.core.ThemeManager
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.fragments.ThemeMode
import ray.uk_test.R

open class ActivityWithStyling : CustomActionBarActivity() {

    fun applyNightMode() {
        // When the theme already matches, nothing is captured or changed. Otherwise the content
        // view is captured before setDefaultNightMode, which recreates started AppCompat
        // activities.
        if (!ThemeManager.isNightModeMismatched(applicationContext)) return

        val content = findViewById<View>(android.R.id.content)
        ThemeManager.captureView(content)

        when (ThemeManager.getTheme(applicationContext)) {
            ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.NIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> { }
        }

        window.setWindowAnimations(R.style.NightModeChangeWindowAnimationsStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The main menu and the slider fade in place with no enter animation; every other screen
        // slides in over a previous screen that stays still.
        if (this is MainMenuForm || this is ActivityPromoSlider)
            overridePendingTransition(0, R.anim.alpha_out_fast)
        else overridePendingTransition(R.anim.slide_rl, R.anim.activity_stand)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity plays the slide_lr exit animation.
        overridePendingTransition(0, R.anim.slide_lr)
    }

    override fun onResume() {
        // The referrer link is checked before the super call on every resume.
        ReferrerHandler.checkReferrerLink(this)
        super.onResume()
    }
}
