/*
 * Robolectric tests that follow a user through PaperSelectForm's tabs and rows, the filter dialog,
 * a RunExamForm run, ResultForm with its buttons and banner, and AnswersForm's review. The helpers
 * find a tab's RecyclerView by fragment class, read a row's card text, and start a row's run
 * through TestHost.startNext. Scores are written through Papers before a run and read back after
 * it, together with ThematicPapersScores and FavoritesStore. Two @After methods null static fields
 * by reflection, because those values would otherwise carry a banner or a chosen filter into the
 * next test.
 */
package org.fenromex

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.AnswerFragment
import app.core.Constants
import app.core.FavoritesStore
import app.core.PapersFragment
import app.core.PrefsHelper
import app.core.Papers
import app.core.QuizMode
import app.core.ThematicPapersScores
import app.core.ThemesFragment
import app.core.TicketSettings
import com.google.android.material.tabs.TabLayout
import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.ui.AnswersForm
import org.fenromex.pdd.ui.ResultForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.activities.InstallFinesOfferActivity
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ray.uk_test.R

/** Tickets and themes: the list, a run, its result and the answers review, as a user goes. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    private val app get() = TestHost.app

    @Before
    fun setUp() = TestHost.startProviders()

    /** The server banner is kept for the process; later tests start without it. */
    @After
    fun forgetServerBanner() = ServerData::class.java.getDeclaredField("adBannerCache").run { isAccessible = true; set(null, null) }

    /** The ticket settings are kept for the process too; later tests start without the filter one chose. */
    @After
    fun forgetTicketSettings() = TicketSettings::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Tab 1 is reached through the Themes menu item, and any other value through Tickets.
     */
    private fun openTickets(tab: Int = 0) =
        TestHost.fromMenu(if (tab == 1) R.id.menuThemes else R.id.menuTickets, PaperSelectForm::class.java)

    /**
     * The tab fragment's own view is the RecyclerView. The first fragment of the given class is
     * used.
     */
    private fun rows(screen: FragmentActivity, tab: Class<*>): RecyclerView =
        screen.supportFragmentManager.fragments.first { tab.isInstance(it) }.requireView() as RecyclerView

    /**
     * The row's holder must already be bound; otherwise !! fails the test.
     */
    private fun rowText(list: RecyclerView, i: Int) =
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.cardText).text.toString()

    /**
     * Clicking a row launches RunExamForm, which TestHost.startNext then builds and returns.
     */
    private fun startRow(list: RecyclerView, i: Int): RunExamForm {
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        return TestHost.startNext(RunExamForm::class.java)
    }

    @Test
    fun ticketListShowsTicketsAndThemesAndFiltersTheQuestions() {
        // A saved best of 7 for ticket 2 should appear on row index 1 as "7/10".
        Papers.saveBestResult(app, 2, 7)
        val select = openTickets()
        val tabs = select.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(3, tabs.tabCount)
        val tickets = rows(select, PapersFragment::class.java)
        assertEquals(Constants.TICKETS_AMOUNT, tickets.adapter!!.itemCount)
        assertEquals("Ticket 2 7/10", rowText(tickets, 1))
        tabs.getTabAt(1)!!.select()
        TestHost.idle()
        val themes = rows(select, ThemesFragment::class.java)
        // There are four theme rows, and the first shows 0 out of its 9 questions because no score
        // was saved.
        assertEquals(4, themes.adapter!!.itemCount)
        assertEquals("Road signs and markings 0/9", rowText(themes, 0))

        tabs.getTabAt(0)!!.select()
        shadowOf(select).clickMenuItem(R.id.filterTicket)
        TestHost.idle()
        val dialog = (select.supportFragmentManager.findFragmentByTag("fragmentChooseQuestions") as DialogFragment).dialog as AlertDialog
        // The dialog's custom view holds a group whose first two children are the from-picker and
        // the to-picker.
        val pickers = ((dialog.findViewById<View>(androidx.appcompat.R.id.custom) as ViewGroup).getChildAt(0) as ViewGroup)
        (pickers.getChildAt(0) as NumberPicker).value = 3
        (pickers.getChildAt(1) as NumberPicker).value = 7
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        val label = select.findViewById<Toolbar>(R.id.mainToolbar).menu.findItem(R.id.menu_filter_range)
        assertTrue(label.isVisible)
        // The chosen range appears as "3-7" on the toolbar's filter item.
        assertEquals("3-7", label.title)
        val run = startRow(tickets, 0)
        assertEquals(QuizMode.ChooseQuestions, run.mode)
        // The range 3 to 7 gives zero-based numbers 2..6, which is five questions of ticket 1. The
        // title shows the first of them one-based, as "Question 3".
        assertEquals(listOf(2, 3, 4, 5, 6), run.questions.map { it.number })
        assertEquals("Question 3", run.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("Ticket 1", run.findViewById<TextView>(R.id.tvTicketNum).text)
    }

    @Test
    fun shortcutsAndTabArgumentOpenTheirTab() {
        // A tab argument of 1 opens page 1, and the openExam action opens page 2.
        assertEquals(1, openTickets(tab = 1).findViewById<ViewPager>(R.id.viewPager).currentItem)
        val exam = Intent("org.fenromex.pdd.lite.openExam")
        val select = Robolectric.buildActivity(PaperSelectForm::class.java, exam).setup().get()
        assertEquals(2, select.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun ticketRunCountsTheAnswersAndTheMistakesReviewShowsOnlyTheWrongOnes() {
        // The stored server data holds a survey with two buttons. The result banner checked below
        // shows one child per button.
        PrefsHelper.prefs(app).edit().putString("pref_server_data",
            """{"cdSurveys":{"ad":{"id":5,"title":"Survey","buttons":[{"name":"Yes","url":""},{"name":"No","url":""}]}}}""").commit()
        val run = startRow(rows(openTickets(), PapersFragment::class.java), 0)
        assertEquals(QuizMode.PaperPlain, run.mode)
        // Wrong answers at indices 1, 4 and 8 leave 7 of 10 right, which is also stored as ticket
        // 1's best.
        val wrong = listOf(1, 4, 8)
        for (i in 0 until 10) answerCurrent(run, i !in wrong)
        val result = TestHost.startNext(ResultForm::class.java)
        assertEquals("Right answers: 7 of 10", result.findViewById<TextView>(R.id.answersText).text)
        assertEquals(7, Papers.getBestResult(app, 1))
        val banner = result.findViewById<View>(R.id.bannerLayout)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(2, banner.findViewById<ViewGroup>(R.id.buttonsLayout).childCount)
        val ids = Papers.paper(1).all(app).map { it.ID }

        result.findViewById<View>(R.id.btnShowMistakes).performClick()
        val review = TestHost.startNext(AnswersForm::class.java)
        val pager = review.findViewById<ViewPager>(R.id.pager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, review.findViewById<RecyclerView>(R.id.questionStripe).adapter!!.itemCount)
        // Each page is made current in turn. The AnswerFragment that is resumed and visible gives
        // the question shown on it.
        val shown = (0 until 3).map { pager.currentItem = it; TestHost.idle()
            review.supportFragmentManager.fragments.filterIsInstance<AnswerFragment>().first { f -> f.isResumed && f.userVisibleHint }.question!!.ID }
        // The review holds only the three wrong questions, in the order of the run.
        assertEquals(wrong.map { ids[it] }, shown)
        assertEquals("Mistake 3", review.findViewById<TextView>(R.id.tvTitle).text)
        // The last page is index 8 of ticket 1, shown one-based as "Q9", with the title "Mistake
        // 3".
        assertEquals("T1 Q9", review.findViewById<TextView>(R.id.tvQuestionNum).text)
        // favouriteAnswer marks the question on the current page, the third mistake.
        shadowOf(review).clickMenuItem(R.id.favouriteAnswer)
        assertTrue(FavoritesStore.getInstance(app).contains(ids[8]))
    }

    @Test
    fun passedTicketOffersSharingRepeatTheNextTicketAndAllAnswers() {
        // Row index 2 is ticket 3, as paperId and the "Ticket 3 passed" line show.
        val run = startRow(rows(openTickets(), PapersFragment::class.java), 2)
        repeat(10) { answerCurrent(run, true) }
        val result = TestHost.startNext(ResultForm::class.java)
        TestHost.idle(500)
        assertEquals("Ticket 3 passed", result.findViewById<TextView>(R.id.resultText).text)
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.shareOfferLayout).visibility)
        result.findViewById<View>(R.id.repeatBtn).performClick()
        assertEquals(3, TestHost.startNext(RunExamForm::class.java).paperId)
        val next = result.findViewById<TextView>(R.id.nextTicketBtn)
        // After ticket 3, the next-ticket button reads as the first ticket and opens paper 1.
        assertEquals(app.getString(R.string.form_results_first_ticket), next.text)
        next.performClick()
        assertEquals(1, TestHost.startNext(RunExamForm::class.java).paperId)
        result.findViewById<View>(R.id.disableAds).performClick()
        TestHost.startNext(InstallFinesOfferActivity::class.java)
        result.findViewById<View>(R.id.showErrorsBtn).performClick()
        // The all-answers review has 10 pages, compared with three pages in the mistakes-only
        // review.
        assertEquals(10, TestHost.startNext(AnswersForm::class.java).findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    @Test
    fun themeRunKeepsTheThemeBestScore() {
        val select = openTickets(tab = 1)
        // Row index 1 is the theme of category "2", with six questions.
        val run = startRow(rows(select, ThemesFragment::class.java), 1)
        assertEquals(QuizMode.PaperTheme, run.mode)
        assertEquals(6, run.questions.size)
        assertTrue(run.questions.all { it.category == "2" })
        // Only the first answer is wrong, so 5 of 6 are right, and 5 is stored as the score of
        // theme 2. The next button then moves to category "3".
        for (i in 0 until 6) answerCurrent(run, i != 0)
        val result = TestHost.startNext(ResultForm::class.java)
        assertEquals("Right answers: 5 of 6", result.findViewById<TextView>(R.id.answersText).text)
        assertEquals(5, ThematicPapersScores.getScore(app, 2))
        result.findViewById<View>(R.id.nextTicketBtn).performClick()
        val next = TestHost.startNext(RunExamForm::class.java)
        assertTrue(next.questions.all { it.category == "3" })
    }

    @Test
    fun examSimulationEndsWhenItsTimeRunsOut() {
        val run = TestHost.fromMenu(R.id.menuExam, RunExamForm::class.java)
        assertTrue(run.isExamSimulation)
        answerCurrent(run, true)
        answerCurrent(run, false)
        // Two questions are answered, one of them right, and then the simulation time is idled
        // away. The result counts 1 of 10 and the time line reads "10:00".
        TestHost.idle(Constants.simulationSeconds * 1000L)
        val result = TestHost.startNext(ResultForm::class.java)
        assertEquals("Right answers: 1 of 10", result.findViewById<TextView>(R.id.answersText).text)
        assertEquals("10:00", result.findViewById<TextView>(R.id.timeText).text.toString().trim())
    }

    @Test
    fun leavingMidRunAsksAndKeepsTheBestScore() {
        val run = startRow(rows(openTickets(), PapersFragment::class.java), 2)
        answerCurrent(run, true)
        answerCurrent(run, true)
        run.onBackPressed()
        val dialog = run.confirmDialog
        assertTrue(dialog.isShowing)
        // The neutral button leaves the run and keeps the two right answers as ticket 3's best.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        TestHost.idle()
        assertTrue(run.isFinishing)
        assertEquals(2, Papers.getBestResult(app, 3))
        // "don't ask again": the next run is left at once
        val again = startRow(rows(openTickets(), PapersFragment::class.java), 2)
        again.onBackPressed()
        // No dialog appears this time; the back press finishes the run at once.
        assertTrue(again.isFinishing)
    }
}
