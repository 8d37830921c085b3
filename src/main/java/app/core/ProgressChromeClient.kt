package app.core

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/** Shows a page's loading progress on the given bar (the page's WebViewClient shows and hides it). */
class ProgressChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar.progress = newProgress
    }
}
