package app.core

import android.webkit.WebView

/** Runs a script in the page, ignoring its result. */
fun WebView.runJavaScript(script: String) = evaluateJavascript(script, null)
