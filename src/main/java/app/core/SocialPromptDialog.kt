package app.core

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ray.uk_test.R

/**
 * The follow prompt SocialPromptHelper shows: with `arg_show_vk` it offers the VK group, otherwise
 * the Facebook page in the editions that prompt for it, else the Instagram account.
 */
class SocialPromptDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = requireActivity()
        return AlertDialog.Builder(act)
            .setTitle(R.string.social_prompt_title)
            .setMessage(R.string.social_prompt_message)
            .setPositiveButton(R.string.commonOpen) { _, _ ->
                when {
                    requireArguments().getBoolean("arg_show_vk") -> ShareHelper.openVk(act)
                    DeviceConfig.AppConfig.usesFacebookPrompt() -> ShareHelper.openFacebook(act)
                    else -> ShareHelper.openInstagram(act)
                }
            }
            .setNegativeButton(R.string.dialog_cmd_cancel, null)
            .create()
    }
}
