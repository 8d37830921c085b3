/*
 * Shows a one-time offer screen that points the user to another app. Callers use shouldShowOffer
 * as the gate, and onCreate marks the offer as shown as soon as the screen opens, so the gate
 * turns false even if the user closes the screen without tapping. The button records a click,
 * opens the other app through ShareHelper.openExamApp with redirectUrl, and finishes the screen.
 */
package org.fenromex.pdd.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.DrawableCompat
import app.core.AdPrefs
import app.core.Analytics
import app.core.AppConfig
import app.core.Prefs
import app.core.ShareHelper
import ray.uk_test.R

class InstallFinesOfferActivity : AppCompatActivity(R.layout.activity_install_fines_offer) {

    companion object {

        /**
         * Example: with AppConfig enabled, two watched ads, the flag unset and the app not
         * installed, this returns true; with only one watched ad, it returns false.
         */
        fun shouldShowOffer(ctx: Context): Boolean {
            return AppConfig.isEnabled()
                    && AdPrefs.getWatchedAdsCount(ctx) > 1
                    && !isOfferShown(ctx)
                    && !ShareHelper.isExamAppInstalled(ctx)
        }

        fun isOfferShown(context: Context) = Prefs.defaultPrefs(context).getBoolean("pref_is_offer_showed", false)

        fun markOfferShown(ctx: Context) {
            val prefs = Prefs.defaultPrefs(ctx)
            // commit = true writes the flag synchronously, so it is stored before onCreate goes
            // on.
            prefs.edit(commit = true) { putBoolean("pref_is_offer_showed", true) }
        }
    }

    private val redirectUrl = "https://redirect.appmetrica.yandex.com/serve/TRACKING_LINK_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marked when the screen is shown rather than when the button is tapped.
        markOfferShown(applicationContext)
        Analytics.tracker.trackOfferShown()

        val toolbar: Toolbar = findViewById(R.id.mainToolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(false)
        supportActionBar!!.title = "Предложение"
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_close)!!
        // The close icon is mutated before tinting, so the white tint stays on this copy and does
        // not reach other users of the drawable.
        val wrappedDrawable = DrawableCompat.wrap(upArrow).mutate()
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, android.R.color.white))
        toolbar.navigationIcon = wrappedDrawable

        findViewById<View>(R.id.btn).setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View) {
        Analytics.tracker.trackOfferClick()
        ShareHelper.openExamApp(this, redirectUrl, "Оффер установки штрафов/", false)
        finish()
    }

    /**
     * Consumes every item, and only the home/close item finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
