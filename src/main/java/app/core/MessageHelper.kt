/*
 * Shows a titled message whose OK button dismisses it; showDialog passes its arguments straight to
 * showMessageDialog.
 */
package app.core

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** A plain message dialog with an OK button. */
object MessageHelper {
    @JvmStatic fun showMessageDialog(activity: Activity, @StringRes title: Int, @StringRes message: Int) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic fun showDialog(activity: Activity, @StringRes title: Int, @StringRes message: Int) =
        showMessageDialog(activity, title, message)
}
