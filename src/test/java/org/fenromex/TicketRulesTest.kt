/*
 * Robolectric tests that drive RunExamForm through the app's own entry points and check the
 * scoring rules through what the run exposes: the questions and current index, the countdown,
 * toasts, the ResultForm verdict and the progress and favourites stores. Runs are started by the
 * helpers below and answered one at a time by answerCurrent, whose flag decides whether the answer
 * is right. setUp starts the providers before every test. tearDown clears the edition property
 * that polishRun sets, so a Polish run does not carry its edition into later tests.
 */
package org.fenromex

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.core.Analytics
import app.core.FavoritesStore
import app.core.PapersFragment
import app.core.Papers
import app.core.ProgressStore
import app.core.QuizMode
import app.core.TicketSettings
import org.fenromex.pdd.ui.ResultForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ray.uk_test.R

/** The rules under tickets, themes and the exam: scores, the exam's extension, the filter, the lists. */
@RunWith(RobolectricTestRunner::class)
class TicketRulesTest {
    private val app get() = TestHost.app

    @Before
    fun setUp() = TestHost.startProviders()

    /**
     * These are ticket n's question IDs in the order the ticket gives them. Tests compare run
     * contents and the stored lists against them.
     */
    private fun ids(ticket: Int) = Papers.paper(ticket).all(app).map { it.ID }

    /**
     * Builds the run from the given intent and calls TestHost.idle() before returning it, so each
     * test reads the screen only after that step.
     */
    private fun start(intent: Intent): RunExamForm =
        Robolectric.buildActivity(RunExamForm::class.java, intent).setup().get().also { TestHost.idle() }

    /** Ticket [n] as the ticket list opens it. */
    private fun ticket(n: Int): RunExamForm {
        // A real PaperSelectForm is used as the host, and the intent that PapersFragment.open
        // launches is started below. The run therefore gets the same extras as it would from the
        // ticket list.
        PapersFragment.open(Robolectric.buildActivity(PaperSelectForm::class.java).setup().get(), n)
        return start(shadowOf(app).nextStartedActivity)
    }

    /** The main menu's Exam, as a user starts it: a ticket drawn at random. */
    private fun exam(): RunExamForm = TestHost.fromMenu(R.id.menuExam, RunExamForm::class.java)

    /**
     * Starts the ResultForm that the finished run launched and returns its verdict line. The exam
     * tests compare it with the passed or failed strings.
     */
    private fun resultText() =
        TestHost.startNext(ResultForm::class.java).findViewById<TextView>(R.id.resultText).text.toString()

    /** A run of [ids] in [mode] in the Polish edition, which gives each question its own countdown. */
    private fun polishRun(mode: QuizMode, vararg ids: Int): RunExamForm {
        // The property is set before the activity is built, and tearDown clears it.
        System.setProperty("exam.edition", "pl")
        // IsExamSimulation and the analytics mode extra are both derived from mode, so only
        // QuizMode.Simulation gives an exam run.
        return start(Intent(app, RunExamForm::class.java).putExtra("Questions", ids)
            .putExtra("IsExamSimulation", mode == QuizMode.Simulation).putExtra(Analytics.extraKey(), mode.name))
    }

    @After
    fun tearDown() {
        System.clearProperty("exam.edition")
    }

    /**
     * Ends a run early through the back-press dialog's positive button and asserts that the
     * activity finishes. Tests use it before reading stored scores or lists.
     */
    private fun leave(run: RunExamForm) {
        run.onBackPressed()
        run.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        assertTrue(run.isFinishing)
    }

    @Test
    fun oneMistakeBringsFiveMoreQuestionsAndFiveMinutesAfterTheTenth() {
        val run = exam()
        // the first exam tells how it works
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The flag defaults to true when it is missing, and it reads false once the dialog has
        // been shown.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_new_exam_dialog_desc_theme", true))
        // These are nine answers with only index 2 wrong, so the run still holds 10 questions
        // before the tenth answer.
        for (i in 0 until 9) answerCurrent(run, i != 2)
        assertEquals(10, run.questions.size)
        val secondsLeft = run.secondsLeft
        answerCurrent(run, true)
        assertEquals(app.getString(R.string.form_exam_wrong_one_question), ShadowToast.getTextOfLatestToast())
        // Five minutes is 300 s. The lower bound of 290 leaves up to 10 s for time that passes
        // between the two reads.
        assertTrue(run.secondsLeft in secondsLeft + 290..secondsLeft + 300)
        val wrong = run.questions[2]
        val extra = run.questions.drop(10)
        // The extras are the whole group of five containing the wrong question's number. For
        // example, number 7 gives 7 / 5 * 5 = 5, so the extras are numbers 5 to 9, and the next
        // line checks they come from other tickets.
        assertEquals((0 until 5).map { wrong.number / 5 * 5 + it }, extra.map { it.number })
        assertTrue(extra.none { it.bilet == wrong.bilet })
        assertEquals(10, run.currentIndex)
        // Titles are one-based: index 10 shows "Question 11". The number line names the extra
        // question's own ticket and question.
        assertEquals("Question 11", run.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("Ticket ${extra[0].bilet + 1}, question ${extra[0].number + 1}", run.findViewById<TextView>(R.id.tvQuestionNum).text)
        repeat(5) { answerCurrent(run, true) }
        assertEquals(app.getString(R.string.form_results_exam_passed), resultText())
    }

    @Test
    fun theExtensionComesAlsoWhenTheScreenPausesRightAfterTheLastAnswer() {
        // The exam is started by a click instead of exam() so that the controller is kept for
        // pause() and resume().
        TestHost.openMenu().findViewById<View>(R.id.menuExam).performClick()
        val screen = TestHost.startNextController(RunExamForm::class.java)
        val run = screen.get()
        for (i in 0 until 9) answerCurrent(run, i != 2)
        // the user leaves the screen as the last answer is tapped, before the run moves on
        Handler(Looper.getMainLooper()).post { screen.pause() }
        answerCurrent(run, true)
        // Even with the posted pause, the five extras are added and the run waits on the first of
        // them.
        assertEquals(15, run.questions.size)
        assertEquals(10, run.currentIndex)
        screen.resume()
        repeat(5) { answerCurrent(run, true) }
        assertEquals(app.getString(R.string.form_results_exam_passed), resultText())
    }

    @Test
    fun mistakesInBothBlocksBringTenMoreQuestionsThatMustAllBeRight() {
        val run = exam()
        // Index 2 and index 7 fall in different blocks of five, so ten extras follow and the run
        // holds 20 questions.
        for (i in 0 until 10) answerCurrent(run, i != 2 && i != 7)
        assertEquals(20, run.questions.size)
        assertEquals(app.getString(R.string.form_exam_wrong_two_questions), ShadowToast.getTextOfLatestToast())
        // One wrong answer among the ten extras, at index 15, is enough to fail.
        for (i in 10 until 20) answerCurrent(run, i != 15)
        assertEquals(app.getString(R.string.form_results_exam_failed), resultText())
    }

    @Test
    fun twoMistakesInOneBlockEndTheExamWithoutExtension() {
        val run = exam()
        // Index 0 and index 3 are both in the first block of five, so no extras are added and the
        // exam fails.
        for (i in 0 until 10) answerCurrent(run, i != 0 && i != 3)
        assertEquals(10, run.questions.size)
        assertEquals(app.getString(R.string.form_results_exam_failed), resultText())
    }

    @Test
    fun polishMarathonCountsTheSecondsAQuestionTook() {
        val run = polishRun(QuizMode.Marathon, 14, 15, 16)
        TestHost.idle(10_000)
        answerCurrent(run, true)
        // The message shows the measured value if it falls outside 10..11 after the 10 000 ms
        // idle.
        assertTrue("${run.timeSpent}", run.timeSpent in 10..11)
    }

    @Test
    fun polishExamAnswerOnPicturesStopsThatQuestionsCountdown() {
        val run = polishRun(QuizMode.Simulation, 11, 14, 15)
        TestHost.idle(5_000)
        answerCurrent(run, true)
        // The answer, given 5 s in, moved the run to the second question.
        assertEquals(1, run.currentIndex)
        // past the first question's 50 s, short of the second's: the run stays on the second
        TestHost.idle(46_000)
        assertEquals(1, run.currentIndex)
        assertFalse(run.isFinishing)
    }

    @Test
    fun bestTicketScoreIsOnlyRaised() {
        // Ticket 2 starts with a best of 4. Three right answers must not lower it, and five must
        // raise it to 5.
        Papers.saveBestResult(app, 2, 4)
        var run = ticket(2)
        repeat(3) { answerCurrent(run, true) }
        // Leaving early still stores the score, which is why both runs reach getBestResult.
        leave(run)
        assertEquals(4, Papers.getBestResult(app, 2))
        run = ticket(2)
        repeat(5) { answerCurrent(run, true) }
        leave(run)
        assertEquals(5, Papers.getBestResult(app, 2))
    }

    @Test
    fun ticketFilterAsksTheChosenQuestionsOfEachTicketUntilReset() {
        val settings = TicketSettings.getOrCreate(app)
        settings.startIndex = 8
        settings.endIndex = 10
        // With startIndex 8 and endIndex 10, the run asks only the questions from the eighth on,
        // which is what drop(7) keeps.
        assertEquals(ids(3).drop(7), ticket(3).questions.map { it.ID })
        settings.resetFilter(app)
        // After resetFilter the same ticket opens in PaperPlain instead of the filtered mode.
        assertEquals(QuizMode.PaperPlain, ticket(3).mode)
    }

    @Test
    fun mistakesAndFavouritesListsFollowTheRun() {
        val ticket = ids(2)
        val run = ticket(2)
        // The first answer is wrong and the second is right. The menu item then marks the question
        // now current, the third, as a favourite.
        answerCurrent(run, false)
        answerCurrent(run, true)
        shadowOf(run).clickMenuItem(R.id.favouriteQuestion)
        leave(run)

        val menu = TestHost.openMenu()
        menu.findViewById<View>(R.id.menuFavorites).performClick()
        // Favourites opens a run whose Questions extra holds the marked ID.
        assertTrue(shadowOf(app).nextStartedActivity.getIntArrayExtra("Questions")!!.contains(ticket[2]))
        menu.findViewById<View>(R.id.menuMistakes).performClick()
        val mistakes = start(shadowOf(app).nextStartedActivity)
        assertEquals(QuizMode.MyMistakes, mistakes.mode)
        val asked = mistakes.questions.map { it.ID }
        // Only the question answered wrongly is listed, not the one answered right.
        assertTrue(ticket[0] in asked && ticket[1] !in asked)
        repeat(asked.size) { answerCurrent(mistakes, true) }
        // Answering it right inside the mistakes run removes it from ProgressStore's mistake IDs.
        assertFalse(ticket[0] in ProgressStore.get(app).mistakeIds())

        val again = ticket(2)
        repeat(2) { answerCurrent(again, true) }
        shadowOf(again).clickMenuItem(R.id.favouriteQuestion)
        leave(again)
        // The same menu item on the same third question clears the favourite again.
        assertFalse(FavoritesStore.getInstance(app).contains(ticket[2]))
    }
}
