/*
 * Drives the About screen, which offers rating, sharing, social groups, FAQ, privacy, settings,
 * referrer details and an ad-removal purchase. onCreate inflates the binding, wires click
 * listeners and hides region-specific rows based on DeviceConfig.appConfig. It also observes
 * referrer info, renders the purchase button, builds the tickets-source note that links to the
 * official site, and finally sets up the school landing. When purchase state changes,
 * updateAdsPrice runs again 500 ms later on the main thread. The last known price is cached in
 * preferences so the button can still show a price when the store returns none.
 */
package org.fenromex.pdd.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.squareup.picasso.Picasso

import app.core.AboutAppBinding
import app.core.Analytics
import app.core.AdsPolicy
import app.core.DeviceConfig
import app.core.PrefsHelper
import app.core.PurchaseInfo
import app.core.ReferrerSource
import app.core.ShareHelper
import app.core.StringUtils
import app.core.CommonUtils

import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.ui.fragments.PreferencesForm
import org.fenromex.pdd.ui.fragments.WriteDevelopersForm

import ray.uk_test.R

class ActivityAboutApp : PurchaseActivityCommon(), View.OnClickListener {

    /**
     * Only exists as a method reference for the delayed post in onPurchaseStateChanged.
     */
    private fun refreshAdsDelayed() {
        updateAdsPrice()
    }

    private fun onSchoolLandingClick(url: String, view: View) {
        // Records the click before handing the URL to PrefsHelper.
        Analytics.schoolLandingClicked()
        PrefsHelper.openUrl(this, url)
    }

    // The school landing is offered only in the Russian edition and only when the server sent a link
    fun setupSchoolLanding() {
        val url = ServerData.getShareData(PrefsHelper.getAppContext(this)).schoolLanding
        if (DeviceConfig.appConfig.isRussia() && url.isNotBlank()) {
            // The same handler serves both the layout row and its button, so either tap records
            // the click and opens the same URL.
            val click = { view: View ->  onSchoolLandingClick(url, view) }
            findViewById<View>(R.id.appForSchoolLayout).let { view ->
                PrefsHelper.visible(view, true)
                view.setOnClickListener(click)
            }
            findViewById<View>(R.id.appForSchoolBtn).setOnClickListener(click)
        }
    }

    /**
     * Hides the button when AdsPolicy forbids purchases. Otherwise it prefers the live store
     * price, then the cached price, then the generic AdsOff label. Example: with an empty live
     * price and a cached price of 1.99, the label shows the formatted 1.99. When both prices are
     * empty, it shows AdsOff.
     */
    fun updateAdsPrice() {
        val visible = AdsPolicy.canShowPurchase(PrefsHelper.getAppContext(this))
        if (visible) {
            binding.btnFullBuy.visibility = View.VISIBLE
            Analytics.adsPriceShown()

            val actProductPrice = PurchaseInfo.getPrice("full_version")
            if (CommonUtils.isEmpty(actProductPrice)) {
                val price =
                    PrefsHelper.prefs(PrefsHelper.getAppContext(this)).getString("pref_last_ads_price", "")!!
                if (CommonUtils.isEmpty(price))
                    binding.btnFullBuy.text =
                        this.getString(R.string.AdsOff)
                else
                    binding.btnFullBuy.text =
                        this.getString(
                            R.string.AboutForm_Without_Ads,
                            StringUtils.formatPrice(price)
                        )
            } else {
                binding.btnFullBuy.text = this.getString(
                    R.string.AboutForm_Without_Ads,
                    StringUtils.formatPrice(actProductPrice)
                )
                // apply() saves the live price asynchronously so later screens can fall back to it
                // when the store price is unavailable.
                PrefsHelper.prefs(PrefsHelper.getAppContext(this)).edit()
                    .putString("pref_last_ads_price", actProductPrice).apply()
            }
        } else binding.btnFullBuy.visibility = View.GONE
    }

    override fun onFormStart() {
        Analytics.aboutScreenShown()
    }

    override fun onPurchaseStateChanged(context: Context) {
        // Posting to the main looper runs the UI update on the main thread, whatever thread
        // delivered the callback.
        Handler(Looper.getMainLooper()).postDelayed(this::refreshAdsDelayed, 500)
    }

    /**
     * Assigned in onCreate. updateAdsPrice reads it, so calling that method before onCreate throws
     * an UninitializedPropertyAccessException.
     */
    lateinit var binding: AboutAppBinding

    override fun onClick(v: View) {
        // A single listener dispatches on the view id, and ids without a branch do nothing.
        when (v.id) {
            R.id.btnRating -> ShareHelper.openMarketPage(this)
            R.id.btnShare -> {
                Analytics.shareClicked()
                ShareHelper.shareImageWithText(this)
            }
            R.id.layoutFaq -> startActivity(Intent(this, WriteDevelopersForm::class.java))
            R.id.layoutFbGroup -> {
                ShareHelper.openFacebook(this)
                Analytics.fbGroupClicked("about_form")
            }
            R.id.layoutVkGroup -> {
                ShareHelper.openVk(this)
                Analytics.vkGroupClicked("about_form")
            }
            R.id.referrerBtn -> {
                Analytics.referrerClicked()
                startActivity(Intent(this, ReferrerActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AboutAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.mainToolbar)
        setupToolbar(toolbar, true)
        binding.referrerBtn.setOnClickListener(this)
        binding.btnRating.setOnClickListener(this)
        binding.btnShare.setOnClickListener(this)
        binding.layoutFaq.setOnClickListener(this)

        binding.layoutVkGroup.setOnClickListener(this)
        binding.layoutFbGroup.setOnClickListener(this)

        // The VK row is kept only for the Russian config, and the Facebook row only for the Polish
        // and Russian configs.
        if (!DeviceConfig.appConfig.isRussia()) {
            PrefsHelper.visible(binding.layoutVkGroup, false)
        }

        if (!DeviceConfig.appConfig.isPoland() && !DeviceConfig.appConfig.isRussia()) {
            PrefsHelper.visible(binding.layoutFbGroup, false)
        }

        // The DVSA info is shown only for the UK config.
        PrefsHelper.visible(binding.dvsaInfo, DeviceConfig.appConfig.isUk())


        // The observer is tied to this activity's lifecycle. A null value leaves the default icon,
        // title and hidden referrer views unchanged.
        ReferrerSource.referrerInfo().observe(this) { referrerInfo ->
            if (referrerInfo != null) {
                Picasso.get()
                    .load(referrerInfo.logoAndroid)
                    .into(binding.appIcon)
                binding.appTitle.text = referrerInfo.name
                PrefsHelper.visible(binding.referrerDivider1, true)
                PrefsHelper.visible(binding.referrerDivider2, true)
                PrefsHelper.visible(binding.referrerBtn, true)

                binding.referrerAboutText.text = referrerInfo.name
            }
        }

        // The initial render happens here, and later renders come from purchase-state changes.
        binding.btnFullBuy.setOnClickListener { view -> onFullVersionClick(view) }
        updateAdsPrice()
        findViewById<TextView>(R.id.tvCurAppVersion).text =
            getString(R.string.form_options_version, "4.5.2.2")
        val gibddMessage = getString(R.string.form_options_tickets_gibdd)
        // The Russian config adds a date argument to the source text, while other configs use the
        // plain format.
        var message = when {
            DeviceConfig.appConfig.isRussia() -> getString(
                R.string.form_options_tickets_source_with_date,
                gibddMessage,
                "02.01.2020"
            )
            else -> getString(R.string.form_options_tickets_source, gibddMessage)
        }
        val spannableString = SpannableString(message)

        val tvTicketActual = findViewById<TextView>(R.id.tvTicketActual)
        // gibddMessage is both embedded in the text and passed as the part to make clickable.
        // Tapping it opens the official site for the current config, titled with the Gibdd string.
        tvTicketActual.text = PrefsHelper.clickableText(
            spannableString,
            gibddMessage,
            PrefsHelper.colorOf(R.color.mainBlue, PrefsHelper.getAppContext(this))
        ) {
            ShareHelper.openUrlOrBrowser(
            this, getSiteUrl(), getString(R.string.AboutForm_Gibdd_Title)
        )
        }
        // Needed so the clickable part of the note receives taps.
        tvTicketActual.movementMethod = LinkMovementMethod.getInstance()

        // The row's click handler opens the privacy page, and the settings row opens
        // PreferencesForm.
        findViewById<View>(R.id.layoutPrivacy).setOnClickListener { onPrivacyClick(it) }
        findViewById<View>(R.id.layoutSettings).setOnClickListener { onSettingsClick(it) }

        // Runs last, after the layout is set, because it looks up views by id.
        setupSchoolLanding()
    }

    private fun onFullVersionClick(view: View) {
        Analytics.fullVersionClicked()
        // Uses the same product id that updateAdsPrice uses to look up the price.
        startPurchase("full_version", Analytics.Source.MainMenu)
    }

    private fun onPrivacyClick(view: View) {
        val intent = Intent(this, BrowserActivity::class.java)
        // The Russian config gets a Russian-language privacy page, and every other config gets the
        // vendor page. The page is passed as the httppages extra, along with exp_title.
        intent.putExtra("httppages",  when {
            DeviceConfig.appConfig.isRussia() -> "https://rules-site.example/privacy.php?lang=ru"
            else -> "https://app-vendor.example/legal/privacy/exam/"
        })
        intent.putExtra("exp_title", getString(R.string.AboutForm_License))
        startActivity(intent)
    }

    private fun onSettingsClick(view: View) {
        startActivity(Intent(this, PreferencesForm::class.java))
    }

    companion object {
        /**
         * Evaluated once, when the companion object is initialized, so DeviceConfig.appConfig must
         * be ready by then. Later config changes are not reflected here.
         */
        private val officialSiteUrl : String = when {
            DeviceConfig.appConfig.isPoland() -> "https://www.gov.pl/web/infrastruktura/jak-uzyskac-prawo-jazdy"
            DeviceConfig.appConfig.isUk() -> "https://www.gov.uk"
            else -> "http://www.gibdd.ru/"
        }

        fun getSiteUrl() : String {
            return officialSiteUrl
        }
    }
}
