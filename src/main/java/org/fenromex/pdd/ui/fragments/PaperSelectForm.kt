/*
 * Shows the ticket selection screen as a tabbed pager of papers, optional themes and exam pages,
 * with a toolbar menu whose filter and range items depend on the current tab and the stored ticket
 * range. onCreate reads TicketSettings into rangeStart and rangeEnd and registers a broadcast
 * receiver that reloads them and rebuilds the menu. It then builds the pager, weights each tab by
 * its title width and picks the starting tab from the intent. Tab clicks move the pager, rebuild
 * the menu and send each tab's analytics event once per activity instance through pending flags.
 * onDestroy undoes the listener and receiver registrations.
 */
package org.fenromex.pdd.ui.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.ActivityPaperSelectBinding
import app.core.Analytics
import app.core.ChooseQuestionsDialog
import app.core.Constants
import app.core.DeviceConfig
import app.core.DisplayUtils
import app.core.DownloadManager
import app.core.PapersFragment
import app.core.ThemesFragment
import app.core.TicketSettings
import app.core.PrefsHelper.defaultPrefs
import com.google.android.material.tabs.TabLayout
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.AnalyticsActivity
import ray.uk_test.R
import java.util.ArrayList
import java.util.Locale

class PaperSelectForm : AnalyticsActivity() {
    companion object

    /**
     * Assigned in onCreate before loadSettings runs, because loadSettings dereferences it with !!.
     */
    private var settings: TicketSettings? = null

    private var examTabOpened = false

    private var dialog: AlertDialog? = null

    private var rangeStart = 1
    /**
     * These bounds are shown as a disabled menu title only when TicketSettings.isDefaultFilter
     * reports they differ from the default range.
     */
    private var rangeEnd = Constants.TICKETS_AMOUNT

    private lateinit var binding: ActivityPaperSelectBinding

    override fun onFormStart() {
        Analytics.logPaperSelectScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before loadSettings, which reads startIndex and endIndex through this object.
        settings = TicketSettings.getOrCreate(this)
        // загрузить при изменении настроек
        val filter = IntentFilter()
        filter.addAction("ticket_filter_broadcast_receiver_action")
        // Any broadcast with this action reaches ticketFilterReceiver, which reloads the range and
        // redraws the menu. onDestroy unregisters it.
        registerReceiver(ticketFilterReceiver, filter)
        loadSettings()

        binding = ActivityPaperSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.mainToolbar)
        setupToolbar(toolbar, true).setTitle(R.string.navDrawer_learn_tickets)
        binding.viewPager.adapter = TicketPagerAdapter(supportFragmentManager)
        // количество уровней кэша на странице и за её пределами
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // находим ширину текста табов и распределяем место согласно
        val tabCount = if (DeviceConfig.AppConfig.isThemesTabHidden()) 1 else 2
        // tabCount is the last tab index, so the inclusive range visits three tabs, or two when
        // the themes tab is hidden.
        for (i in 0..tabCount) {
            val bounds = Rect()
            val paint = Paint()
            val text = binding.tabLayout.getTabAt(i)!!.text
            // Text bounds come from a default Paint, so the width is measured at that paint's text
            // size rather than the tab's own.
            paint.getTextBounds(text.toString(), 0, binding.tabLayout.getTabAt(i)!!.text.toString().length, bounds)
            val width = bounds.width()

            // The first child of the TabLayout is taken as the strip that holds one view per tab,
            // in tab order.
            val tabStrip: LinearLayout = binding.tabLayout.getChildAt(0) as LinearLayout
            val tab = tabStrip.getChildAt(i) as LinearLayout
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            // Weights are relative, so tabs share the row in proportion to their title widths. For
            // example, a 180 px title on a 1080 px screen gets a weight of about 0.167.
            layoutParams.weight = (width.toFloat() / DisplayUtils.getScreenWidth(this))
            tab.layoutParams = layoutParams
        }

        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Rebuilds the menu so onCreateOptionsMenu can re-check which filter items fit the
                // newly selected tab.
                invalidateOptionsMenu()

                when (tab.position) {
                    0 -> {
                        // Skips setting a page the pager already shows, since a pager change also
                        // selects the tab and calls back into this listener.
                        if (binding.viewPager.currentItem != 0) {
                            binding.viewPager.currentItem = 0
                        }
                        trackPapersTab()
                    }
                    1 -> {
                        // Records once, in default preferences, that the themes tab has been
                        // opened.
                        if (!defaultPrefs(this@PaperSelectForm).getBoolean("update_questions_was_show", false)) {
                            defaultPrefs(this@PaperSelectForm).edit().putBoolean("update_questions_was_show", true).apply()
                        }
                        if (binding.viewPager.currentItem != 1) {
                            binding.viewPager.currentItem = 1
                        }
                        if (themesTabPending) {
                            Analytics.logThemesTabOpened()
                            themesTabPending = false
                        }
                    }
                    2 -> {
                        if (binding.viewPager.currentItem != 2) {
                            binding.viewPager.currentItem = 2
                        }
                        trackExamTab()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
        // Added before the intent is read, so moving the pager to page 1 or 2 below fires this
        // listener and logs that tab's event.
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // An explicit tab argument takes precedence over the intent action. When neither is
        // present, the papers tab is tracked here, as the tab already selected fires no listener.
        intent?.let {
            when {
                it.getIntExtra("arg_active_tab", 0) == 2 -> {
                    // Set before the page change so that trackExamTab, reached through the
                    // listener, logs "StartFragment". The openExam action path leaves it false,
                    // which gives "ChooseTicket".
                    examTabOpened = true
                    binding.viewPager.currentItem = 2
                }
                it.getIntExtra("arg_active_tab", 0) == 1 -> {
                    binding.viewPager.currentItem = 1
                }
                it.action != null -> {
                    when {
                        it.action == "org.fenromex.pdd.lite.openExam" -> {
                            Analytics.logOpenExamAction()
                            binding.viewPager.currentItem = 2
                            MainMenuForm.updateExamShortcut(this, false)
                        }
                        it.action == "org.fenromex.pdd.lite.openTicketList" -> {
                            Analytics.logOpenTicketListAction()
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    trackPapersTab()
                }
            }
        } ?: run {
            // With no intent at all, the papers tab stays selected and fires no listener, so its
            // event is logged here.
            trackPapersTab()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.choose_ticket_menu, menu)
        val filterItem = menu.findItem(R.id.filterTicket)
        val rangeItem = menu.findItem(R.id.menu_filter_range)
        val mediaDownload = menu.findItem(R.id.menu_media_download)
        // The current pager page decides which filter items appear.
        val tabIndex = binding.viewPager.currentItem
        mediaDownload.isVisible = DeviceConfig.AppConfig.isMediaDownloadEnabled()
        if (tabIndex == 2) {
            filterItem.isVisible = false
        } else if (tabIndex != 1 && DeviceConfig.AppConfig.isTicketFilterEnabled()) {
            rangeItem.isEnabled = false
            if (!TicketSettings.isDefaultFilter(rangeStart, rangeEnd)) {
                rangeItem.isVisible = true
                rangeItem.title = "$rangeStart-$rangeEnd"
            } else {
                rangeItem.isVisible = false
            }
        } else {
            filterItem.isVisible = false
            rangeItem.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The listener is removed first, so no tab callback runs while the activity tears down.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroy()

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The exception is caught and printed.
        try {
            unregisterReceiver(ticketFilterReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filterTicket -> {
                Analytics.logTicketFilterClicked()
                ChooseQuestionsDialog().show(supportFragmentManager, "fragmentChooseQuestions")
            }
            R.id.menu_media_download -> {
                DownloadManager.startMediaDownload(this, "Стр. выбора билетов")
            }
            R.id.menu_overflow -> {
                Analytics.logSettingsClicked()
                startActivity(Intent(this, PreferencesForm::class.java))
            }
            else -> {
            }
        }

        // Every item, handled or not, still goes to the superclass, which processes anything not
        // matched above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Created with the activity instance, so it already exists when onCreate registers it.
     */
    private val ticketFilterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshSettings()
        }
    }

    /**
     * Assigned in onCreate and read again in onDestroy to remove it from the tab layout.
     */
    private lateinit var tabSelectedListener: TabLayout.OnTabSelectedListener

    // флаги однократной отправки событий аналитики по вкладкам
    private var examTabPending = true
    /**
     * Each flag starts true and is cleared after its first event, so each tab is logged at most
     * once per activity instance.
     */
    private var papersTabPending = true
    private var themesTabPending = true

    fun trackExamTab() {
        if (examTabPending) {
            // The label tells whether the exam tab was opened through the "arg_active_tab" extra
            // or some other way.
            Analytics.logExamTabOpened( if (examTabOpened) "StartFragment" else "ChooseTicket")
            examTabPending = false
        }
    }

    fun trackPapersTab() {
        if (papersTabPending) {
            Analytics.logPapersTabOpened()
            papersTabPending = false
        }
    }

    private fun refreshSettings() {
        loadSettings()
        invalidateOptionsMenu()
    }

    /**
     * Copies the stored range into fields that onCreateOptionsMenu reads when it builds the range
     * title.
     */
    private fun loadSettings() {
        rangeStart = settings!!.startIndex
        rangeEnd = settings!!.endIndex
    }

    /**
     * Declared inner so it can call the activity's getString for tab titles.
     */
    inner class TicketPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {

        private val titles: List<String>

        init {
            titles = ArrayList()
            // Titles are upper-cased with the device's default locale.
            var string = getString(R.string.paper_select_papers_tab).uppercase(Locale.getDefault())
            titles.add(string)
            if (!DeviceConfig.AppConfig.isThemesTabHidden()) {
                string = getString(R.string.paper_select_themes_tab).uppercase(Locale.getDefault())
                titles.add(string)
            }
            string = getString(R.string.paper_select_exam_tab).uppercase(Locale.getDefault())
            titles.add(string)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PapersFragment()
                1 -> {
                    // When the themes tab is hidden, the exam title is second in titles, so
                    // position 1 builds the exam page to match.
                    if (DeviceConfig.AppConfig.isThemesTabHidden()) {
                        ExamFragment()
                    } else {
                        ThemesFragment()
                    }
                }
                2 -> ExamFragment()
                else -> PapersFragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
