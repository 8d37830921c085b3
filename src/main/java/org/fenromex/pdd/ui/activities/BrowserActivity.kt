/*
 * Shows a web page whose URL and title arrive as intent extras under KEY_HTTPPAGES and
 * KEY_EXP_TITLE. onCreate configures the WebView and attaches PageClient, which switches the
 * progress bar, error view and action bar title as each load starts, fails or finishes.
 * onReceivedError sets hasError, and the next onPageFinished reads and clears it, so a failed load
 * keeps the error view on screen. Links using http or https stay inside the WebView, links using
 * appScheme run an in-app open or share action, and any other link goes to an outside browser.
 * Back walks the WebView history first, and the history survives recreation through the saved
 * Bundle.
 */
package org.fenromex.pdd.ui.activities

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.core.Analytics
import app.core.AppLogger
import app.core.DisplayUtils as DarkModeChecker
import app.core.Prefs
import app.core.ProgressChromeClient
import app.core.ShareHelper
import app.core.runJavaScript
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ray.uk_test.R
import ray.uk_test.databinding.ActivityBrowserBinding

class BrowserActivity : AnalyticsActivity() {

    companion object {

        /**
         * Intent extra key for the URL to load; its prefix also decides qiwiPage.
         */
        private const val KEY_HTTPPAGES = "httppages"

        private const val KEY_EXP_TITLE = "exp_title"
    }

    private lateinit var binding: ActivityBrowserBinding
    private val httpsPrefix = "https://"
    private val httpPrefix = "http://"
    /**
     * URLs with this scheme are treated as in-app commands and are never loaded.
     */
    private val appScheme = "rctpdd://"
    private val qiwiPrefix = "https://qiwi."

    private var pageCount = 0
    /**
     * Stays true from onReceivedError until the next onPageFinished, which keeps the WebView
     * hidden and leaves the title unchanged for that failed load.
     */
    private var hasError = false
    /**
     * Set once in onCreate from the starting URL; user agent swapping in onPageStarted happens
     * only while this is true.
     */
    private var qiwiPage = false
    /**
     * onCreate overwrites this with the WebView's default user agent, and onPageStarted restores
     * that value for URLs outside qiwiPrefix.
     */
    private var userAgent = "0"

    override fun onFormStart() {}

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Holds the activity so it can read and change its binding and flags directly.
     */
    private class PageClient(private val activity: BrowserActivity) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            activity.binding.progressBar.visibility = View.GONE

            // A null or empty title, or a failed load, keeps the current toolbar title, which is
            // either the extra's title or the last good page title.
            if (view.title != null && view.title != "" && !activity.hasError) {
                activity.supportActionBar!!.title = view.title
            }
            activity.pageCount++

            if (!activity.hasError) {
                activity.binding.webView.visibility = View.VISIBLE
                activity.binding.errorView.visibility = View.GONE
            }

            activity.hasError = false

            // The fade-in and the shadow script run 100 ms after the finish callback and are
            // posted to the main looper, so they change views on the UI thread.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ShadowHideRunnable(activity), 100)
        }

        // Fades the page in and, in dark mode, hides the page's "shadow" element
        private class ShadowHideRunnable(private val activity: BrowserActivity) : Runnable {
            override fun run() {
                activity.binding.webView.animate().alpha(1f).start()
                try {
                    if (DarkModeChecker.isDarkMode(activity)) {
                        activity.binding.webView.runJavaScript("document.getElementsByClassName(\"shadow\")[0].style.opacity = 0")
                    }
                } catch (e: Exception) {
                }

            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Qiwi pages get a stub user agent, all other pages the original one
            if (activity.qiwiPage) {
                // Example: with qiwiPage true, a redirect to an https URL outside qiwiPrefix gets
                // the saved default agent back, and a later qiwiPrefix URL gets "0" again.
                if (url.startsWith(activity.qiwiPrefix)) {
                    view.settings.userAgentString = "0"
                } else {
                    view.settings.userAgentString = activity.userAgent
                }
            }
            activity.binding.progressBar.visibility = View.VISIBLE
            activity.binding.errorView.visibility = View.GONE
            activity.pageCount = 0
        }

        /**
         * Swaps the page for the error view; the reload button or the refresh menu item retries.
         */
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            activity.binding.errorView.visibility = View.VISIBLE
            activity.binding.webView.visibility = View.GONE
            activity.hasError = true
        }

        /**
         * Returning false lets the WebView load the URL itself, and returning true means the URL
         * was handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(activity.httpPrefix) || url.startsWith(activity.httpsPrefix)) {
                return super.shouldOverrideUrlLoading(view, url)
            } else {
                if (url.startsWith(activity.appScheme)) {
                    if (url.removePrefix(activity.appScheme).startsWith("open?url=")) {
                        val parsedUrl = Uri.decode(url.removePrefix(activity.appScheme + "open?url="))
                        Prefs.openUrl(activity, parsedUrl)

                        Analytics.tracker.trackLinkOpened()
                    }

                    // This check runs separately from the open check, and an appScheme URL that
                    // matches neither is dropped but still reported as handled.
                    if (url.removePrefix(activity.appScheme).startsWith("share")) {
                        Analytics.tracker.trackShare()

                        ShareHelper.shareImageWithText(activity)
                    }

                } else {
                    ShareHelper.openUrlInBrowser(activity, url)
                }
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        CoroutineScope(Dispatchers.Main).launch {
            setupToolbar(findViewById<Toolbar>(R.id.mainToolbar), true)

            binding.reloadButton.setOnClickListener { binding.webView.reload() }

            // The intent must carry extras, but the URL may be absent, in which case the first
            // creation loads nothing.
            val extras = intent.extras!!
            val url: String? = extras.getString(KEY_HTTPPAGES)
            qiwiPage = url != null && url.startsWith(qiwiPrefix)
            supportActionBar!!.setTitle(extras.getString(KEY_EXP_TITLE))

            val webSettings = binding.webView.settings

            // Together with loadWithOverviewMode and useWideViewPort, this makes pages open zoomed
            // out to their full width.
            binding.webView.setInitialScale(1)

            webSettings.javaScriptEnabled = true
            webSettings.setAllowFileAccessFromFileURLs(false)
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.builtInZoomControls = true
            // Stores the default agent before any page loads, so onPageStarted can put it back
            // after a stub agent.
            userAgent = webSettings.userAgentString
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            webSettings.displayZoomControls = false
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Forced dark mode follows the app's dark-mode check at creation time.
                WebSettingsCompat.setForceDark(webSettings, if (DarkModeChecker.isDarkMode(this@BrowserActivity)) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else {
                    WebSettingsCompat.FORCE_DARK_OFF
                })
            } else {
                AppLogger.log("Webview darkmode not supported")
            }
            binding.webView.webViewClient = PageClient(this@BrowserActivity)
            binding.webView.webChromeClient = ProgressChromeClient(binding.progressBar)

            // On recreation, the history and current page come from the Bundle written in
            // onSaveInstanceState instead of reloading the extra's URL.
            if (savedInstanceState == null) {
                if (url != null) binding.webView.loadUrl(url)
            } else {
                binding.webView.restoreState(savedInstanceState)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.browser_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns the super result, so the refresh item is not reported as consumed.
        if (item.itemId == R.id.refreshBrowser) binding.webView.reload()
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView back/forward list that restoreState reads in onCreate.
        binding.webView.saveState(outState)
    }
}
