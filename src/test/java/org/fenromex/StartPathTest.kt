/*
 * Follows the app's start path under Robolectric. It checks which screen the launcher activity
 * hands on to, depending on the policy and intro flags; the questions and themes loaded from the
 * bundled database; the main menu's navigation; and the counters kept in default preferences.
 * Every test first restarts the manifest providers. Launches go through launch(), and screens the
 * app starts are picked up with TestHost.startNext, which fails unless the expected class was the
 * next one started. Preferences and the database outlive each test, so a test that adds a row
 * removes it again.
 */
package org.fenromex

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import app.core.AppDatabase
import app.core.QuestionRepository
import app.core.RateAppDialog
import app.core.ThemeRepository
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.AcceptPolicyActivity
import org.fenromex.pdd.ui.activities.ActivityPromoSlider
import org.fenromex.pdd.ui.activities.ActivityStartApp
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
import ray.uk_test.R

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(TestHost.app)

    @Before
    fun setUp() = TestHost.startProviders()

    /**
     * The intent carries ACTION_MAIN and the launcher category, as a launcher's would;
     * ActivityStartApp reads the preference flags to pick the next screen.
     */
    private fun launch(): ActivityStartApp {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val start = Robolectric.buildActivity(ActivityStartApp::class.java, launcher).setup().get()
        // The 100 ms idle lets the start activity's posted navigation run before startNext looks
        // for the started intent.
        TestHost.idle(100)
        return start
    }

    @Test
    fun firstLaunchGoesThroughPolicyAndIntroToTheMainMenu() {
        val start = launch()
        // isFinishing shows that the start screen removed itself after starting the next one.
        assertTrue(start.isFinishing)
        val policy = TestHost.startNext(AcceptPolicyActivity::class.java)
        policy.findViewById<View>(R.id.btnAcceptPolicy).performClick()
        // Acceptance is stored at once, so a later launch skips the policy screen.
        assertTrue(prefs.getBoolean("pref_policy_accepted", false))

        val intro = TestHost.startNext(ActivityPromoSlider::class.java)
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        // Taps next until the current page is the adapter's last, at count - 1; idle() lets each
        // page change settle before the check runs again.
        while (pager.currentItem < pager.adapter!!.count - 1) {
            intro.findViewById<View>(R.id.btnNext).performClick()
            TestHost.idle()
        }
        // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position> form, so
        // it finds the fragment at the current position.
        val last = intro.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!
        // the last page's text goes with the last image
        assertEquals(R.drawable.intro_5, shadowOf(last.requireView().findViewById<ImageView>(R.id.promoImage).drawable).createdFromResId)
        last.requireView().findViewById<View>(R.id.promoButton).performClick()

        // The last page's button stores pref_intro_complete and finishes the intro before the menu
        // starts.
        assertTrue(prefs.getBoolean("pref_intro_complete", false))
        assertTrue(intro.isFinishing)
        TestHost.startNext(MainMenuForm::class.java)
    }

    @Test
    fun laterLaunchOpensTheMainMenuDirectly() {
        // commit() writes synchronously, so both flags are set before launch() reads them.
        prefs.edit().putBoolean("pref_policy_accepted", true).putBoolean("pref_intro_complete", true).commit()
        launch()
        TestHost.startNext(MainMenuForm::class.java)
    }

    @Test
    fun acceptedPolicyWithoutIntroOpensTheIntro() {
        // With only the policy flag set, the start screen skips the policy and goes straight to
        // the intro.
        prefs.edit().putBoolean("pref_policy_accepted", true).commit()
        launch()
        TestHost.startNext(ActivityPromoSlider::class.java)
    }

    @Test
    fun questionsAndThemesLoadFromTheShippedDatabase() {
        val questions = QuestionRepository.questions
        assertTrue(questions.size >= 20)
        // Each question must have two to four answers, one of which has a number equal to
        // rightAnswer.
        assertTrue(questions.all { it.answers.size in 2..4 && it.answers.any { a -> a.number == it.rightAnswer } })
        val themes = ThemeRepository.getAllThemes()
        assertTrue(themes.size >= 2)
        // Every question belongs to exactly one theme.
        assertEquals(questions.size, themes.sumOf { it.questions.size })
    }

    @Test
    fun aQuestionWithoutAnswersIsLeftOutAndTheRestLoad() {
        // The raw database handle lets the test write a row that the app itself would never
        // insert.
        val db = AppDatabase.getInstance(TestHost.app).database()
        val count = QuestionRepository.questions.size
        db.execSQL("insert into Questions (id, category, media, text, right_answer) values (?, ?, ?, ?, ?)",
            arrayOf<Any>(-1, "1", "null", "A question whose answers are missing", 1))
        // Clearing the in-memory list forces getQuestions to reload from the database; an
        // unchanged count shows that the answerless question with id -1 was dropped while the rest
        // loaded.
        QuestionRepository.questions.clear()
        try {
            assertEquals(count, QuestionRepository.getQuestions(TestHost.app).size)
        } finally {
            // the database outlives the test
            db.execSQL("delete from Questions where id = ?", arrayOf<Any>(-1))
        }
    }

    /**
     * Builds a fresh main menu and idles it for 1.5 s, so its start-up work, such as counters and
     * dialogs, is done before anything is checked.
     */
    private fun openMenu() = Robolectric.buildActivity(MainMenuForm::class.java).setup().get().also { TestHost.idle(1500) }

    @Test
    fun mainMenuEntriesOpenTheirScreens() {
        val menu = openMenu()
        val expected = mapOf(
            R.id.menuTickets to "org.fenromex.pdd.ui.fragments.PaperSelectForm",
            R.id.menuThemes to "org.fenromex.pdd.ui.fragments.PaperSelectForm",
            R.id.menuExam to "org.fenromex.pdd.ui.RunExamForm",
            R.id.menuStatistics to "org.fenromex.pdd.ui.activities.StatisticsForm",
            R.id.menuPdd to "org.fenromex.pdd.ui.fragments.PddForm",
            R.id.onlineLearningCard to "org.fenromex.pdd.ui.screens.onlinelearning.OnlineLearningPromoActivity",
        )
        // nextStartedActivity takes the most recent start off the queue, so each click is checked
        // against its own intent. Tickets and Themes open the same screen.
        for ((id, screen) in expected) {
            menu.findViewById<View>(id).performClick()
            val started = shadowOf(TestHost.app).nextStartedActivity
            assertEquals(screen, started?.component?.className)
        }
        menu.findViewById<View>(R.id.menuThemes).performClick()
        // Themes differs from Tickets by arg_active_tab 1; the default of -1 would show up if the
        // extra were missing.
        assertEquals(1, shadowOf(TestHost.app).nextStartedActivity.getIntExtra("arg_active_tab", -1))
        // The about screen sits in the options menu, which is reached through the shadow's
        // clickMenuItem.
        shadowOf(menu).clickMenuItem(R.id.infoMenuItem)
        assertEquals("org.fenromex.pdd.ui.activities.ActivityAboutApp", shadowOf(TestHost.app).nextStartedActivity.component?.className)
    }

    @Test
    fun rateAppPromptShowsOnTheSixthOpenAndNeverAfterNever() {
        repeat(5) { openMenu() }
        assertEquals(5, prefs.getInt("pref_app_open_count", 0))
        // Five opens count up to 5; the sixth shows RateAppDialog under its tag and resets the
        // counter to 0.
        val sixth = openMenu()
        assertNotNull(sixth.supportFragmentManager.findFragmentByTag("rateAppDialogFragment") as? RateAppDialog)
        assertEquals(0, prefs.getInt("pref_app_open_count", -1))

        // With the counter at -100, seven more opens neither show the dialog nor change the count.
        prefs.edit().putInt("pref_app_open_count", -100).commit()
        repeat(7) { assertNull(openMenu().supportFragmentManager.findFragmentByTag("rateAppDialogFragment")) }
        assertEquals(-100, prefs.getInt("pref_app_open_count", 0))
    }

    @Test
    fun launchCountersCountFreshStartsOnly() {
        repeat(3) { openMenu() }
        // After three opens the two counters differ by one: app_start_count reads 2 and
        // real_app_start_count reads 3.
        assertEquals(2, prefs.getInt("app_start_count", 0))
        assertEquals(3, prefs.getInt("real_app_start_count", 0))
        // recreate() destroys and rebuilds the activity, as a configuration change does, and
        // real_app_start_count still rises by one, to 4.
        Robolectric.buildActivity(MainMenuForm::class.java).setup().recreate()
        assertEquals(4, prefs.getInt("real_app_start_count", 0))
    }

    @Test
    fun damagedDatabaseIsRebuiltAtStart() {
        val app = TestHost.app
        // The database is closed before its file is overwritten with text that is not SQLite.
        // Calling onCreate again runs the application's start-up, which must rebuild the database.
        AppDatabase.getInstance(app).close()
        app.getDatabasePath("uk_pdd.db").writeText("not a database")
        app.onCreate()
        val cursor = AppDatabase.getInstance(app).database().rawQuery("select count(*) from Questions", null)
        cursor.moveToFirst()
        // A row count equal to the in-memory question list shows that the rebuilt file holds every
        // question.
        assertEquals(QuestionRepository.questions.size, cursor.getInt(0))
        cursor.close()
    }

    @Test
    fun firstLaunchIsConsumedOnce() {
        // The first call reports a first launch and consumes it, so the second call returns false.
        assertTrue(ExamApp.consumeFirstLaunch(TestHost.app))
        assertFalse(ExamApp.consumeFirstLaunch(TestHost.app))
    }
}
