/*
 * Settings page with one switch that turns reminders on or off. It installs its own toolbar on the
 * hosting PreferencesForm and shows the stored setting. On each toggle it logs the change, stores
 * it, and schedules or cancels notifications.
 */
package org.fenromex.pdd.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.switchmaterial.SwitchMaterial

import app.core.Analytics
import app.core.NotificationScheduler
import org.fenromex.pdd.util.notifications.NotificationType

import ray.uk_test.R

class PreferencesNotificationsFragment : Fragment(R.layout.fragment_preferences_notifications) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        val activity = lifecycleActivity as PreferencesForm
        val toolbar: Toolbar = view.findViewById(R.id.mainToolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeButtonEnabled(false)
        activity.supportActionBar!!.setTitle(activity.getString(R.string.notificationsSettings))

        val switchCompat: SwitchMaterial = view.findViewById(R.id.notificationsSwitcher)
        // The stored state is applied before the listener is attached, so the initial sync neither
        // logs nor reschedules.
        switchCompat.setChecked(PreferencesFragment.isNotificationsEnabled(requireContext()))
        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logNotificationsSwitch(if (isChecked) "on" else "off")
            PreferencesFragment.setNotificationsEnabled(requireContext(), isChecked)
            refreshNotifications(isChecked)
        }
    }

    /**
     * Turning on schedules only the REMINDER type, while turning off cancels every
     * NotificationType value. Nothing happens while the fragment has no host.
     */
    fun refreshNotifications(enable: Boolean) {
        if (lifecycleActivity != null) {
            if (enable) NotificationScheduler.schedule(requireContext(), NotificationType.REMINDER)
            else NotificationType.values().forEach { NotificationScheduler.cancel(requireContext(), it) }
        }
    }
}
