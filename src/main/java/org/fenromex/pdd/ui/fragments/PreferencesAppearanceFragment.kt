/*
 * Lets the user either follow the system theme or pick light or night by hand. onCreateView
 * installs the toolbar on the PreferencesForm host and shows the mode stored in ThemeManager in
 * the switch and radio group. Each change is saved with ThemeManager.saveTheme and then applied
 * through applyNightMode. The radio group's listener is swapped: the working one while a manual
 * theme is in effect, a no-op while the system theme is in use. If ThemeManager holds a
 * screenshot, it is laid over the screen and faded out.
 */
package org.fenromex.pdd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import app.core.Analytics
import app.core.DisplayUtils
import app.core.PreferencesAppearanceBinding
import app.core.ThemeManager
import app.core.setShown
import ray.uk_test.R

class PreferencesAppearanceFragment : Fragment() {

    private lateinit var binding: PreferencesAppearanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PreferencesAppearanceBinding.inflate(inflater)
        setHasOptionsMenu(true)
        // The host must be a PreferencesForm, otherwise this cast throws.
        val activity = lifecycleActivity as PreferencesForm
        activity.setSupportActionBar(binding.root.findViewById<Toolbar>(R.id.mainToolbar))
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeButtonEnabled(false)
        activity.supportActionBar!!.title = getString(R.string.app_appearance)

        val themeMode = ThemeManager.getTheme(requireContext())

        // The switch is on only when the stored mode is SYSTEM, and the manual choices are hidden
        // in that case.
        binding.systemThemeSwitch.isChecked = (ThemeManager.getTheme(requireContext()) == ThemeMode.SYSTEM)
        binding.themeChooseTitle.setShown(!binding.systemThemeSwitch.isChecked)
        binding.themesBtns.setShown(!binding.systemThemeSwitch.isChecked)

        if (themeMode != ThemeMode.SYSTEM) {
            if (themeMode == ThemeMode.NIGHT) {
                binding.themesBtns.check(R.id.radioButton2)
            } else {
                binding.themesBtns.check(R.id.radioButton1)
            }
            // The listener is bound after check(), so setting the initial button neither logs nor
            // saves again.
            bindRadioListener()
        }

        binding.systemThemeSwitch.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root)

            binding.themeChooseTitle.setShown(!isChecked)
            binding.themesBtns.setShown(!isChecked)

            Analytics.logSystemThemeToggled(isChecked.toString())
            when {
                isChecked -> {
                    // The old radio listener, if bound, returns early here because the switch is
                    // already on. It is then replaced with the no-op.
                    binding.themesBtns.check(0)
                    ThemeManager.saveTheme(requireContext(), ThemeMode.SYSTEM)
                    bindDefaultRadioListener()
                }
                // On leaving system mode, the manual choice starts from the mode currently shown:
                // night if the UI is in night mode, light otherwise.
                DisplayUtils.isNightMode(requireContext()) -> {
                    ThemeManager.saveTheme(requireContext(), ThemeMode.NIGHT)
                    binding.themesBtns.check(R.id.radioButton2)
                    bindRadioListener()
                }
                else -> {
                    ThemeManager.saveTheme(requireContext(), ThemeMode.LIGHT)
                    binding.themesBtns.check(R.id.radioButton1)
                    bindRadioListener()
                }
            }
            (requireActivity() as PreferencesForm).applyNightMode()
        }

        fadeOutPreviewBitmap()

        return binding.root
    }

    private fun bindRadioListener() {
        binding.themesBtns.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (binding.systemThemeSwitch.isChecked) {
                return@setOnCheckedChangeListener
            }
            when (checkedId) {
                R.id.radioButton1 -> {
                    Analytics.logThemeSelected("Светлая")
                    ThemeManager.saveTheme(requireContext(), ThemeMode.LIGHT)
                }
                R.id.radioButton2 -> {
                    Analytics.logThemeSelected("Тёмная")
                    ThemeManager.saveTheme(requireContext(), ThemeMode.NIGHT)
                }
                else -> {
                }
            }
            (requireActivity() as PreferencesForm).applyNightMode()
        }
    }

    /**
     * Installed while the system theme is on, so radio changes have no effect.
     */
    private fun bindDefaultRadioListener() {
        binding.themesBtns.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
        }
    }

    private fun fadeOutPreviewBitmap() {
        // Does nothing when no screenshot is stored. Otherwise the bitmap is shown and faded to
        // fully transparent after a 50 ms delay.
        if (ThemeManager.getScreenshot() == null) return
        binding.screenshotHolder.setImageBitmap(ThemeManager.getScreenshot())
        binding.screenshotHolder.animate().alpha(0f)
            .setStartDelay(50).withEndAction {
                clearThemeBitmap()
            }.start()
    }

    private fun clearThemeBitmap() {
        // Clearing the stored bitmap makes later calls to fadeOutPreviewBitmap return early.
        ThemeManager.setScreenshot(null)
    }

}
