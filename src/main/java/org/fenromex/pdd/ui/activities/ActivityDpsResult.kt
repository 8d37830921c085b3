/*
 * Shows the result of the DPS test: the number of right answers out of the total question count,
 * read from intent extras. A button opens the related exam app's store page through ShareHelper.
 * If that package is already installed, the button's label changes to the "open" text.
 */
package org.fenromex.pdd.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.core.Analytics
import app.core.ShareHelper

import ray.uk_test.R

class ActivityDpsResult : AnalyticsActivity() {

    /**
     * Records nothing when the screen starts.
     */
    override fun onFormStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dps_result)
        val toolbar = findViewById<Toolbar>(R.id.mainToolbar)
        setupToolbar(toolbar, true)
        val btn = findViewById<Button>(R.id.btnDownload)
        // Only the label depends on the package check, and the click handler is the same in both
        // cases.
        if (ShareHelper.isPackageInstalled(applicationContext, "org.fenromex")) {
            btn.setText(R.string.DPSTesterResultFinesOpen)
        }
        btn.setOnClickListener { onDownloadClick(it) }
        val answersNum = findViewById<TextView>(R.id.answersDpsText)
        // Missing extras default to 0, so an intent without them shows 0 out of 0.
        if (intent != null) {
            answersNum.text = getString(
                    R.string.DPSTesterResultTv,
                    intent.getIntExtra("sis_count_right_answer", 0),
                    intent.getIntExtra("count_questions", 0))
        } else {
            answersNum.visibility = View.GONE
        }
    }

    private fun onDownloadClick(view: View) {
        Analytics.downloadClicked()
        // The store link carries campaign parameters in its referrer query, and the label and
        // false flag are passed on to ShareHelper unchanged.
        ShareHelper.openExamApp(
            this,
            "https://play.google.com/store/apps/details?id=org.fenromex&referrer=utm_source%3Dexam_pdd%26utm_term%3Ddps_link%26utm_content%3Ddps_test%26utm_campaign%3Dcross_app_promotion_dps",
            "ДПС тест/",
            false
        )
    }
}
