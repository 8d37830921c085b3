/*
 * Base for statistics screens that reload when the view is created and on each resume. They call
 * onStatisticsReset when a statistics_reset broadcast arrives while the receiver is registered.
 */
package org.fenromex.pdd.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

abstract class StatisticsBaseFragment : Fragment() {

    abstract fun refreshStatistics()
    abstract fun onStatisticsReset()

    val resetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onStatisticsReset()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering throws if the receiver was never registered, for example when no view was
        // created. The error is therefore caught and printed.
        try {
            requireActivity().unregisterReceiver(resetReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStatistics()
    }

    /**
     * Subclasses that override this must call super, or the reset receiver is never registered.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("statistics_reset")
        requireActivity().registerReceiver(resetReceiver, intentFilter)
        refreshStatistics()
    }
}
