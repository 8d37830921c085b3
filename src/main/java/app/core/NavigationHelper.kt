package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import ray.uk_test.R

/** The one-time hint on how to move around the app, shown once per install. */
object NavigationHelper {
    private const val KEY = "pref_navigation_hint_shown"

    @JvmStatic fun isShownAlready(ctx: Context) = PrefsHelper.prefs(ctx).getBoolean(KEY, false)

    /** The hint dialog for the given screen, shown after delayMs; it marks itself shown. */
    @JvmStatic fun createDialog(act: Activity, screen: String, delayMs: Long): Dialog {
        val dialog = AlertDialog.Builder(act)
            .setTitle(R.string.navigation_hint_title)
            .setMessage(R.string.navigation_hint_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        PrefsHelper.prefs(act).edit().putBoolean(KEY, true).apply()
        act.window.decorView.postDelayed({ if (!act.isFinishing) dialog.show() }, delayMs)
        return dialog
    }
}
