/*
 * Hosts the settings screens in a navigation host under a toolbar and offers a shared
 * resetStatistics routine. The reset first clears each stored progress source. It then announces
 * the change by a broadcast, an EventBus event and a toast, so listeners reload data that is
 * already cleared.
 */
package org.fenromex.pdd.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController

import app.core.Analytics
import app.core.ExpressLevels
import app.core.Papers
import app.core.ProgressStore
import app.core.QuestionSelector
import app.core.NonStopState
import app.core.StatisticsUpdateEvent
import app.core.ThematicPapersScores

import de.greenrobot.event.EventBus

import org.fenromex.pdd.ui.activities.AnalyticsActivity

import ray.uk_test.R

class PreferencesForm : AnalyticsActivity() {
    var alertDialog: AlertDialog? = null
    override fun onFormStart() {
        Analytics.logSettingsScreen()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preference_form)
        setSupportActionBar(findViewById<Toolbar>(R.id.mainToolbar))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (alertDialog != null) {
            val dialog: AlertDialog = alertDialog!!
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val navHost: View = findViewById(R.id.navHost)
                // Up first pops the navigation back stack. When there is nothing to pop, the
                // activity closes.
                if (!navHost.findNavController().navigateUp()) {
                    finish()
                }
                return true
            }
        }
        // Every other menu item is also reported as handled.
        return true
    }

    companion object {
        fun resetStatistics(context: Context?) {
            // With a null context the reset does nothing at all.
            if (context == null) return
            QuestionSelector.clear(context)
            ProgressStore.from(context).reset()
            ThematicPapersScores.clearScores(context)
            ExpressLevels.getInstance(context).reset(context)
            NonStopState.reset(false)
            Papers.clearProgress(context)

            val intent = Intent()
            // StatisticsBaseFragment registers for this same action string, so any open statistics
            // screens run onStatisticsReset.
            intent.action = "statistics_reset"
            context.sendBroadcast(intent)
            EventBus.getDefault().post(StatisticsUpdateEvent())
            Toast.makeText(context, R.string.DialogUpdateToastSkipStat, Toast.LENGTH_SHORT).show()
        }
    }
}
