/*
 * Decides whether to show a one-time prompt for a social network and shows it after a delay,
 * remembering each network's prompt with a boolean flag in shared preferences. showSocialPrompt
 * picks the network from the app config: either the Facebook prompt alone, or Instagram first and
 * then VK once the Instagram prompt has been shown. showPromptDialog returns the dialog at once. A
 * main-thread runnable then sets the flag, logs the event and shows the dialog a second later, so
 * a prompt whose runnable never runs is not marked.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.fenromex.ExamApp

class SocialPromptHelper {

    private val instShowedKey = "pref_inst_showed"
    private val vkShowedKey = "pref_vk_showed"
    private val fbShowedKey = "pref_fb_showed"

    /**
     * Besides the flag, this requires the config to use the Facebook prompt, so it is false
     * whenever the Instagram and VK path is in use.
     */
    fun canShowPrompt(context: Context): Boolean {
        return !isFbPromptShown(context) && DeviceConfig.AppConfig.usesFacebookPrompt()
    }

    fun shouldShowInstagramPrompt(context: Context): Boolean {
        return !isInstPromptShown(context) && ShareHelper.isInstagramInstalled(context) && !ExamApp.isInstallClicked(context)
    }

    /**
     * VK is offered only after the Instagram prompt has been marked shown, and neither is offered
     * once an install click is recorded.
     */
    fun shouldShowVkPrompt(context: Context): Boolean {
        return !isVkPromptShown(context) && isInstPromptShown(context) &&
                ShareHelper.isVkInstalled(context) && !ExamApp.isInstallClicked(context)
    }

    fun isFbPromptShown(context: Context): Boolean {
        return context.prefs().getBoolean(fbShowedKey, false)
    }

    fun isInstPromptShown(context: Context): Boolean {
        return context.prefs().getBoolean(instShowedKey, false)
    }

    fun isVkPromptShown(context: Context): Boolean {
        return context.prefs().getBoolean(vkShowedKey, false)
    }

    fun showPromptDialog(context: Context, network: String, manager: FragmentManager): DialogFragment? {
        val dialog = SocialPromptDialog()
        // The dialog receives only a VK flag; Facebook and Instagram both pass false.
        dialog.arguments = bundleOf("arg_show_vk" to (network == "VK"))
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedShowRunnable(context,network,dialog,manager,this), 1000)
        return dialog
    }

    private class DelayedShowRunnable (val context: Context, val network: String,
                                       val dialog: SocialPromptDialog, val manager: FragmentManager,
                                       val helper: SocialPromptHelper) : Runnable {
        override fun run() {
            try {
                val prefs = context.prefs()
                val editor = prefs.edit()
                // Any network name other than VK or Facebook maps to the Instagram key.
                val key = if (network == "VK") {
                    helper.vkShowedKey
                } else if (network == "Facebook") {
                    helper.fbShowedKey
                } else {
                    helper.instShowedKey
                }
                editor.putBoolean(key, true)
                editor.commit()

                Analytics.logSocialPromptShown(network)
                dialog.show(manager, "social")
            } catch (e: Exception) {
            }
        }
    }

    fun showSocialPrompt(act: AppCompatActivity): DialogFragment? {
        if (DeviceConfig.AppConfig.isSocialPromptDisabled()) return null
        val fragmentManager = act.supportFragmentManager
        val context = act.applicationContext
        val usesFacebook = DeviceConfig.AppConfig.usesFacebookPrompt()
        // With the Facebook config, Instagram and VK are never tried, even after the Facebook
        // prompt has been shown.
        if (usesFacebook) {
            if (canShowPrompt(context)) {
                return showPromptDialog(context, "Facebook", fragmentManager)
            }
        } else {
            if (shouldShowInstagramPrompt(context)) {
                return showPromptDialog(context, "Instagram", fragmentManager)
            }
            if (shouldShowVkPrompt(context)) {
                return showPromptDialog(context, "VK", fragmentManager)
            }
        }
        // Null means no prompt was scheduled.
        return null
    }
}
