/*
 * Shows a read-only review of a finished test: one pager page per question, each paired with the
 * user's recorded answer, plus a horizontal strip of numbered items that mark each answer right or
 * wrong. loadIntentData must run first, since it fills questions and userAnswers from the
 * launching Intent and may cut both down to the mistakes only. After that, the strip and the pager
 * adapter are built over the same two lists. Each page change goes through onPageSelected, which
 * moves currentPosition and then refreshes the titles, the favourite menu icon and the strip.
 */
package org.fenromex.pdd.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.ActivityAnswersBinding
import app.core.AnswersPagerAdapter
import app.core.Analytics
import app.core.DeviceConfig
import app.core.ExamMode
import app.core.FavoritesStore
import app.core.Papers
import app.core.PrefsHelper
import app.core.QuestionFragment
import app.core.QuestionRepository
import app.core.QuestionStripeAdapter
import app.core.StringUtils
import app.core.StripeListener
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.ui.activities.AnalyticsActivity
import org.fenromex.pdd.ui.controlls.SmoothViewPager
import ray.uk_test.R

class AnswersForm : AnalyticsActivity(), View.OnKeyListener, ViewPager.OnPageChangeListener, StripeListener {
    /**
     * Kept index-aligned with userAnswers; both are replaced together when only mistakes are
     * shown.
     */
    private lateinit var questions: Array<Question>
    private var currentPosition: Int = 0
    /**
     * First question number of a chosen range, or -1 when the Intent gives none.
     */
    private var startIndex = 0
    private lateinit var pagerAdapter: AnswersPagerAdapter
    /**
     * Page the favourite toggle acts on; set alongside currentPosition in onPageSelected.
     */
    private var selectedPage = -1
    private var paper = 0
    private var ticketNumber = 0
    private var studyType: ExamMode? = null

    private lateinit var favourites: FavoritesStore
    private var isFavourite = false

    /**
     * One entry per question, with -1 meaning unanswered.
     */
    private lateinit var userAnswers: ArrayList<Int>
    private var showingMistakes = false

    private lateinit var actionBar: ActionBar
    private lateinit var questionStripe: RecyclerView
    private lateinit var pager: SmoothViewPager
    private lateinit var binding: ActivityAnswersBinding

    fun initQuestionStripe(): Unit {
        questionStripe = findViewById<RecyclerView>(R.id.questionStripe)

        // With startIndex 11 the adapter gets offset 10; with no start index it gets 0.
        val offset = if( startIndex != -1 ) startIndex - 1 else 0
        questionStripe.apply {
            adapter = QuestionStripeAdapter(this@AnswersForm, questions.size, offset)
            layoutManager = LinearLayoutManager(this@AnswersForm, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Called by the strip adapter for each item, and again after every notifyDataSetChanged in
     * refreshStripe. An unanswered item (-1) gets the same wrong styling as an incorrect one, and
     * the item at currentPosition is drawn highlighted.
     */
    override fun bindStripeItem(tv: TextView, index: Int) {

        val userAnswer = userAnswers[index]

        if (userAnswer != -1) {
            if (QuestionFragment.isCorrectAnswer(userAnswer, questions[index])) {
                RunExamForm.styleRightItem(tv, this, currentPosition == index)
            } else {
                RunExamForm.styleWrongItem(tv, this, currentPosition == index)
            }
        } else {
            RunExamForm.styleWrongItem(tv, this, currentPosition == index)
        }

        setupTextClick(index, tv)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        favourites = FavoritesStore.getInstance(applicationContext)

        // Favourites are loaded before any menu can be built, because onCreateOptionsMenu reads
        // them.
        binding = ActivityAnswersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        actionBar = setupToolbar(findViewById<Toolbar>(R.id.mainToolbar), true)
        actionBar.title = ""
        // This must come before the strip and the pager adapter are created, because both read
        // questions and userAnswers.
        loadIntentData()

        initQuestionStripe()

        pager = findViewById(R.id.pager)
        pagerAdapter = AnswersPagerAdapter(supportFragmentManager, questions, userAnswers)

        pager.adapter = pagerAdapter

        pager.addOnPageChangeListener(this)

        var pos = 0
        // A saved page index is restored after rotation. A fresh start opens on page 0.
        if (savedInstanceState != null) {
            pos = savedInstanceState.getInt("CURRITEM", 0)
        }

        pager.setCurrentItem(pos, false)

        // Called by hand so that the titles, menu and strip are set up even when setCurrentItem
        // reports no page change, as on the first page.
        onPageSelected(pager.currentItem)
    }

    override fun onPollClosed() {
        Analytics.trackScreenClosed()
    }

    fun loadIntentData(): Unit {

        // ticketNumber and paper both read the "Paper" extra, but with different defaults: -1 and
        // 0.
        ticketNumber = intent.getIntExtra("Paper", -1)
        // Throws if the caller did not pass the answer list.
        userAnswers = intent.getIntegerArrayListExtra("AllAnswers")!!
        paper = intent.getIntExtra("Paper", 0)

        startIndex = intent.getIntExtra("start_index_number", -1)

        if (intent.hasExtra(Analytics.studyTypeKey())) {
            val obj = intent.getStringExtra(Analytics.studyTypeKey())
            studyType = ExamMode.valueOf(obj!!)
        }

        // Question sources by case: a whole paper when there is no start index; an explicit
        // Parcelable list for a range within a paper; the repository set when the flag is set;
        // otherwise a count plus a list of repository indexes.
        if (paper >= 1) {
            if (intent.getIntExtra("start_index_number", -1) == -1) {
                questions = Papers.paper(paper).all(applicationContext)
            } else {
                val parcelables = intent.getParcelableArrayExtra("extra_questions_list")!!
                questions = Array(parcelables.size) {
                    parcelables[it] as Question
                }
            }
        } else {
            if (getIntent()?.getBooleanExtra("uk_vm_questions_param_name", false) == true) {
                questions = QuestionRepository
                    .getQuestions(
                        (
                            this
                        )
                    ).toTypedArray()
            } else {
                val questionsCount = intent.getIntExtra("QuestionsCount", 0)
                val indexes = intent.getIntegerArrayListExtra("Questions")!!

                // indexes must hold at least questionsCount entries, or this throws.
                questions = Array(questionsCount) {
                    QuestionRepository.getQuestion(indexes[it])
                }
            }
        }
        if (getIntent().getBooleanExtra("extra_show_only_mistakes", false)) {

            val mistakenQuestions = ArrayList<Question>()
            val mistakenAnswers = ArrayList<Int>()

            questions.indices.forEach { i ->
                val q = questions[i]
                // Each answer pairs with its question by index, so userAnswers must be at least as
                // long as questions.
                if (!QuestionFragment.isCorrectAnswer(userAnswers[i], q)) {
                    mistakenQuestions.add(q)
                    mistakenAnswers.add(userAnswers[i])
                }
            }

            // When no answer was wrong, the full set stays in place and showingMistakes stays
            // false.
            if (mistakenQuestions.size > 0) {
                questions = mistakenQuestions.toTypedArray()
                userAnswers = mistakenAnswers
                showingMistakes = true
            }
        }
    }

    fun setupTextClick(pos: Int, textView: TextView) {
        textView.isClickable = true
        textView.setOnClickListener {
            // Jumps with no animation; the change then reaches onPageSelected through the
            // listener.
            pager.setCurrentItem(pos, false)
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Hands hardware key presses to the pager so they can turn pages.
        return pager.executeKeyEvent(event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("CURRITEM", pager.currentItem)
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
        /* Не используется */
    }

    override fun onPageScrollStateChanged(arg0: Int) {
        /* Не используется */
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        invalidateOptionsMenu()

        selectedPage = position

        // Only a chosen range that is not filtered to mistakes numbers questions from startIndex.
        // For example, startIndex 11 at position 0 shows 11. Every other case counts from 1.
        if (studyType === ExamMode.ChooseQuestions) {
            if (showingMistakes) {
                updateTitles(position + 1)
            } else {
                updateTitles(position + startIndex)
            }
        } else {
            updateTitles(position + 1)
        }

        // A full rebind lets the highlight move off the old item and onto the new one.
        refreshStripe()
        scrollStripeToPosition()
    }

    /**
     * Moves forward and wraps from the last page to the first. For example, with 3 pages, page 2
     * goes to page 0. A single page stays where it is.
     */
    fun goToNextPage() {
        val curitem = pager.currentItem
        if (curitem < pagerAdapter.count - 1) {
            pager.setCurrentItem(curitem + 1)
        } else if (curitem != 0) {
            pager.setCurrentItem(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            val inflater = menuInflater
            inflater.inflate(R.menu.answer_menu, menu)

            val favouriteItem = menu.findItem(R.id.favouriteAnswer)

            // If studyType is null, the !! throws. The catch below takes it, so the menu still
            // shows, with the favourite item as inflated.
            if (studyType!! == ExamMode.UkVideoPractice) favouriteItem.isVisible =
                false else {
                // Sets isFavourite to match the icon, so that the next tap in
                // onOptionsItemSelected toggles in the right direction.
                if (currentPosition < questions.size) {
                    if (favourites.contains(questions[currentPosition].id)) {
                        RunExamForm.setFavouriteIcon(favouriteItem)
                        isFavourite = true
                    } else {
                        RunExamForm.setNotFavouriteIcon(favouriteItem)
                        isFavourite = false
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.favouriteAnswer) {
            // Flips both the icon and the stored state for the question on selectedPage, without
            // rebuilding the menu.
            if (isFavourite) {
                RunExamForm.setNotFavouriteIcon(item)
                favourites.remove(questions[selectedPage].id, true)
            } else {
                RunExamForm.setFavouriteIcon(item)
                favourites.add(questions[selectedPage].id)
            }

            isFavourite = !isFavourite
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Favourite toggles made on this screen are flushed each time the activity pauses.
        favourites.flush()
    }

    override fun onDestroy() {
        // Detaches this activity from the pager before teardown.
        pager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    fun refreshStripe(): Unit {
        questionStripe.adapter!!.notifyDataSetChanged()
    }

    /**
     * questionNum is 1-based. In the branches that index questions with questionNum - 1, it always
     * comes from position + 1, so the index is the current page.
     */
    fun updateTitles(questionNum: Int): Unit {

        val ticketTitle = findViewById<TextView>(R.id.tvTicketNum)
        val questionTitle = findViewById<TextView>(R.id.tvQuestionNum)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        // A null studyType falls into the else branch.
        when (studyType) {
            ExamMode.ChooseQuestions, ExamMode.PaperPlain -> {
                if (DeviceConfig.showsTicketNumbers) {
                    ticketTitle.setVisibility(View.VISIBLE)
                    ticketTitle.text = getString(
                        RunExamForm.getTicketNumberTitle(applicationContext),
                        ticketNumber
                    )
                }

                if (showingMistakes) {
                    tvTitle.text = getString(R.string.form_results_mistakes, questionNum)
                    if (DeviceConfig.showsTicketNumbers) {
                        questionTitle.setVisibility(View.VISIBLE)

                        val question = questions[questionNum - 1]

                        questionTitle.text =
                            StringUtils.getTicketTitleShort(applicationContext, question.id)
                    }
                } else {
                    tvTitle.text = getString(
                        R.string.form_exam_title,
                        questionNum,
                        if (DeviceConfig.showsTicketNumbers) "" else questions.size
                    )
                }
            }
            else -> {
                if (DeviceConfig.showsTicketNumbers) {
                    questionTitle.visibility = View.VISIBLE
                    val question = questions[questionNum - 1]
                    questionTitle.text =
                        StringUtils.getTicketTitle(applicationContext, question.id)
                }
                if (showingMistakes) {
                    tvTitle.text = getString(R.string.form_results_mistakes, questionNum)
                } else {
                    tvTitle.text = getString(
                        R.string.form_exam_title,
                        questionNum,
                        if (DeviceConfig.showsTicketNumbers) "" else questions.size
                    )
                }
            }
        }
    }

    fun scrollStripeToPosition() {
        // Keeps the highlighted strip item on screen as the pager moves.
        questionStripe.scrollToPosition(currentPosition)
    }

    companion object
}
