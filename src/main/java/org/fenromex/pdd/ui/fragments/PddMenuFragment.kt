/*
 * Lists the rule-book sections from a string array and reports the tapped one to the host as a
 * page file name plus its title. onItemClick builds the file name from the row position and
 * selectPage forwards it, so pageName must be set before selectPage runs.
 */
package org.fenromex.pdd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import app.core.AnalyticsTracker
import app.core.DeviceConfig
import app.core.DisplayUtils

import ray.uk_test.R

class PddMenuFragment: AnalyticsTracker(), AdapterView.OnItemClickListener {

    var listener: OnPddPageSelectedListener? = null

    var pageName = ""
    lateinit var pageTitles: Array<String>

    interface OnPddPageSelectedListener {
        fun showPddPage(pageName: String, pageTitle: String)
    }

    companion object {}

    override fun reportScreen() {
        sendScreenView()
    }

    fun selectPage(pageTitle: String) {
        if (listener != null) {
            listener!!.showPddPage(pageName, pageTitle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.e_pdd_list_fragment, null)

        pageTitles = resources.getStringArray(R.array.pdd_list)

        val listView: ListView = v.findViewById(R.id.pddListView)
        listView.adapter = ArrayAdapter(requireActivity(), R.layout.e_list_item, pageTitles)
        listView.onItemClickListener = this

        // The listener is set only when the host implements OnPddPageSelectedListener. Otherwise
        // clicks just update pageName.
        if (lifecycleActivity is OnPddPageSelectedListener) {
            listener = lifecycleActivity as OnPddPageSelectedListener?
        }

        if (DeviceConfig.isSingleCategory()) {
            // On a single-category tablet, when the host PddForm has not shown a page yet, the
            // first row is clicked automatically. The cast fails if the host is any other
            // activity.
            if (DisplayUtils.isTablet(requireContext())) {
                val activity = lifecycleActivity as PddForm
                if (!activity.pageShown) {
                    listView.performItemClick(listView.adapter.getView(0, null, null), 0, listView.adapter.getItemId(0))
                }
            }
        }

        return v
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Positions start at 0 and file numbers at 1, so row 0 gives pdd1.html and row 2 gives
        // pdd3.html. The title comes from the same array the adapter shows, so the indexes match.
        pageName = "pdd" + (position + 1) + ".html"
        selectPage(pageTitles[position])
    }
}
