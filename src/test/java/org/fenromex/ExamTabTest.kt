/*
 * Robolectric tests of the exam tab in ticket selection and the runs it starts: simulation,
 * marathon, non-stop, express, hard questions and the DPS test, plus their result screens. Helpers
 * open the tab through the main menu, start the run the app asked for with a controller, answer
 * questions through answerCurrent, and take a finished run through pause, stop and destroy. setUp
 * resets the express levels and re-initialises NonStopState before each test, so one test's
 * answers do not move another's levels or rounds.
 */
package org.fenromex

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import app.core.DpsQuestionFragment
import app.core.ExpressLevels
import app.core.NonStopState
import app.core.QuestionRepository
import app.core.QuestionSelector
import app.core.QuizMode
import com.google.android.material.tabs.TabLayout
import org.fenromex.pdd.ui.ExpressForm
import org.fenromex.pdd.ui.ResultForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.activities.ActivityDpsResult
import org.fenromex.pdd.ui.activities.ActivityDpsTest
import org.fenromex.pdd.ui.activities.InstallFinesOfferActivity
import org.fenromex.pdd.ui.activities.StatisticsForm
import org.fenromex.pdd.ui.fragments.ExamFragment
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ray.uk_test.R

@RunWith(RobolectricTestRunner::class)
class ExamTabTest {
    private val app get() = TestHost.app
    /**
     * Each read takes the next started intent off the shadow's queue, so two reads return
     * different intents.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    @Before
    fun setUp() {
        TestHost.startProviders()
        // Express levels and non-stop progress live in objects for the life of the process.
        ExpressLevels.instance.reset(app)
        NonStopState.init(app)
    }

    /** The main menu's tickets entry, then the exam tab of the ticket selection. */
    private fun openExamTab(): View = examTab().requireView()

    private fun examTab(): ExamFragment {
        val select = TestHost.fromMenu(R.id.menuTickets, PaperSelectForm::class.java)
        // Tab 2 is the exam tab, and idle lets the pager create its page.
        select.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        TestHost.idle()
        val pager = select.findViewById<ViewPager>(R.id.viewPager)
        // Looks the page up by its android:switcher:<pager id>:<position> tag, here position 2.
        return select.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:2") as ExamFragment
    }

    /** The run the app asked to start, with its controller to take it through Android's lifecycle. */
    private fun startRun(): ActivityController<RunExamForm> =
        Robolectric.buildActivity(RunExamForm::class.java, started).setup().also { TestHost.idle() }

    /** Answers until the run ends, then lets Android take the finished run down. */
    private fun finishRun(run: ActivityController<RunExamForm>, right: (Int) -> Boolean = { true }) {
        // questions.size is read once, and each turn answers the current question unless the run
        // has already finished; right gets the question's index. Example: right = { it != 0 }
        // answers question 0 wrongly and all the rest rightly.
        repeat(run.get().questions.size) { if (!run.get().isFinishing) answerCurrent(run.get(), right(run.get().currentIndex)) }
        // Drives the finished activity through its teardown callbacks, as Android would after it
        // finishes.
        run.pause().stop().destroy()
    }

    /** A store app on the device that takes web links. */
    private fun installStore() {
        // Registers an activity in the store's package with an https VIEW filter, so web links
        // resolve to it.
        val store = ComponentName("com.android.vending", "Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun examTabShowsTheRecordsAndStartsEveryMode() {
        // A marathon record of 7 is stored before the tab opens, so its label starts with Record:
        // 7.
        QuestionSelector.setMarathonRecord(app, 7)
        val exam = examTab()
        val tab = exam.requireView()
        assertTrue(text(tab, R.id.marathonRecTv).startsWith("Record: 7"))
        // Non-stop state is fresh from setUp, so the label shows round 1 with a record of 0.
        assertEquals("Round 1, record: 0", text(tab, R.id.nonStopRecTv))
        // the free build hides the full version's exam help, hard questions and DPS test
        for (id in listOf(R.id.newIvExamHelp, R.id.layoutHardQuestion, R.id.layoutDps))
            assertEquals(View.GONE, tab.findViewById<View>(id).visibility)
        // Each row starts RunExamForm in its own mode; startNext consumes the intent, so every
        // pass of the loop reads its own.
        val modes = mapOf(R.id.layoutExam to QuizMode.Simulation, R.id.layoutMarathon to QuizMode.Marathon,
            R.id.layoutNonStop to QuizMode.NonStop)
        for ((id, mode) in modes) {
            tab.findViewById<View>(id).performClick()
            assertEquals(mode, TestHost.startNext(RunExamForm::class.java).mode)
        }
        tab.findViewById<View>(R.id.layoutExpress).performClick()
        TestHost.startNext(ExpressForm::class.java)

        // what the full version's rows start
        ExamFragment.startHardQuestions(exam.requireActivity())
        assertEquals(QuizMode.HardQuestions, TestHost.startNext(RunExamForm::class.java).mode)
        ExamFragment.showNewExamDialog(exam.requireActivity(), false)
        val help = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the help dialog turns show_new_exam_dialog_desc_theme off and starts a
        // simulation run.
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_new_exam_dialog_desc_theme", true))
        assertEquals(QuizMode.Simulation, TestHost.startNext(RunExamForm::class.java).mode)
    }

    private fun levels(express: ExpressForm): List<String> {
        val lines = express.findViewById<ViewGroup>(R.id.knowledgeContainer)
        return (0 until lines.childCount).map { text(lines.getChildAt(it), R.id.questionsCount) }
    }

    @Test
    fun expressRunFromALevelMovesTheLevels() {
        // The completed-questions entry in statistics opens the express screen, and the first
        // visit shows a dialog.
        TestHost.fromMenu(R.id.menuStatistics, StatisticsForm::class.java).findViewById<View>(R.id.completeQuestions).performClick()
        val express = TestHost.startNext(ExpressForm::class.java)
        TestHost.idle(300)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // All 30 questions start on level 0, and the other three levels are empty.
        assertEquals(listOf("30", "0", "0", "0"), levels(express))

        express.findViewById<ViewGroup>(R.id.knowledgeContainer).getChildAt(0).performClick()
        val run = startRun()
        // A run from level 0 takes 10 of its questions.
        assertEquals(10, run.get().questions.size)
        finishRun(run) { it != 0 }
        val result = TestHost.startNext(ResultForm::class.java)
        val numbers = result.findViewById<ViewGroup>(R.id.expressResultsProgressNumbersLayout)
        // Question 0 is answered wrongly and nine are answered rightly. The result lists levels
        // from highest to lowest: 0 at level 3, 9 at level 2, 1 at level 1 and 20 still at level
        // 0.
        assertEquals(listOf("0", "9", "1", "20"), (0..3).map { text(numbers.getChildAt(it), R.id.questionsCount) })
        assertEquals(4, result.findViewById<ViewGroup>(R.id.expressResultsProgressLineLayout).childCount)
        // The pie's centre text shows the nine right answers on a line of their own.
        assertTrue(text(result.window.decorView, R.id.pieCenterText).contains("\n9\n"))

        // The reset lets the check below prove that no dialog opens on the second visit.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(ExpressForm::class.java).setup().get()
        TestHost.idle(300)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The express screen lists levels from 0 upward, the reverse of the result screen: 20, 1,
        // 9, 0.
        assertEquals(listOf("20", "1", "9", "0"), levels(again))
        // After a finished run, the time label no longer reads 0:00.
        assertNotEquals("0:00", text(again.window.decorView, R.id.time))
        again.findViewById<View>(R.id.startLayoutExpress).performClick()
        assertEquals(QuizMode.Express, TestHost.startNext(RunExamForm::class.java).mode)
    }

    @Test
    fun expressLevelsFollowTheAnswers() {
        val tracker = ExpressLevels.get(app)
        // Question 1 goes to level 1 on a wrong answer, moves up one level per right answer, and
        // falls back to 1 on a wrong one. Having left level 0, it takes level 0 from 30 down to
        // 29.
        tracker.onWrongAnswer(1)
        assertEquals(1, tracker.levelOf(1))
        tracker.onRightAnswer(1)
        assertEquals(2, tracker.levelOf(1))
        tracker.onRightAnswer(1)
        assertEquals(3, tracker.levelOf(1))
        tracker.onWrongAnswer(1)
        assertEquals(1, tracker.levelOf(1))
        assertEquals(29, tracker.getCount(0))
    }

    @Test
    fun nonStopRunResumesWhereItStopped() {
        var tab = openExamTab()
        tab.findViewById<View>(R.id.layoutNonStop).performClick()
        val run = startRun()
        val first = run.get()
        // A non-stop run holds 30 questions.
        assertEquals(30, first.questions.size)
        val answered = first.questions.take(3).map { it.id }
        answerCurrent(first, true); answerCurrent(first, true); answerCurrent(first, false)
        // Sleeping for more than a second gives the run at least one second of non-stop time,
        // which is checked at the end.
        Thread.sleep(1100)
        first.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        run.pause().stop().destroy()

        tab = openExamTab()
        // The record is 3 after three answers, two of them right.
        assertEquals("Round 1, record: 3", text(tab, R.id.nonStopRecTv))
        tab.findViewById<View>(R.id.layoutNonStop).performClick()
        val second = TestHost.startNext(RunExamForm::class.java)
        // The three answered questions are left out (30 - 3 = 27), and none of the new run's ids
        // was answered before.
        assertEquals(27, second.questions.size)
        assertTrue(second.questions.none { it.id in answered })
        assertEquals(2, NonStopState.rightAnswerCount)
        assertTrue(second.nonStopTime >= 1)
    }

    @Test
    fun anotherRunLeavesTheNonStopTime() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // A stored non-stop time of 100 must be unchanged after a simulation run started from the
        // menu.
        prefs.edit().putLong("non_stop_time", 100).commit()
        TestHost.openMenu().findViewById<View>(R.id.menuExam).performClick()
        finishRun(startRun())
        assertEquals(100L, prefs.getLong("non_stop_time", 0))
    }

    @Test
    fun nonStopStartsANewRoundAfterItsLimit() {
        val all = QuestionRepository.allIds()
        // Every id is saved as ended, each followed by a comma, along with 25 right answers;
        // NonStopState is then re-initialised with these values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("non_stop_end_question", all.joinToString(",", postfix = ","))
            .putInt("non_stop_right_answer_count", 25).commit()
        NonStopState.init(app)
        openExamTab().findViewById<View>(R.id.layoutNonStop).performClick()
        // With all questions used up, the new run holds all of them again in round 2, and its
        // counters start at 0.
        assertEquals(all.size, TestHost.startNext(RunExamForm::class.java).questions.size)
        assertEquals(2, NonStopState.roundNumber)
        assertEquals(0, NonStopState.endedCount)
        assertEquals(0, NonStopState.rightAnswerCount)
    }

    /** Answers every DPS question, rightly while [right] says so, and returns the result screen. */
    private fun runDps(right: (Int) -> Boolean): ActivityDpsResult {
        ExamFragment.startDpsTest(examTab().requireActivity(), "Экзамен")
        val dps = TestHost.startNext(ActivityDpsTest::class.java)
        val variants = listOf(R.id.firstVariantLayout, R.id.secondVariantLayout, R.id.thirdVariantLayout, R.id.fourthVariantLayout)
        for (i in dps.questions.indices) {
            assertEquals("Question ${i + 1} of ${dps.questions.size}", text(dps.window.decorView, R.id.tvTitle))
            val page = dps.supportFragmentManager.findFragmentById(R.id.rootLayout) as DpsQuestionFragment
            val item = page.question
            // A wrong pick is the variant after the correct one, wrapping round. Example: with 4
            // answers and correct = 3, the pick is 0.
            val pick = if (right(i)) item.correct else (item.correct + 1) % item.answers.size
            page.requireView().findViewById<View>(variants[pick]).performClick()
            // Next moves on to the following question's fragment; after the last question the test
            // activity finishes.
            page.requireView().findViewById<View>(R.id.btnNext).performClick()
            TestHost.idle()
        }
        assertTrue(dps.isFinishing)
        return TestHost.startNext(ActivityDpsResult::class.java)
    }

    @Test
    fun dpsTestAnsweredThroughToItsResultKeepsTheBestScore() {
        val result = runDps { it != 1 }
        // There are 5 questions, all answered rightly except index 1, which gives 4 of 5; 4
        // becomes the best score.
        assertEquals("Right answers: 4 of 5", text(result.window.decorView, R.id.answersDpsText))
        assertEquals(4, QuestionSelector.getDpsCount(app))

        installStore()
        result.findViewById<View>(R.id.btnDownload).performClick()
        val store = started
        assertEquals(Intent.ACTION_VIEW, store.action)
        // installStore makes the download button's https link resolvable, and the link's id
        // parameter is checked.
        assertEquals("org.fenromex", store.data!!.getQueryParameter("id"))
    }

    @Test
    fun dpsBestScoreIsOnlyRaised() {
        // Starting from a best score of 3, a run with no right answers leaves it at 3, and then 4
        // right answers (indices 0 to 3) raise it to 4.
        QuestionSelector.setDpsCount(app, 3)
        runDps { false }
        assertEquals(3, QuestionSelector.getDpsCount(app))
        runDps { it < 4 }
        assertEquals(4, QuestionSelector.getDpsCount(app))
    }

    @Test
    fun finesOfferFromTheResultIsMarkedShown() {
        TestHost.openMenu().findViewById<View>(R.id.menuExam).performClick()
        finishRun(startRun())
        val result = TestHost.startNext(ResultForm::class.java)

        // disableAds opens the fines offer, and the offer is marked shown as soon as it opens.
        result.findViewById<View>(R.id.disableAds).performClick()
        var offer = TestHost.startNext(InstallFinesOfferActivity::class.java)
        assertTrue(InstallFinesOfferActivity.isOfferShown(app))
        installStore()
        // The offer's button sends a VIEW intent to the store and finishes the offer.
        offer.findViewById<View>(R.id.btn).performClick()
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(offer.isFinishing)

        result.findViewById<View>(R.id.disableAds).performClick()
        offer = TestHost.startNext(InstallFinesOfferActivity::class.java)
        // The toolbar's home item also finishes the offer.
        shadowOf(offer).clickMenuItem(android.R.id.home)
        assertTrue(offer.isFinishing)
    }
}
