/*
 * Robolectric tests that drive the traffic-rules reference screen (PddForm) the way a user would.
 * Each test opens the screen from the main menu or a shortcut intent, clicks buttons and list
 * rows, and presses back or up. It then checks which fragment fills the main container, the
 * action-bar title, and the asset URL that the help page's WebView loaded. Every helper that acts
 * on the form idles through TestHost afterwards, so fragment transactions and posted work finish
 * before the next assertion. Further tests cover the wide two-pane layout, the fines-app dialog, a
 * page popup closed by back, state kept across recreation, the anchor fallback in
 * ShowHttpPagesForm, and BrowserActivity's error view, custom links and history.
 */
package org.fenromex

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.HelpPageFragment
import app.core.PopupStateListener
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.ShowHttpPagesForm
import org.fenromex.pdd.ui.activities.BrowserActivity
import org.fenromex.pdd.ui.fragments.CategoriesFragment
import org.fenromex.pdd.ui.fragments.PddForm
import org.fenromex.pdd.ui.fragments.PddMenuFragment
import org.fenromex.pdd.ui.fragments.SignsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ray.uk_test.R

/**
 * Base of every help-page asset URL; tests append a page file name and compare the result with the
 * WebView's url exactly.
 */
private const val PAGES = "file:///android_asset/httppages/pddhttp/"

@RunWith(RobolectricTestRunner::class)
class PddTest {
    /**
     * A getter, so each use reads whatever application TestHost holds at that moment.
     */
    private val app get() = TestHost.app

    /**
     * Runs before every test, so each test starts with TestHost's providers started.
     */
    @Before
    fun setUp() = TestHost.startProviders()

    /** The reference as the main menu's button opens it. */
    private fun referenceFromMenu(): ActivityController<PddForm> {
        // The menu is built through its full lifecycle and given 1500 of idle time before the
        // button is clicked, so work it posts with a delay has already run.
        val menu = Robolectric.buildActivity(MainMenuForm::class.java).setup().get()
        TestHost.idle(1500)
        menu.findViewById<View>(R.id.menuPdd).performClick()
        // The click only records the started intent on the shadow application. The test checks
        // that it targets PddForm and then launches that same intent itself, so the form receives
        // whatever extras the menu put in it.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PddForm::class.java.name, intent.component!!.className)
        // Returns the controller rather than the activity, so the rotation test can recreate it.
        return Robolectric.buildActivity(PddForm::class.java, intent).setup().also { TestHost.idle() }
    }

    private fun openReference() = referenceFromMenu().get()

    /**
     * The fragment in the main container. In one pane it fills the screen; in two panes it is the
     * left list.
     */
    private fun PddForm.shown() = supportFragmentManager.findFragmentById(R.id.item_menu_container)
    private fun PddForm.click(id: Int) = findViewById<View>(id).performClick().also { TestHost.idle() }
    /**
     * getChildAt indexes the visible children, so a row number matches an adapter position only
     * while the list is scrolled to its top.
     */
    private fun PddForm.clickRow(list: Int, row: Int) =
        findViewById<ListView>(list).run { performItemClick(getChildAt(row), row, getItemIdAtPosition(row)) }.also { TestHost.idle() }
    /**
     * Idles after back, so any back-stack pop has finished before the caller asserts.
     */
    private fun PddForm.back() = onBackPressed().also { TestHost.idle() }
    /**
     * Fails with a ClassCastException unless a HelpPageFragment is showing.
     */
    private fun page(form: PddForm) = (form.shown() as HelpPageFragment).requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun rulesChapterOpensAndBackStepsToTheListTheCategoriesAndOut() {
        val form = openReference()
        assertTrue(form.shown() is CategoriesFragment)
        form.click(R.id.btnPDD)
        assertTrue(form.shown() is PddMenuFragment)
        // The title follows the current level: the chapter list first, then the chosen chapter's
        // name.
        assertEquals("Traffic rules", form.supportActionBar!!.title)
        form.clickRow(R.id.pddListView, 0)
        assertEquals(PAGES + "pdd1.html", page(form).url)
        assertEquals("1. General provisions", form.supportActionBar!!.title)

        // Back pops only the page. The up arrow (android.R.id.home) then takes the list back to
        // the categories.
        form.back()
        assertTrue(form.shown() is PddMenuFragment)
        shadowOf(form).clickMenuItem(android.R.id.home)
        TestHost.idle()
        assertTrue(form.shown() is CategoriesFragment)
        // The categories are the root, so only a back pressed there finishes the form.
        assertFalse(form.isFinishing)
        form.back()
        assertTrue(form.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw768dp-w1024dp-h768dp-land")
    fun twoPanesKeepTheListBesideThePageAndBackLeavesFromTheCategories() {
        val shortcut = Intent("org.fenromex.pdd.lite.openPdd").setPackage(app.packageName)
        // Asserts that the shortcut action resolves to PddForm in this package before the test
        // launches it.
        assertEquals(PddForm::class.java.name, app.packageManager.resolveActivity(shortcut, 0)!!.activityInfo.name)
        val form = Robolectric.buildActivity(PddForm::class.java, shortcut).setup().get()
        TestHost.idle()
        assertTrue(form.shown() is CategoriesFragment)
        // In two panes the categories stay on the left, and the rules chapter list is already
        // shown on the right.
        val rules = form.supportFragmentManager.findFragmentById(R.id.item_detail_container)
        assertTrue(rules is PddMenuFragment)
        // the fines row offers its app and leaves the chosen rules as they are
        form.click(R.id.layoutFinesPdd)
        // assertSame demands the very same fragment instance, so opening the fines dialog replaced
        // nothing in the detail pane.
        assertSame(rules, form.supportFragmentManager.findFragmentById(R.id.item_detail_container))
        (form.supportFragmentManager.findFragmentByTag("DialogFragmentInstallApp") as DialogFragment).dismiss()
        // A chapter tap moves the chapter list into the left pane and puts its page in the detail
        // pane.
        form.clickRow(R.id.pddListView, 0)
        assertTrue(form.shown() is PddMenuFragment)
        assertTrue(form.supportFragmentManager.findFragmentById(R.id.item_detail_container) is HelpPageFragment)
        // One back undoes that whole step, restoring the categories on the left and the chapter
        // list on the right.
        form.back()
        assertTrue(form.shown() is CategoriesFragment)
        assertTrue(form.supportFragmentManager.findFragmentById(R.id.item_detail_container) is PddMenuFragment)
        form.back()
        assertTrue(form.isFinishing)
    }

    @Test
    fun finesRowOffersTheFinesAppAndOpensItsStorePage() {
        // The link the positive button must open, with its referrer parameters percent-encoded;
        // the check compares the started intent's data string exactly.
        val store = "https://play.google.com/store/apps/details?id=com.example.finesapp&referrer=utm_source%3Dexam_pdd%26" +
            "utm_term%3Dpdd_list%26utm_content%3Darticle_fines%26utm_campaign%3Dcross_app_promotion_pdd"
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "x"; name = "x.X" } }
        // Registers an activity for a VIEW intent with this link, so a resolve of that intent
        // finds a handler.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser)
        val form = openReference()
        form.click(R.id.layoutFinesPdd)
        val dialog = form.supportFragmentManager.findFragmentByTag("DialogFragmentInstallApp") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        // The positive button starts an intent whose data is exactly the store link.
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun signGroupsAndFixedPagesOpenTheirPages() {
        val form = openReference()
        form.click(R.id.btnSigns)
        assertTrue(form.shown() is SignsListFragment)
        form.clickRow(R.id.signsListView, 0)
        // Row 0 of the signs list opens the first sign group's page, and the title follows that
        // group.
        assertEquals(PAGES + "znak1.html", page(form).url)
        assertEquals("Warning signs", form.supportActionBar!!.title)
        form.back()
        assertTrue(form.shown() is SignsListFragment)
        // Returns to the categories, so the loop below starts from there.
        form.back()
        // Each fixed button opens one asset page. The loop checks every page, then backs out to
        // the categories, so each button is clicked from the same state.
        val fixed = mapOf(R.id.btnHorizont to "razgoriz.html", R.id.btnVertical to "razvert.html",
            R.id.btnSaveLicense to "sohr_prava.html", R.id.btnDopusk to "dopusk.html", R.id.btnNeispr to "neispr.html",
            R.id.btnTrafficRegulator to "regulator.html", R.id.btnCategoryTS to "ts_vu_categories.html")
        for ((button, file) in fixed) {
            form.click(button)
            assertEquals(PAGES + file, page(form).url)
            form.back()
            assertTrue(form.shown() is CategoriesFragment)
        }
    }

    @Test
    fun backClosesAnOpenPopupBeforeLeavingThePage() {
        val form = openReference()
        form.click(R.id.btnPDD)
        // Row 2 is the third chapter.
        form.clickRow(R.id.pddListView, 2)
        val web = page(form)
        // A page's script reaches the app through the object registered as AndroidFunction. The
        // test takes that object from the shadow WebView and calls it just as script would.
        val bridge = shadowOf(web).getJavascriptInterface("AndroidFunction") as PopupStateListener
        // A page's script may call only the bridge methods marked for it.
        assertTrue(bridge.javaClass.getMethod("onPopupStateChanged", Boolean::class.java).isAnnotationPresent(JavascriptInterface::class.java))
        // Reporting an open popup makes the next back close it inside the page instead of leaving
        // the page.
        bridge.onPopupStateChanged(true)
        form.back()
        // The first back only ran the page's close script, and the help page stays shown.
        assertEquals("UI.closeMessages()", shadowOf(web).lastEvaluatedJavascript)
        assertTrue(form.shown() is HelpPageFragment)
        // The page never reported the popup closed, yet this back leaves it, so the close on the
        // first back already cleared the popup state.
        form.back()
        assertTrue(form.shown() is PddMenuFragment)
    }

    @Test
    fun lastPageIsKeptAcrossRotation() {
        // The controller is kept so the activity can be recreated, as happens on rotation.
        val controller = referenceFromMenu()
        controller.get().click(R.id.btnPDD)
        controller.get().clickRow(R.id.pddListView, 1)
        controller.recreate()
        TestHost.idle()
        val form = controller.get()
        // The restored page keeps its arguments: httppages holds the file name relative to PAGES,
        // and the title comes back with it.
        assertEquals("pdd2.html", (form.shown() as HelpPageFragment).requireArguments().getString("httppages"))
        assertEquals("2. Duties of drivers", form.supportActionBar!!.title)
        // The back stack survives recreation too, so back still leads to the chapter list.
        form.back()
        assertTrue(form.shown() is PddMenuFragment)
    }

    @Test
    fun pageWithAnAnchorThatFailsIsReloadedWithoutItThenScrolled() {
        // The extra names an asset page with an anchor, and the form loads PAGES plus that value
        // unchanged.
        val intent = Intent(app, ShowHttpPagesForm::class.java).putExtra("httppages", "pdd4.html#text")
        val form = Robolectric.buildActivity(ShowHttpPagesForm::class.java, intent).setup().get()
        TestHost.idle()
        val web = form.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        assertEquals(PAGES + "pdd4.html#text", shadowOf(web).lastLoadedUrl)
        // An error for the anchored URL makes the client load the same page again with everything
        // from '#' removed.
        client.onReceivedError(web, -1, "not found", PAGES + "pdd4.html#text")
        assertEquals(PAGES + "pdd4.html", shadowOf(web).lastLoadedUrl)
        client.onPageStarted(web, PAGES + "pdd4.html", null)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.progressBar).visibility)
        client.onPageFinished(web, PAGES + "pdd4.html")
        // The progress bar is shown from page start until page finish.
        assertEquals(View.GONE, form.findViewById<View>(R.id.progressBar).visibility)
        // After 600 of idle time following the finish, the anchor is applied by script as a
        // location hash holding the text after '#'.
        TestHost.idle(600)
        assertEquals("window.location.hash='text'", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun browserOpensPrivacyAndFollowsTheAppsOwnLinks() {
        // BrowserActivity takes a full URL in httppages and its action-bar title in exp_title.
        val intent = Intent(app, BrowserActivity::class.java)
            .putExtra("httppages", "https://app-vendor.example/legal/privacy/exam/").putExtra("exp_title", "Privacy policy")
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        TestHost.idle()
        val browser = controller.get()
        val web = browser.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        assertEquals("https://app-vendor.example/legal/privacy/exam/", shadowOf(web).lastLoadedUrl)
        assertEquals("Privacy policy", browser.supportActionBar!!.title)

        // An error followed by a finish leaves the error view shown and hides the WebView; the
        // finish alone does not clear the error.
        client.onReceivedError(web, -2, "offline", "https://app-vendor.example/legal/privacy/exam/")
        client.onPageFinished(web, "https://app-vendor.example/legal/privacy/exam/")
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.errorView).visibility)
        assertEquals(View.GONE, web.visibility)
        browser.findViewById<View>(R.id.reloadButton).performClick()
        shadowOf(browser).clickMenuItem(R.id.refreshBrowser)
        // The reload button and the refresh menu item each call reload once, so the shadow counts
        // two.
        assertEquals(2, shadowOf(web).reloadInvocations)
        client.onPageStarted(web, "https://app-vendor.example/legal/privacy/exam/", null)
        assertEquals(View.VISIBLE, browser.findViewById<View>(R.id.progressBar).visibility)
        // After the reload, a clean start and finish hides the progress bar and the error view and
        // shows the WebView again.
        client.onPageFinished(web, "https://app-vendor.example/legal/privacy/exam/")
        assertEquals(View.GONE, browser.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.GONE, browser.findViewById<View>(R.id.errorView).visibility)
        assertEquals(View.VISIBLE, web.visibility)

        // Links with the rctpdd scheme are handled by the app and return true, so the WebView does
        // not load them. The open link's percent-decoded url parameter becomes the data of an
        // outside intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "rctpdd://open?url=https%3A%2F%2Fschool.example%2Fa%3Fb%3D1"))
        assertEquals("https://school.example/a?b=1", shadowOf(app).nextStartedActivity.dataString)
        // The share link starts a system chooser instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "rctpdd://share"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        // An ordinary https link returns false, so it loads inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app-vendor.example/terms/"))

        // The pages the WebView has shown, as its own history holds them.
        shadowOf(web).pushEntryToHistory("https://app-vendor.example/legal/privacy/exam/")
        shadowOf(web).pushEntryToHistory("https://app-vendor.example/terms/")
        // With two history entries, back goes back inside the WebView and does not leave.
        browser.onBackPressed()
        assertEquals("https://app-vendor.example/legal/privacy/exam/", web.url)
        assertFalse(browser.isFinishing)
        // With no earlier entry left, back finishes the activity.
        browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }
}
