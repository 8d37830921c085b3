package app.core

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import ray.uk_test.R

/**
 * The rate prompt the main menu shows: rate (opens the store page), later, and with
 * `arg_with_neutral_btn` a "never" button that stops the prompt for good.
 */
class RateAppDialog : BaseRateDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = requireActivity()
        val builder = AlertDialog.Builder(act)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_rate) { _, _ -> ShareHelper.openMarketPage(act) }
            .setNegativeButton(R.string.rate_app_later, null)
        if (arguments?.getBoolean("arg_with_neutral_btn") == true) {
            builder.setNeutralButton(R.string.rate_app_never) { _, _ ->
                // MainMenuForm never shows the prompt again once the counter holds -100.
                PrefsHelper.getDefaultPrefs(act).edit().putInt("pref_app_open_count", -100).apply()
            }
        }
        return builder.create()
    }
}
