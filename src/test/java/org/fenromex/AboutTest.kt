/*
 * Robolectric tests of the about screen reached from the main menu. They cover its buttons and
 * links, the mail form to the developers, the full-version purchase, a school opened from a
 * referral link, the buy button's label and the purchase signature check. Each test first calls
 * TestHost.startProviders, and tearDown empties the owned-SKU test set and the referrer live data,
 * because both outlive a single test. Most tests open the screen through openAbout, click a view
 * and then read the intent it started from the shadow application.
 */
package org.fenromex

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.core.PurchaseVerifier
import app.core.ReferrerHandler
import app.core.ReferrerState
import com.sun.net.httpserver.HttpServer
import core.FullVersionStorage
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.ActivityAboutApp
import org.fenromex.pdd.ui.activities.ActivityStartApp
import org.fenromex.pdd.ui.activities.BrowserActivity
import org.fenromex.pdd.ui.activities.ReferrerActivity
import org.fenromex.pdd.ui.activities.ReferrerOfficesActivity
import org.fenromex.pdd.ui.fragments.PreferencesForm
import org.fenromex.pdd.ui.fragments.WriteDevelopersForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ray.uk_test.R
import ru.fenromex.analytics.billing.IabHelper
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Signature

/**
 * The school JSON the local server returns for sch=42. It has two offices with two phones each,
 * which gives the office count of 2 and the phone numbers checked in the school test.
 */
private const val SCHOOL = """{"id":"42","enabled":true,"name":"Autoschool Start","shortName":"Start",
 "logoAndroid":"http://127.0.0.1:1/logo.png","phones":["+7 900 000-00-00"],"site":"https://school.example",
 "email":"school@school.example","social":{"vk":"https://vk.com/school"},"offices":[
 {"addressLine1":"Lenina 1","addressLine2":"Moscow","coordinate":{"latitude":55.75,"longitude":37.61},
  "phones":["+7 900 000-00-01","+7 900 000-00-02"],"site":"","email":""},
 {"addressLine1":"Mira 7","addressLine2":"Moscow","coordinate":{"latitude":55.78,"longitude":37.63},
  "phones":["+7 900 000-00-03","+7 900 000-00-04"],"site":"","email":""}]}"""

/** Native graphics: bitmaps decode as on a device (the share image is decoded from a resource). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val app get() = TestHost.app

    @Before
    fun setUp() = TestHost.startProviders()

    @After
    fun tearDown() {
        // ownedSkusForTests is static, and the purchase test adds full_version to it, so it must
        // be emptied before the next test.
        IabHelper.ownedSkusForTests.clear()
        (ReferrerState.referrerData() as MutableLiveData).value = null
    }

    private fun openAbout(): ActivityAboutApp {
        // setup takes the menu through create, start and resume; the idle call then lets its
        // pending main-thread work run before the menu item is clicked.
        val menu = Robolectric.buildActivity(MainMenuForm::class.java).setup().get()
        TestHost.idle(1500)
        shadowOf(menu).clickMenuItem(R.id.infoMenuItem)
        // startNext picks up the activity the menu click asked for.
        return TestHost.startNext(ActivityAboutApp::class.java).also { TestHost.idle(100) }
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so consecutive calls return
     * the clicks' intents in the order they were sent.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /** Lets an outside app answer the intents about sends to the store, browser and social pages. */
    private fun handle(uri: String) {
        // Registers a made-up activity as able to handle ACTION_VIEW for exactly this URI, so
        // package-manager queries for that intent find a match.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x"; name = "x.X" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)), info)
    }

    @Test
    fun aboutButtonsSendTheirIntents() {
        val about = openAbout()
        assertEquals("Version 4.5.2.2", about.findViewById<TextView>(R.id.tvCurAppVersion).text.toString())
        val source = about.findViewById<TextView>(R.id.tvTicketActual)
        (source.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java) }.single().onClick(source)
        val site = next()
        assertEquals(BrowserActivity::class.java.name, site.component!!.className)
        assertEquals("http://www.gibdd.ru/", site.getStringExtra("httppages"))
        assertEquals(View.GONE, about.findViewById<View>(R.id.dvsaInfo).visibility)

        // Handlers for the store and the social page are registered before the clicks that send
        // those URIs.
        handle("market://details?id=${app.packageName}")
        handle("https://www.facebook.com/ExamplePage")
        about.findViewById<View>(R.id.btnRating).performClick()
        assertEquals("market://details?id=${app.packageName}", next().dataString)

        about.findViewById<View>(R.id.btnShare).performClick()
        val share = next()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real share intent, and that inner intent carries the image type.
        assertEquals("image/*", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        about.findViewById<View>(R.id.layoutFaq).performClick()
        assertEquals(WriteDevelopersForm::class.java.name, next().component!!.className)
        about.findViewById<View>(R.id.layoutVkGroup).performClick()
        assertEquals("https://vk.com/example_group", next().dataString)
        about.findViewById<View>(R.id.layoutFbGroup).performClick()
        assertEquals("https://www.facebook.com/ExamplePage", next().dataString)

        about.findViewById<View>(R.id.layoutPrivacy).performClick()
        val privacy = next()
        assertEquals(BrowserActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://rules-site.example/privacy.php?lang=ru", privacy.getStringExtra("httppages"))
        about.findViewById<View>(R.id.layoutSettings).performClick()
        assertEquals(PreferencesForm::class.java.name, next().component!!.className)
        TestHost.screenshot(about, "about")
    }

    @Test
    fun writingToTheDevelopersOpensTheMailComposer() {
        val about = openAbout()
        about.findViewById<View>(R.id.layoutFaq).performClick()
        val form = TestHost.startNext(WriteDevelopersForm::class.java)
        val send = form.findViewById<Button>(R.id.btnSendMessage)
        // An empty message is refused with a toast, and the null from nextStartedActivity shows
        // that nothing was started.
        send.performClick()
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        form.findViewById<EditText>(R.id.etMessage).setText("Question 5 of ticket 2 has two right answers")
        send.performClick()
        val mail = next()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // EXTRA_EMAIL is an array; single() also checks that there is exactly one recipient.
        assertEquals("support@app-vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("(Android)"))
        assertEquals("Question 5 of ticket 2 has two right answers", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun purchaseEndsUnpaidUnlessTheStoreSaysPaid() {
        val about = openAbout()
        val buy = about.findViewById<Button>(R.id.btnFullBuy)
        assertEquals(View.VISIBLE, buy.visibility)
        // With ownedSkusForTests empty, the click ends in the error dialog and the full-version
        // flag stays off.
        buy.performClick()
        TestHost.idle(100)
        val error = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(error.isShowing)
        assertEquals("Purchase not completed", shadowOf(error).title)
        assertEquals("The purchase could not be completed. You have not been charged.", shadowOf(error).message)
        assertFalse(FullVersionStorage.isFullVersion(app))

        // Once full_version is owned, the same click ends with the thank-you toast, the stored
        // full-version flag and the buy button hidden.
        IabHelper.ownedSkusForTests.add("full_version")
        buy.performClick()
        TestHost.idle(1000)
        assertEquals("Thank you for your purchase!", ShadowToast.getTextOfLatestToast())
        assertTrue(FullVersionStorage.isFullVersion(app))
        assertEquals(View.GONE, buy.visibility)
    }

    @Test
    fun aSchoolLinkShowsTheSchoolAndItsChosenOffice() {
        // Port 0 lets the system choose a free loopback port, and the chosen port is then put into
        // the exam.server system property.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/exam/school.php") { ex ->
            val body = if (ex.requestURI.query == "sch=42") SCHOOL.toByteArray() else ByteArray(0)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(if (body.isEmpty()) 404 else 200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("exam.server", "http://127.0.0.1:${server.address.port}")
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_policy_accepted", true).putBoolean("pref_intro_complete", true).commit()
            val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://ray.app/avtoschool?sch=42"))
            Robolectric.buildActivity(ActivityStartApp::class.java, link).setup()
            TestHost.idle(100)
            // The link's sch value is saved as the referrer right after start, before the school's
            // data has arrived.
            assertEquals("42", ReferrerHandler.getSavedReferrer(app))
            // The school data arrives asynchronously, so the loop polls for up to ten seconds,
            // sleeping 50 ms and running the main looper between checks.
            val deadline = System.currentTimeMillis() + 10_000
            while (ReferrerState.referrerData().value == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50); TestHost.idle()
            }
            // Drops the intents the start screen sent, so next() later returns the about screen's
            // own intents.
            shadowOf(app).clearNextStartedActivities()

            val about = openAbout()
            assertEquals("Autoschool Start", about.findViewById<TextView>(R.id.referrerAboutText).text.toString())
            about.findViewById<View>(R.id.referrerBtn).performClick()
            // The referrer button's intent is built into a real ReferrerActivity so its lifecycle
            // can be driven further down.
            val school = Robolectric.buildActivity(ReferrerActivity::class.java, next()).setup()
            TestHost.idle(100)
            val page = school.get()
            assertEquals("Lenina 1", page.findViewById<TextView>(R.id.addressLine1).text.toString())
            // 2 is the number of offices in SCHOOL; the first office is shown first, with its
            // first phone.
            assertEquals("2", page.findViewById<TextView>(R.id.officesCount).text.toString())
            assertEquals("+7 900 000-00-01", page.findViewById<TextView>(R.id.firstPhone).text.toString())

            page.findViewById<View>(R.id.officesLayout).performClick()
            val offices = TestHost.startNext(ReferrerOfficesActivity::class.java)
            // Child 1 is the second office, and choosing it finishes the offices screen.
            offices.findViewById<ViewGroup>(R.id.officesLayout).getChildAt(1).performClick()
            assertTrue(offices.isFinishing)
            // Pausing and resuming the school screen makes it show the chosen office: Mira 7,
            // whose first phone is the main one, leaving only the second phone in the other-phones
            // list.
            school.pause().resume()
            assertEquals("Mira 7", page.findViewById<TextView>(R.id.addressLine1).text.toString())
            assertEquals(listOf("+7 900 000-00-04"),
                page.findViewById<ViewGroup>(R.id.otherPhones).children.map { (it as TextView).text.toString() }.toList())
            TestHost.screenshot(page, "school")
        } finally {
            // The property is cleared and the server stopped even when an assertion fails, so
            // later tests do not reach this server.
            System.clearProperty("exam.server")
            server.stop(0)
        }
    }

    @Test
    fun buyButtonShowsTheLastKnownPriceOrAPlainLabel() {
        // With no saved price the button shows the plain label. A saved price of " 149 ₽ " is
        // shown trimmed, as "Remove ads for 149 ₽".
        assertEquals("Remove ads", openAbout().findViewById<Button>(R.id.btnFullBuy).text.toString())
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_last_ads_price", " 149 ₽ ").commit()
        assertEquals("Remove ads for 149 ₽", openAbout().findViewById<Button>(R.id.btnFullBuy).text.toString())
    }

    @Test
    fun signatureCheckRefusesABadSignature() {
        // Makes a fresh 1024-bit RSA pair, encodes the public key as Base64 without line breaks,
        // and signs the data with SHA1withRSA.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val key = android.util.Base64.encodeToString(keys.public.encoded, android.util.Base64.NO_WRAP)
        val data = """{"productId":"full_version","purchaseState":0}"""
        val signer = Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(data.toByteArray()) }
        val good = android.util.Base64.encodeToString(signer.sign(), android.util.Base64.NO_WRAP)
        assertTrue(PurchaseVerifier.verifyPurchase(key, data, good))
        // Changing purchaseState from 0 to 1 changes the signed bytes, so the same signature must
        // fail; an empty signature must fail as well.
        assertFalse(PurchaseVerifier.verifyPurchase(key, data.replace("0}", "1}"), good))
        assertFalse(PurchaseVerifier.verifyPurchase(key, data, ""))
    }
}
