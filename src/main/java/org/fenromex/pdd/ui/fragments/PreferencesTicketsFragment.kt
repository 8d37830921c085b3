/*
 * Settings page for how tickets behave, built from a view binding under its own toolbar on the
 * hosting PreferencesForm. Each switch starts from its stored value and, on change, logs the new
 * state and writes it back through PreferencesFragment. Two rows depend on build flags: the
 * open-hint row can be hidden, and the accept-answer row appears only in single-category builds.
 */
package org.fenromex.pdd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.core.Analytics
import app.core.DeviceConfig
import app.core.FragmentPreferencesTicketsBinding
import app.core.PrefsHelper

import ray.uk_test.R

class PreferencesTicketsFragment : Fragment(R.layout.fragment_preferences_tickets) {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, initialState: Bundle?): View {
        val binding = FragmentPreferencesTicketsBinding.inflate(inflater)
        setHasOptionsMenu(true)
        // The host must be a PreferencesForm. The toolbar from this page replaces the action bar
        // the activity set up.
        val activity = lifecycleActivity as PreferencesForm
        val toolbar: Toolbar = binding.root.findViewById(R.id.mainToolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeButtonEnabled(false)
        activity.supportActionBar!!.setTitle(activity.getString(R.string.ticketsSettings))

        // Each switch gets its stored value before its listener, so filling in the form does not
        // log or save anything.
        binding.autoNextSwitch.setChecked(PreferencesFragment.isAutoNextEnabled(requireContext()))
        binding.autoNextSwitch.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logAutoNextSwitch(if (isChecked) "on" else "off")
            PreferencesFragment.setAutoNextEnabled(requireContext(), isChecked)
        }

        binding.vibrationSwitch.setChecked(PreferencesFragment.isVibrationEnabled(requireContext()))
        binding.vibrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logVibrationSwitch(if (isChecked) "on" else "off")
            PreferencesFragment.setVibrationEnabled(requireContext(), isChecked)
        }

        binding.shuffleAnswersSwitch.setChecked(PreferencesFragment.isShuffleAnswersEnabled(requireContext()))
        binding.shuffleAnswersSwitch.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logShuffleAnswersSwitch(if (isChecked) "on" else "off")
            PreferencesFragment.setShuffleAnswersEnabled(requireContext(), isChecked)
        }

        // A hidden row gets neither a stored value nor a listener, so its setting is never changed
        // from this page.
        if (!DeviceConfig.isOpenHintHidden()) {
            binding.openHintSwitch.setChecked(PreferencesFragment.isOpenHintEnabled(requireContext()))
            binding.openHintSwitch.setOnCheckedChangeListener { _, isChecked ->
                Analytics.logOpenHintSwitch(if (isChecked) "on" else "off")
                PreferencesFragment.setOpenHintEnabled(requireContext(), isChecked)
            }
        } else {
            PrefsHelper.hide(binding.openHintLayout)
        }

        // Accept-answer is offered only when the build has a single category. Otherwise its row is
        // hidden.
        if (DeviceConfig.isSingleCategory()) {
            binding.acceptAnswerSwitch.setChecked(PreferencesFragment.isAcceptAnswerEnabled(requireContext()))
            binding.acceptAnswerSwitch.setOnCheckedChangeListener { _, isChecked ->
                Analytics.logAcceptAnswerSwitch(if (isChecked) "on" else "off")
                PreferencesFragment.setAcceptAnswerEnabled(requireContext(), isChecked)
            }
        } else {
            PrefsHelper.hide(binding.acceptAnswerLayout)
        }

        return binding.root
    }
}
