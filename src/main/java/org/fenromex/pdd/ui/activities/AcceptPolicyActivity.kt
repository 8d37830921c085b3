/*
 * Shows the privacy-policy consent screen and records the user's acceptance. onCreate builds a
 * message whose trailing policy phrase is a tappable link that opens the policy page in a browser.
 * Tapping the accept button saves a preferences flag, enables statistics sending and starts an
 * analytics session, in that order. It then opens the promo slider and closes this screen.
 */
package org.fenromex.pdd.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.core.AppAnalytics
import app.core.Analytics
import app.core.PrefsHelper

import ray.uk_test.R

class AcceptPolicyActivity : ActivityWithStyling() {
    companion object {
        /**
         * Lives in the companion object, so callers can mark the policy as accepted without an
         * instance of this screen. commit() writes synchronously, so the flag is stored before the
         * method returns.
         */
        fun savePolicyAccepted(ctx: Context) {
            val edit = PrefsHelper.prefs(ctx).edit()
            edit.putBoolean("pref_policy_accepted", true)
            edit.commit()
        }
    }

    fun onAcceptPolicyClick(view:View) {
        savePolicyAccepted(applicationContext)
        // Consent is saved before statistics sending is enabled, and the analytics session only
        // starts after both.
        AppAnalytics.setStatisticsSending(this,true)
        Analytics.startSession(applicationContext)

        val intent = Intent(this, ActivityPromoSlider::class.java)
        startActivity(intent)

        // Finishing removes the consent screen from the back stack, so Back from the promo slider
        // does not reopen it.
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.private_policy_activity)

        findViewById<View>(R.id.btnAcceptPolicy).setOnClickListener { onAcceptPolicyClick(it) }

        val tvPolicy = findViewById<TextView>(R.id.tvPolicy)
        // The policy phrase is placed last, after a single space, so it runs to the end of the
        // text.
        val txt = getString(R.string.app_need_policy_accept) + " " + getString(R.string.policy_part)
        val spannableString = SpannableString(txt)

        // Opens the privacy policy page when the policy part of the text is tapped
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val uriUrl = Uri.parse("https://app-vendor.example/legal/privacy/exam/")
                val launchBrowser = Intent(Intent.ACTION_VIEW, uriUrl)
                startActivity(launchBrowser)
            }
        }

        // The link covers the text from the first occurrence of the policy phrase to the end of
        // the string. For example, with a 20-char message and a 6-char phrase, txt has 27 chars
        // and the span covers 21..27.
        spannableString.setSpan(clickableSpan, txt.indexOf(getString(R.string.policy_part)), txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        tvPolicy.setText(spannableString)
    }
}
