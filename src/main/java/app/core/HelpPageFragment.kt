/*
 * Shows a bundled HTML help page, named by the "httppages" argument, in a WebView with script
 * enabled. Its client toggles a progress bar and fades the view in after each load. When an
 * anchored URL fails, the client reloads the page without the anchor and later sets the hash by
 * script. The page reports popup visibility through a script interface, and a saved WebView state
 * held in a companion field replaces the initial load.
 */
package app.core

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.core.DisplayUtils as ThemeHelper

class HelpPageFragment : AnalyticsTracker() {

    /**
     * Set by the page through the script interface, and cleared by closeMessages or when a page
     * finishes loading.
     */
    @JvmField var popupVisible: Boolean = false
    private var pageName: String? = null
    private lateinit var binding: HelpBinding

    override fun reportScreen() {
        trackPage(pageName)
    }

    fun closeMessages() {
        popupVisible = false
        binding.webView.runJavaScript("UI.closeMessages()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HelpBinding.inflate(inflater)
        // Throws if the fragment has no arguments; the name may carry an anchor, which the error
        // and scroll handling look for.
        pageName = arguments!!.getString("httppages")

        val webSettings: WebSettings = binding.webView.settings
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webSettings, if (ThemeHelper.isDarkTheme(requireActivity())) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
        } else {
            "Webview darkmode not supported".logDebug()
        }
        webSettings.setJavaScriptEnabled(true)
        val mainFileUrl: String = String.format("file:///android_asset/httppages/pddhttp/%1\$s", pageName)
        webSettings.setAllowFileAccessFromFileURLs(true)
        binding.webView.setWebViewClient(HelpWebViewClient(mainFileUrl))
        binding.webView.setWebChromeClient(ProgressChromeClient(binding.progressBar))

        binding.webView.addJavascriptInterface(object : PopupStateListener {
            @JavascriptInterface
            override fun onPopupStateChanged(visible: Boolean) {
                "onPopupStateChanged visible: $visible"
                popupVisible = visible
            }
        }, "AndroidFunction")

        // A saved state wins over a fresh load so the page and its history survive recreation; the
        // bundle is used once and then cleared.
        if (savedWebState == null)
            binding.webView.loadUrl(mainFileUrl)
        else {
            binding.webView.restoreState(savedWebState!!)
            savedWebState = null
        }

        return binding.root
    }

    inner class HelpWebViewClient(private val fileUrl: String) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            if (popupVisible) {
                popupVisible = false
            }
            // Both delays start now, so the fade-in at 100 ms runs before the hash jump at 500 ms.
            Handler().postDelayed(ScrollToHashRunnable(view, fileUrl), 500)
            Handler(Looper.getMainLooper()).postDelayed(ShowContentRunnable(this@HelpPageFragment), 100)
            binding.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        /**
         * loadCount lets the hash jump act only once per client; hasError records that a failed
         * anchored load was retried without its anchor.
         */
        private var loadCount = 1
        private var hasError: Boolean = false

        // A URL with an anchor failed to load: load the page without the anchor instead.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // i > 0 requires a non-empty base before the anchor, e.g. "a.html#x" fails and
            // "a.html" is loaded.
            val i = failingUrl.indexOf('#')
            if (i > 0) {
                hasError = true
                val url = failingUrl.substring(0, i)
                view.loadUrl(url)
            }
        }

        inner class ShowContentRunnable(private val fragment: HelpPageFragment) : Runnable {
            override fun run() {
                fragment.binding.webView.animate().alpha(1f).start()
                try {
                    if (ThemeHelper.isDarkTheme(fragment.requireActivity()))
                        fragment.binding.webView.runJavaScript("document.getElementsByClassName(\"shadow\")[0].style.opacity = 0")
                } catch (ignored: Exception) {
                }
            }
        }

        // Once, after the page was reloaded without its anchor, jumps to that anchor via script.
        private inner class ScrollToHashRunnable(
            private val view: WebView,
            private val url: String
        ) :
            Runnable {
            override fun run() {
                // Only the first posted run acts, since loadCount never rises again; runs posted
                // by later page loads return at once.
                if (loadCount == 0) return
                loadCount--
                val i = url.indexOf('#')
                // Jumps only after the anchorless reload, e.g. a fileUrl ending in "a.html#x" sets
                // the hash to "x".
                if (i > 0 && hasError) {
                    val cmd = url.substring(i + 1)
                    view.evaluateJavascript("window.location.hash='$cmd'", null)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes WebView history and page state into the fragment's bundle.
        binding.webView.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedWebState = savedInstanceState
    }

    companion object {

        /**
         * Shared by every instance, so a saved state is restored by whichever instance next
         * creates its view.
         */
        @JvmField var savedWebState: Bundle? = null
    }
}
