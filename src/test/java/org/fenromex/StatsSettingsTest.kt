/*
 * Drives the statistics screen, the settings pages and the stores behind them under Robolectric.
 * The tests play a ticket and read the counts and progress it yields, reset all stores from two
 * places, switch the theme mode and the reminder, toggle the open-hint option, and check the
 * progress colour bands. The helpers reach each screen through the taps a user would make. They
 * pick up each started activity with TestHost.startNext and idle the main looper afterwards, so
 * the work a screen posts finishes before any assertion. setUp restarts the providers and resets
 * the statistics, so every test starts with empty stores.
 */
package org.fenromex

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.ExpressLevels
import app.core.Papers
import app.core.ProgressStore
import app.core.QuestionFragment
import app.core.StatisticsUpdateEvent
import app.core.StatsProgressFragment
import app.core.ThematicPapersScores
import app.core.ThemeManager
import app.core.ThemeRepository
import de.greenrobot.event.EventBus
import org.fenromex.pdd.ui.ExpressForm
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.ResultForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.activities.ActivityAboutApp
import org.fenromex.pdd.ui.activities.StatisticsForm
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.fenromex.pdd.ui.fragments.PreferencesForm
import org.fenromex.pdd.ui.fragments.PreferencesFragment
import org.fenromex.pdd.ui.fragments.ThemeMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ray.uk_test.R

@RunWith(RobolectricTestRunner::class)
class StatsSettingsTest {
    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = TestHost.app

    @Before
    fun setUp() {
        TestHost.startProviders()
        // The stores keep their answers in memory across tests of one run: start from none.
        PreferencesForm.resetStatistics(app)
    }

    /**
     * The default night mode is static state in AppCompatDelegate and outlives the test, so it is
     * set back to follow-system after every test, including ones that fail.
     */
    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * The 1.5 s idle lets the menu's start-up work finish before any tap.
     */
    private fun openMenu() = Robolectric.buildActivity(MainMenuForm::class.java).setup().get().also { TestHost.idle(1500) }

    /**
     * Taps the menu's statistics entry and builds the activity it started; the 500 ms idle lets
     * the statistics pages fill in.
     */
    private fun openStatistics(menu: MainMenuForm): StatisticsForm {
        menu.findViewById<View>(R.id.menuStatistics).performClick()
        return TestHost.startNext(StatisticsForm::class.java).also { TestHost.idle(500) }
    }

    /**
     * Settings are reached the way the about screen offers them: the options menu opens the about
     * screen, and its settings row opens PreferencesForm.
     */
    private fun openSettingsFromAbout(menu: MainMenuForm): PreferencesForm {
        shadowOf(menu).clickMenuItem(R.id.infoMenuItem)
        TestHost.startNext(ActivityAboutApp::class.java).findViewById<View>(R.id.layoutSettings).performClick()
        return TestHost.startNext(PreferencesForm::class.java)
    }

    /**
     * row is the id of a row in the settings list; tapping it opens that page inside the same
     * PreferencesForm, and the idle lets it appear.
     */
    private fun openPage(settings: PreferencesForm, row: Int) {
        settings.findViewById<View>(row).performClick()
        TestHost.idle(500)
    }

    private fun openTicket1(tickets: PaperSelectForm): RunExamForm {
        // The ticket list is the pager's first child, and its first row is ticket 1.
        val list = tickets.findViewById<ViewPager>(R.id.viewPager).getChildAt(0) as ViewGroup
        list.getChildAt(0).performClick()
        return TestHost.startNext(RunExamForm::class.java).also { TestHost.idle(500) }
    }

    /**
     * Presses the positive button of the latest AlertDialog, which is the confirmation the reset
     * asks for.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle(500)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun finishedTicketIsCountedInTheStatistics() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menuTickets).performClick()
        val run = openTicket1(TestHost.startNext(PaperSelectForm::class.java))
        // Answers the active question right, round after round, until the run finishes itself
        // after the last question.
        while (!run.isFinishing) {
            // The pager keeps several QuestionFragments alive at once; isActivePage picks the one
            // on screen.
            val page = run.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.isActivePage() }
            val question = page.question!!
            val answers = page.requireView().findViewById<ViewGroup>(R.id.answersList)
            // The answer views follow the order of question.answers, so the index of the right
            // answer is the view to tap.
            answers.getChildAt(question.answers.indexOfFirst { it.id == question.rightAnswer }).performClick()
            Thread.sleep(400) // the form moves on from a timer thread
            TestHost.idle(500)
        }
        // A finished run starts ResultForm; startNext fails unless ResultForm was the next
        // activity started.
        TestHost.startNext(ResultForm::class.java)

        val stats = openStatistics(menu)
        // One ticket of three is done, and with it ten questions of thirty.
        assertEquals("1/3", text(stats, R.id.completeTicketsText))
        assertEquals("10/30", text(stats, R.id.completeQuestionsText))
        // Ten questions answered right once: 2 points of 3 each, 20 of 90.
        assertEquals("22%", text(stats, R.id.progressPercent))
        // 0.22 is below 0.25, so it falls in the lowest colour band and the ring is drawn in the
        // error colour.
        assertEquals(ContextCompat.getColor(app, R.color.error),
            stats.findViewById<com.mikhaellopez.circularprogressbar.CircularProgressBar>(R.id.progressBar).progressBarColor)

        stats.findViewById<View>(R.id.completeQuestions).performClick()
        assertEquals(ExpressForm::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        stats.findViewById<View>(R.id.completeThemes).performClick()
        // The themes row opens the list on tab 1, the same tab the menu's Themes entry opens.
        assertEquals(1, shadowOf(app).nextStartedActivity.getIntExtra("arg_active_tab", -1))
    }

    @Test
    fun resetEmptiesTheStoresAndRefreshesTheOpenScreen() {
        // The stores are filled directly: a best result of 10 for ticket 1, a full score for the
        // first theme, and one right answer each in ProgressStore and ExpressLevels.
        val theme = ThemeRepository.getAllThemes()[0]
        Papers.saveBestResult(app, 1, 10)
        ThematicPapersScores.saveScore(app, theme.id, theme.questions.size)
        ProgressStore.get(app).recordAnswer(theme.questions[0], true)
        ExpressLevels.get(app).onRightAnswer(theme.questions[0])
        val events = mutableListOf<StatisticsUpdateEvent>()
        // EventBus calls the method named onEvent on the registered object, so each
        // StatisticsUpdateEvent posted is collected; the reset is expected to post exactly one.
        val subscriber = object { fun onEvent(event: StatisticsUpdateEvent) { events += event } }
        EventBus.getDefault().register(subscriber)

        val menu = openMenu()
        val stats = openStatistics(menu)
        // The pager's second child is the themes list, whose adapter items are strings of theme
        // text and score.
        val themes = stats.findViewById<ViewPager>(R.id.viewPager).getChildAt(1) as ListView
        assertEquals("1/3", text(stats, R.id.completeTicketsText))
        // One theme of four counts as complete, from the full score saved above.
        assertEquals("1/4", text(stats, R.id.completeThemesText))
        assertEquals("${theme.text}: ${theme.questions.size}/${theme.questions.size}", themes.adapter.getItem(0))

        // After the reset is confirmed, every count and the theme row on the already open screen
        // read zero without reopening it, and a toast and a single event follow.
        shadowOf(stats).clickMenuItem(R.id.resetProgress)
        confirm()
        assertEquals("0/3", text(stats, R.id.completeTicketsText))
        assertEquals("0/30", text(stats, R.id.completeQuestionsText))
        assertEquals("0/4", text(stats, R.id.completeThemesText))
        assertEquals("0%", text(stats, R.id.progressPercent))
        assertEquals("${theme.text}: 0/${theme.questions.size}", themes.adapter.getItem(0))
        assertEquals(0, Papers.getBestResult(app, 1))
        assertEquals(0f, ExpressLevels.get(app).progress)
        assertEquals(app.getString(R.string.DialogUpdateToastSkipStat), ShadowToast.getTextOfLatestToast())
        assertEquals(1, events.size)
        // The default bus outlives the test, so the subscriber is removed once its count has been
        // checked.
        EventBus.getDefault().unregister(subscriber)

        // The settings list's row does the same.
        Papers.saveBestResult(app, 2, 10)
        // The settings list's stats row runs the same reset, which clears ticket 2's saved result.
        val settings = openSettingsFromAbout(menu)
        settings.findViewById<View>(R.id.stats).performClick()
        confirm()
        assertEquals(0, Papers.getBestResult(app, 2))
    }

    @Test
    fun darkThemeSwitchesTheNightModeAndSurvivesARestart() {
        val settings = openSettingsFromAbout(openMenu())
        openPage(settings, R.id.appearance)
        // The system-theme switch starts on; turning it off stores LIGHT and shows the buttons for
        // an explicit theme.
        val system = settings.findViewById<CompoundButton>(R.id.useSystemThemeSwitcher)
        assertTrue(system.isChecked)
        system.performClick()
        TestHost.idle(500)
        assertEquals(ThemeMode.LIGHT, ThemeManager.getTheme(app))
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.themesBtns).visibility)

        // The second radio button stores NIGHT and sets night mode YES. A screenshot of the old
        // screen is held during the swap; after the 1 s idle the old activity is destroyed and the
        // screenshot is released.
        settings.findViewById<View>(R.id.radioButton2).performClick()
        assertEquals(ThemeMode.NIGHT, ThemeManager.getTheme(app))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertNotNull(ThemeManager.getScreenshot()) // the old screen, faded out over the new one
        TestHost.idle(1000)
        assertTrue(settings.isDestroyed)
        assertNull(ThemeManager.getScreenshot())

        // Night mode is reset by hand and onCreate is run again, as a restart would; the stored
        // NIGHT mode sets it back to YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun notificationsSwitchCancelsAndSchedulesTheReminder() {
        val settings = openSettingsFromAbout(openMenu())
        openPage(settings, R.id.notifications)
        // The reminder is unique work named notification_REMINDER; single() fails unless exactly
        // one work info exists for it.
        fun reminder() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_REMINDER").get().single().state
        assertEquals(WorkInfo.State.ENQUEUED, reminder())

        // Each tap flips the stored flag, and the reminder is cancelled or enqueued again to
        // match.
        settings.findViewById<View>(R.id.notificationsSwitcher).performClick()
        assertFalse(PreferencesFragment.isNotificationsEnabled(app))
        assertEquals(WorkInfo.State.CANCELLED, reminder())
        settings.findViewById<View>(R.id.notificationsSwitcher).performClick()
        assertTrue(PreferencesFragment.isNotificationsEnabled(app))
        assertEquals(WorkInfo.State.ENQUEUED, reminder())

        // Up leaves the page for the list, then the list for the screen before.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        // The first Up returns from the page to the list, whose notifications row is found again
        // while the activity stays open.
        TestHost.idle()
        assertNotNull(settings.findViewById(R.id.notifications))
        assertFalse(settings.isFinishing)
        // A second Up, now on the list, finishes the activity.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun openHintSwitchTurnedOffHidesTheHintBehindItsButton() {
        openMenu().findViewById<View>(R.id.menuTickets).performClick()
        val tickets = TestHost.startNext(PaperSelectForm::class.java).also { TestHost.idle(500) }
        // The ticket list's overflow item opens PreferencesForm directly, without passing through
        // the about screen.
        shadowOf(tickets).clickMenuItem(R.id.menu_overflow)
        val settings = TestHost.startNext(PreferencesForm::class.java)
        openPage(settings, R.id.tickets)

        // Each tap flips the open-hint option. After the first tap, ticket 1 opens with the hint
        // shown and its button hidden; the second tap brings back the hidden hint and the button.
        settings.findViewById<View>(R.id.openHintSwitch).performClick()
        // A new run is opened from the same list each time, so it picks up the current setting.
        val open = openTicket1(tickets)
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.hintText).visibility)
        assertEquals(View.GONE, open.findViewById<View>(R.id.btnShowHint).visibility)

        settings.findViewById<View>(R.id.openHintSwitch).performClick()
        val closed = openTicket1(tickets)
        assertEquals(View.GONE, closed.findViewById<View>(R.id.hintText).visibility)
        assertEquals(View.VISIBLE, closed.findViewById<View>(R.id.btnShowHint).visibility)
    }

    @Test
    fun progressColourHasThreeBands() {
        // colorForProgress takes a fraction from 0 to 1. The pairs 0.24/0.25 and 0.75/0.76 sit on
        // either side of the two band limits, and both 0.25 and 0.75 fall in the normal band.
        val fragment = StatsProgressFragment()
        assertEquals(R.color.error, fragment.colorForProgress(0.24f))
        assertEquals(R.color.statsPieNormal, fragment.colorForProgress(0.25f))
        assertEquals(R.color.statsPieNormal, fragment.colorForProgress(0.75f))
        assertEquals(R.color.statsPiePerfect, fragment.colorForProgress(0.76f))
    }

    @Test
    fun storedThemeModeSetsTheNightModeAtStart() {
        val expected = mapOf(
            ThemeMode.LIGHT to AppCompatDelegate.MODE_NIGHT_NO,
            ThemeMode.NIGHT to AppCompatDelegate.MODE_NIGHT_YES,
            ThemeMode.SYSTEM to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )
        // For each stored mode, running onCreate again must apply the matching night mode and then
        // report no mismatch between the stored mode and the applied one.
        for ((mode, nightMode) in expected) {
            ThemeManager.saveTheme(app, mode)
            app.onCreate()
            assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode())
            assertFalse(ThemeManager.isNightModeMismatched(app))
        }
    }
}
