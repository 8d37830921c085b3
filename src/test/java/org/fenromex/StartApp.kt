package org.fenromex

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.AcceptPolicyActivity
import org.fenromex.pdd.ui.activities.ActivityPromoSlider
import org.fenromex.pdd.ui.activities.ActivityStartApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ray.uk_test.R

/**
 * The README's start command: starts the app in its host as a first-time user would, from the
 * launcher through the policy and the intro to the main menu, with a screenshot of each screen.
 * The app's servers are the stand-in in stubs/server, started here on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private lateinit var server: org.fenromex.server.ParamsServer

        @BeforeClass @JvmStatic fun startServer() {
            server = TestHost.startServer()
            println("App servers at ${server.url}")
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    private fun on(screen: android.app.Activity) {
        val file = TestHost.screenshot(screen, screen.javaClass.simpleName)
        println("On screen: ${screen.javaClass.simpleName} (screenshot ${file.path})")
    }

    @Test
    fun start() {
        TestHost.startProviders()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(ActivityStartApp::class.java, launcher).setup()
        println("On screen: ActivityStartApp")
        TestHost.idle(100)

        val policy = TestHost.startNext(AcceptPolicyActivity::class.java)
        on(policy)
        policy.findViewById<View>(R.id.btnAcceptPolicy).performClick()

        val intro = TestHost.startNext(ActivityPromoSlider::class.java)
        on(intro)
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        while (pager.currentItem < pager.adapter!!.count - 1) {
            intro.findViewById<View>(R.id.btnNext).performClick()
            TestHost.idle()
        }
        // FragmentPagerAdapter tags each page with the pager's id and the page's position.
        val page = intro.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
        page.requireView().findViewById<View>(R.id.promoButton).performClick()

        val menu = TestHost.startNext(MainMenuForm::class.java)
        TestHost.idle(1500)
        on(menu)
    }
}
