/*
 * Shows statistics on two swipeable pages, a progress page and a per-theme page, and offers a menu
 * action that resets all progress after a confirmation dialog. onCreate stores the application
 * context that the pager adapter reads for tab titles. It then attaches the adapter and either
 * hides the tab strip or links it to the pager, depending on AppConfig.
 */
package org.fenromex.pdd.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.ActivityStatisticsBinding
import app.core.Analytics
import app.core.AppConfig
import app.core.DialogBuilder
import app.core.Prefs
import app.core.StatsProgressFragment
import app.core.ThemesStatsFactory
import org.fenromex.pdd.ui.fragments.PreferencesForm
import ray.uk_test.R

/**
 * Форма со статистикой
 */
class StatisticsForm : AnalyticsActivity() {
    /**
     * Set in onCreate before the adapter is created; getPageTitle returns an empty title while it
     * is still null.
     */
    private var appContext: Context? = null

    override fun onFormStart() {
        Analytics.trackStatisticsOpen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext
        val binding = ActivityStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(findViewById(R.id.mainToolbar), true).setTitle(R.string.StartFragmentNewStatistics)

        val viewPager = binding.viewPager
        val adapter = StatsPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // When the tab strip is hidden, the pages can still be switched by swiping, because the
        // adapter is attached in both cases.
        if (AppConfig.hidesTabs()) {
            Prefs.setVisible(binding.tabLayout, false)
        } else {
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stats_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.resetProgress -> {
                // Only the Yes button resets statistics through PreferencesForm; No, or cancelling
                // the dialog, leaves the data untouched.
                DialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
                        .setTitle(getString(R.string.stat_reset_warning_title))
                        .setMessage(getString(R.string.stat_reset_warning))
                        .setCancelable(true)
                        .setPositiveButton(R.string.btn_yes) { _, _ ->
                            PreferencesForm.resetStatistics(applicationContext)
                        }
                        .setNegativeButton(R.string.btn_no) { dialog, _ -> dialog.dismiss() }.create().show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With the resume-only behavior, only the visible page's fragment reaches RESUMED, and the
     * off-screen page stays started but not resumed.
     */
    private inner class StatsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Position 0 builds the progress fragment; every other position, which with a count of
            // 2 means only position 1, builds the themes statistics fragment.
            return if (position == 0) StatsProgressFragment.create() else ThemesStatsFactory.create()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (appContext == null) {
                ""
            } else if (position == 0) {
                appContext!!.getString(R.string.StatisticsTabMain)
            } else {
                appContext!!.getString(R.string.StatisticsTabThemes)
            }
        }

        override fun getCount(): Int = 2
    }
}
