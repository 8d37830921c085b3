/*
 * Shows one referrer and one of its offices, picked by an index stored in shared preferences.
 * onCreate loads the referrer, picks the office, wires listeners and fills in the map, address,
 * contacts, phone list and social buttons. onResume reads the stored index again, so an office
 * chosen while this screen was paused is shown on return. Office-level site, email and phones take
 * precedence over the referrer's own when present. Each tap on the map, site, email, phone,
 * offices or social buttons logs an analytics event before handing off to another app or screen.
 */
package org.fenromex.pdd.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import app.core.Analytics
import app.core.EmailComposer
import core.ReferrerBinding
import app.core.ReferrerState as ReferrerInfoManager
import app.core.ShareHelper
import app.core.PrefsHelper.getAppContextOf as contextOf
import app.core.PrefsHelper.getPrefs
import app.core.isBlankOrNullString as isEmptyText
import app.core.startActivityWithExtras
import app.core.PrefsHelper.openUrl as openLink
import app.core.applyVisibility as vis

import com.squareup.picasso.Picasso

import org.fenromex.pdd.data.items.referrer.ReferrerInfo
import org.fenromex.pdd.data.items.referrer.ReferrerOfficeInfo

import ray.uk_test.R

class ReferrerActivity : AnalyticsActivity() {

    companion object {
        /**
         * Returns 0 when nothing is stored. The value is not range-checked here; getSelectedOffice
         * clamps it.
         */
        fun getSelectedOfficeIndex(ctx: Context) = getPrefs(ctx).getInt("pref_selected_office_index", 0)

        fun setSelectedOfficeIndex(ctx: Context, i: Int) {
            with(getPrefs(ctx).edit()) {
                putInt("pref_selected_office_index", i)
                // commit() writes synchronously, so a read in a later onResume sees the new index.
                commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReferrerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.mainToolbar)
        setupToolbar(toolbar, true)

        // Referrer info must already be loaded before this screen opens; a null value throws
        // NullPointerException here.
        referrerInfo = ReferrerInfoManager.getReferrerInfo().value!!
        // Must run after referrerInfo is set, because getSelectedOffice indexes into its offices.
        referrerOfficeInfo = getSelectedOffice()

        supportActionBar!!.setTitle(referrerInfo.shortName)

        binding.mapButton.setOnClickListener { onMapClick(it) }
        binding.siteButton.setOnClickListener { onSiteClick(it) }
        binding.emailButton.setOnClickListener { onEmailClick(it) }


        // The order matters: binding, referrerInfo and referrerOfficeInfo must all be assigned
        // before this call.
        updateOfficeDetails()
        setupOffices()
        setupSocialLinks()
    }

    private lateinit var referrerInfo: ReferrerInfo
    private lateinit var referrerOfficeInfo: ReferrerOfficeInfo
    private lateinit var binding: ReferrerBinding

    override fun onFormStart() {
    }

    private fun onOfficesClick(a: ReferrerActivity, v: View) {
        Analytics.logOfficesClick()
        a.startActivityWithExtras(ReferrerOfficesActivity::class.java)
    }

    override fun onResume() {
        super.onResume()
        val selectedOffice = getSelectedOffice()
        // The details are rebuilt only when the selected office changed, so the map image isn't
        // reloaded on every resume.
        if (selectedOffice != referrerOfficeInfo) {
            referrerOfficeInfo = referrerInfo.offices[getSelectedOfficeIndex(contextOf(this))]
            updateOfficeDetails()
        }
    }

    fun updateOfficeDetails() {
        // coordinate.first is latitude (see onMapClick), so point is "longitude,latitude". For
        // example, (55.75, 37.62) gives "37.62,55.75".
        val point = "${referrerOfficeInfo.coordinate.second},${referrerOfficeInfo.coordinate.first}"
        // Deferred until layout is measured, because the widths and heights read below would
        // otherwise be 0.
        binding.mainLayout.doOnPreDraw {
            val estimatedWidth = binding.mainLayout.width
            // Requests a 650-pixel-wide image with the same aspect ratio as the on-screen area.
            // For example, a 300 px tall image in a 1080 px wide layout gives 300*650/1080 = 180
            // (integer division).
            val height = binding.mapImage.height * 650 / estimatedWidth

            Picasso.get().load("https://static-maps.yandex.ru/1.x/?ll=$point&size=650,$height&z=17&l=map&pt=$point,pm2rdm")
                    .placeholder(R.color.superLightGrey)
                    .into(binding.mapImage)
        }
        binding.addressLine2.text = referrerOfficeInfo.addressLine2
        binding.addressLine1.text = referrerOfficeInfo.addressLine1
        binding.siteText.text = getSite()
        binding.emailText.text = getEmail()

        // Only visibility is set here. Click handlers are attached once in setupSocialLinks.
        binding.vk.vis(!isEmptyText(referrerInfo.social.vk))
        binding.inst.vis(!isEmptyText(referrerInfo.social.instagram))
        binding.ok.vis(!isEmptyText(referrerInfo.social.ok))
        binding.fb.vis(!isEmptyText(referrerInfo.social.fb))
        binding.youtube.vis(!isEmptyText(referrerInfo.social.youtube))
        binding.zen.vis(!isEmptyText(referrerInfo.social.zen))

        setupPhones()
    }

    /**
     * Whether the extra phone numbers are shown. It starts collapsed and is flipped by
     * onTogglePhonesClick.
     */
    private var isExpanded = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.referrer_page_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.message -> sendEmail(getEmail())
            // Dials the first number of the effective list; first() throws if that list is empty.
            R.id.phone -> dialPhone(getPhones().first())
        }
        // Delegates to super so that other items, such as home/up, still get their default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    private fun onMapClick(view: View) {
        Analytics.logMapClick()
        val latitude = referrerOfficeInfo.coordinate.first
        val longitude = referrerOfficeInfo.coordinate.second
        // Builds a geo URI with a labelled pin. For lat 55.75, lon 37.62 and name X, it gives
        // geo:55.75,37.62?q=55.75%2C37.62(X)&z=16.
        val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode("$latitude,$longitude(${referrerInfo.name})")}&z=16")
        startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
    }

    private fun onSiteClick(view: View) {
        Analytics.logSiteClick()
        ShareHelper.openUrlOrBrowser(this, getSite(), referrerInfo.name)
    }

    /**
     * A blank office site falls back to the referrer's site; getEmail applies the same rule.
     */
    fun getSite() = if (referrerOfficeInfo.site.isBlank()) referrerInfo.site else referrerOfficeInfo.site

    fun getEmail() = if (referrerOfficeInfo.email.isBlank()) referrerInfo.email else referrerOfficeInfo.email

    /**
     * Phones fall back to the referrer's list only when the office array is empty, not when its
     * entries are blank.
     */
    fun getPhones() = if (referrerOfficeInfo.phones.size == 0) referrerInfo.phones else referrerOfficeInfo.phones

    // The stored index is clamped to the last available office
    fun getSelectedOffice() = referrerInfo.offices[getSelectedOfficeIndex(contextOf(this)).coerceAtMost(referrerInfo.offices.lastIndex)]

    private fun onEmailClick(view: View) {
        sendEmail(getEmail())
    }

    /**
     * The offices row appears only when there is a choice, meaning two or more offices.
     */
    fun setupOffices() {
        if (referrerInfo.offices.size > 1) {
            binding.officesLayout.vis(true)
            binding.officesDivider.vis(true)

            binding.officesCount.text = referrerInfo.offices.size.toString()
            binding.officesLayout.setOnClickListener { onOfficesClick(this, it) }
        } else {
            binding.officesLayout.vis(false)
            binding.officesDivider.vis(false)
        }
    }

    fun sendEmail(email: String) {
        Analytics.logEmailClick()
        // Any failure to open a mail app shows a short toast instead of crashing.
        try {
            EmailComposer.from(this).recipient(email).open()
        } catch (e: Exception) {
            Toast.makeText(this, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
        }
    }

    fun setupPhones() {
        val phones = getPhones()
        // Assumes at least one phone; an empty array throws here.
        binding.firstPhone.text = phones[0]
        binding.firstPhoneRow.setOnClickListener { onFirstPhoneClick(this, phones, it) }
        binding.showAllNumbers.vis(phones.size > 1)
        // With a single phone this reads "ещё 0", but the toggle holding it is hidden.
        binding.moreText.text = "ещё ${phones.size - 1}"
        binding.showAllNumbers.setOnClickListener { onTogglePhonesClick(this, it) }

        // This runs again on every office change, so the old rows are cleared to avoid duplicates.
        binding.otherPhones.removeAllViews()
        // Takes every phone except the first. For example, 3 numbers give the last 2.
        for (phone in getPhones().takeLast(getPhones().size - 1)) {
            val phoneView = layoutInflater.inflate(R.layout.referrer_phone_item, null) as TextView
            phoneView.text = phone
            binding.otherPhones.addView(phoneView)
            phoneView.setOnClickListener {
                onPhoneItemClick(this, phone, it)
            }
        }
    }

    private fun onPhoneItemClick(a: ReferrerActivity, phone: String, v: View) {
        a.dialPhone(phone)
    }

    private fun onTogglePhonesClick(a: ReferrerActivity, v: View) {
        // Flips the shared flag first, so every view below follows the new state.
        a.isExpanded = !a.isExpanded
        // Animates the visibility changes below over 200 ms.
        TransitionManager.beginDelayedTransition(a.binding.mainLayout, AutoTransition().apply {
            duration = 200L
        })
        a.binding.phoneDivider.vis(a.isExpanded)
        a.binding.phoneBigDivider.vis(a.isExpanded)
        a.binding.otherPhones.vis(a.isExpanded)
        a.binding.moreText.vis(!a.isExpanded, false)
        // The arrow points the other way (180°) while the list is expanded.
        a.binding.expandArrow.rotation = (if (a.isExpanded) 180 else 0).toFloat()
    }

    private fun onFirstPhoneClick(a: ReferrerActivity, phones: Array<String>, v: View) {
        a.dialPhone(phones[0])
    }

    fun dialPhone(phone: String) {
        Analytics.logPhoneCall()
        val intent = Intent(Intent.ACTION_DIAL)
        // fromParts escapes the number into a tel: URI. ACTION_DIAL only opens the dialer with the
        // number filled in; it does not place the call.
        intent.data = Uri.fromParts("tel", phone, null)
        startActivity(intent)
    }

    fun setupSocialLinks() {
        binding.vk.bindSocialLink(this, referrerInfo.social.vk, "vk")
        binding.inst.bindSocialLink(this, referrerInfo.social.instagram, "inst")
        binding.ok.bindSocialLink(this, referrerInfo.social.ok, "ok")
        binding.fb.bindSocialLink(this, referrerInfo.social.fb, "fb")
        binding.youtube.bindSocialLink(this, referrerInfo.social.youtube, "youtube")
        binding.zen.bindSocialLink(this, referrerInfo.social.zen, "zen")
    }

    private fun View.bindSocialLink(a: ReferrerActivity, link: String?, name: String) {
        // A null link leaves the view without a click listener. Its visibility was already set in
        // updateOfficeDetails.
        if (link == null) return
        setOnClickListener { onSocialClick(a, link, name) }
    }

    private fun onSocialClick(a: ReferrerActivity, link: String, name: String) {
        Analytics.logSocialClick(name)
        openLink(a, link)
    }
}
