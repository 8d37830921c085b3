/*
 * Base class for ticket-selection fragments: each subclass supplies an adapter, which is rebuilt
 * on every resume and refreshed whenever a "statistics_reset" broadcast arrives. The receiver is
 * registered on the host activity in onCreate and unregistered in onDestroy.
 */
package org.fenromex.pdd.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.BaseAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый класс для фрагментов выбора билета
 */
abstract class PaperSelectBaseFragment : Fragment() {
    /**
     * Typed Any so that a subclass can return either a BaseAdapter or a RecyclerView adapter;
     * notifyAdapters handles both and does nothing for null or any other type.
     */
    var adapter: Any? = null
    fun notifyAdapters() {
        val a = adapter ?: return
        if (a is BaseAdapter) {
            a.notifyDataSetChanged()
        }
        if (a is RecyclerView.Adapter<*>) {
            a.notifyDataSetChanged()
        }
    }

    private val statsResetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notifyAdapters()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("statistics_reset")
        activity!!.registerReceiver(statsResetReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            activity!!.unregisterReceiver(statsResetReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter is recreated on each resume, so it reflects data that changed while the
        // fragment was paused.
        adapter = createAdapter()
        notifyAdapters()
    }

    abstract fun createAdapter(): Any
}
