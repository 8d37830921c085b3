/*
 * Shows a confirmation dialog that offers to open an app link, and logs analytics both when the
 * dialog is shown and when the link is opened. The companion's show stores the link and source in
 * the fragment arguments and adds the fragment under a fixed tag. onCreateDialog reads them back
 * when the positive button is pressed, logs the source and starts a view intent for the link,
 * using an empty string if appLink is missing.
 */
package app.core

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ray.uk_test.R

class InstallAppDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments

        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.installFinesDialogTitle)
            .setMessage(R.string.installFinesDialogDesc)
            .setNegativeButton(R.string.dialog_cmd_cancel, null)
            .setPositiveButton(R.string.commonOpen) { _, _ ->
                Analytics.logInstallAppOpen(arguments!!.getString("from"))
                val activity = requireActivity()
                ShareHelper.startActivityOrToast(
                    activity,
                    Intent(Intent.ACTION_VIEW, Uri.parse(arguments.getString("appLink", "")))
                )
            }.create()
    }

    companion object {

        /**
         * @param appLink - для открытия на странице
         */
        fun show(activity: FragmentActivity?, appLink: String?, from: String?) {
            if (activity == null || activity.isFinishing) return
            val fm = activity.supportFragmentManager
            // If a fragment with this tag already exists, the dialog is already showing, so no
            // second copy is added and nothing is logged.
            if (fm.findFragmentByTag("DialogFragmentInstallApp") != null) return
            var arguments = Bundle()
            arguments.putString("appLink", appLink)
            arguments.putString("from", from)
            val fragment = InstallAppDialog()
            fragment.arguments = arguments
            fragment.show(fm, "DialogFragmentInstallApp")
            Analytics.logInstallAppShown(from)
        }
    }
}
