/*
 * Lists the offices of the current referrer as tappable rows and, on a tap, stores the chosen
 * office's index for ReferrerActivity and closes the screen. The referrer name becomes the toolbar
 * subtitle, and one row per office is inflated and appended to the offices container in list
 * order.
 */
package org.fenromex.pdd.ui.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.core.Analytics
import app.core.Prefs
import app.core.ReferrerRepository
import ray.uk_test.R

class ReferrerOfficesActivity : AnalyticsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.referrer_offices_activity)

        setupToolbar(findViewById(R.id.mainToolbar), true)

        // The non-null assertion requires the repository's referrer info to be loaded before this
        // screen opens; otherwise onCreate throws.
        val referrerInfo = ReferrerRepository.getReferrerInfo().value!!
        supportActionBar!!.setSubtitle(HtmlCompat.fromHtml("<font color='#ffffff'>${referrerInfo.name}</font>", HtmlCompat.FROM_HTML_MODE_LEGACY))

        referrerInfo.offices.forEachIndexed { i, office ->
            val officeView = layoutInflater.inflate(R.layout.referrer_ofice_item, null) as TextView
            // Each row joins the two address lines with a comma and a space, so "Main St 1" and
            // "City" become "Main St 1, City".
            officeView.text = office.addressLine1 + ", " + office.addressLine2
            officeView.setOnClickListener {
                Analytics.trackOfficeClick()
                // The office's position in referrerInfo.offices is passed as the index, so row order must
                // match the list order.
                ReferrerActivity.setSelectedOfficeIndex(Prefs.getAppContextOf(this), i)
                finish()
            }
            findViewById<ViewGroup>(R.id.officesLayout).addView(officeView)
        }
    }

    override fun onFormStart() {
        // cancel default
    }
}
