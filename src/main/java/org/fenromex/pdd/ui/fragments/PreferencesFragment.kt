package org.fenromex.pdd.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.core.AppConfig
import app.core.DialogBuilder
import app.core.DownloadCache
import app.core.PreferencesBinding
import app.core.PrefsHelper
import ray.uk_test.R

/**
 * The settings list, first page of PreferencesForm: opens the appearance, notification and ticket
 * pages, resets the statistics after a confirmation, and switches the media download. Its
 * companion keeps the settings, in the default preferences.
 */
class PreferencesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PreferencesBinding.inflate(inflater)
        // The pages opened from here show and install their own toolbars instead of the form's
        // one; coming back, the form's toolbar is shown and is the action bar again.
        val activity = requireActivity() as PreferencesForm
        val toolbar: Toolbar = activity.findViewById(R.id.mainToolbar)
        toolbar.visibility = View.VISIBLE
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.appearance.setOnClickListener { openPage(toolbar, it, R.id.preferencesAppearanceFragment) }
        binding.notifications.setOnClickListener { openPage(toolbar, it, R.id.preferencesNotificationsFragment) }
        binding.tickets.setOnClickListener { openPage(toolbar, it, R.id.preferencesTicketsFragment) }

        binding.stats.setOnClickListener {
            val appContext = requireContext().applicationContext
            activity.alertDialog = DialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setTitle(R.string.stat_reset_warning_title)
                .setMessage(R.string.stat_reset_warning)
                .setPositiveButton(R.string.btn_yes) { _, _ -> PreferencesForm.resetStatistics(appContext) }
                .setNegativeButton(R.string.btn_no, null)
                .show()
        }

        // Only the editions with video questions can keep their media on the device.
        PrefsHelper.setVisible(binding.mediaDownload, AppConfig.isMediaDownloadEnabled())
        if (AppConfig.isMediaDownloadEnabled()) {
            val cache = DownloadCache.getInstance(requireContext().applicationContext)
            binding.mediaDownloadSwitch.isChecked = cache.isCachingEnabled()
            binding.mediaDownloadSwitch.setOnCheckedChangeListener { _, isChecked -> cache.setCachingEnabled(isChecked) }
        }
        return binding.root
    }

    private fun openPage(toolbar: View, row: View, page: Int) {
        toolbar.visibility = View.GONE
        row.findNavController().navigate(page)
    }

    companion object {
        /** For Java callers, which write `PreferencesFragment.companion.x()`. */
        @JvmField val companion = this

        private fun prefs(ctx: Context): SharedPreferences = PrefsHelper.getDefaultPrefs(ctx)

        @JvmStatic fun isNotificationsEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_notifications_enabled", true)
        @JvmStatic fun setNotificationsEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_notifications_enabled", enabled).apply()

        /** Moving on to the next question after a wrong answer too. */
        @JvmStatic fun isAutoNextEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_auto_next", false)
        @JvmStatic fun setAutoNextEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_auto_next", enabled).apply()
        /** Without auto-next a wrong answer stays on screen, with the right one and the hint shown. */
        @JvmStatic fun keepsWrongAnswerOpen(ctx: Context) = !isAutoNextEnabled(ctx)
        @JvmStatic fun isShowHintOnMistake(ctx: Context) = !isAutoNextEnabled(ctx)

        @JvmStatic fun isVibrationEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_vibration", true)
        @JvmStatic fun setVibrationEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_vibration", enabled).apply()

        @JvmStatic fun isShuffleAnswersEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_shuffle_answers", false)
        @JvmStatic fun setShuffleAnswersEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_shuffle_answers", enabled).apply()
        @JvmStatic fun isShuffleAnswers(ctx: Context) = isShuffleAnswersEnabled(ctx)

        /** The hint of a question is shown open instead of behind its button. */
        @JvmStatic fun isOpenHintEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_open_hint", false)
        @JvmStatic fun setOpenHintEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_open_hint", enabled).apply()
        @JvmStatic fun isHintAlwaysShown(ctx: Context) = isOpenHintEnabled(ctx)

        /** An answer is taken only after the accept button. */
        @JvmStatic fun isAcceptAnswerEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_accept_answer", false)
        @JvmStatic fun setAcceptAnswerEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_accept_answer", enabled).apply()
        @JvmStatic fun isAnswerConfirmationEnabled(ctx: Context) = isAcceptAnswerEnabled(ctx)

        /**
         * Turbo mode of the developers' settings (hidden in this build): questions answer
         * themselves, the next one comes at once and pages turn without animation.
         */
        @JvmStatic fun isAutoAnswerEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_turbo_mode", false)
        @JvmStatic fun isQuickTransition(ctx: Context) = isAutoAnswerEnabled(ctx)
        @JvmStatic fun isAnimationDisabled(ctx: Context) = isAutoAnswerEnabled(ctx)

        @JvmStatic fun isShowProgress(ctx: Context) = prefs(ctx).getBoolean("pref_show_progress", true)

        /** Leaving a run asks first, until "don't ask again". */
        @JvmStatic fun isExitConfirmEnabled(ctx: Context) = prefs(ctx).getBoolean("pref_exit_confirm", true)
        @JvmStatic fun setExitConfirmEnabled(ctx: Context, enabled: Boolean) =
            prefs(ctx).edit().putBoolean("pref_exit_confirm", enabled).apply()
    }
}

/** The host activity of the settings pages, null when detached. */
val Fragment.lifecycleActivity: FragmentActivity? get() = activity
