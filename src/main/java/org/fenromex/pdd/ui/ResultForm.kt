/*
 * Shows the result screen that follows a quiz in one of several study modes, picked from the study
 * type passed in the intent. onCreate turns that type into studyMode, reads answers, question ids
 * and counts from intent extras, and stores records and scores. It then builds either the normal
 * result layout or the express layout inside the scroll view. The normal layout decides pass or
 * fail by mode and country config and picks a result image that is kept across recreation through
 * saved state. Its buttons send the user to the next paper or theme, a repeat, or the answers
 * screen, and the banner, share offer and install offer are handed to the view model's dialogs
 * manager.
 */
package org.fenromex.pdd.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.button.MaterialButton
import app.core.AdBannerManager
import app.core.AdsPolicy
import app.core.Analytics
import app.core.DeviceConfig
import app.core.DialogsManagerViewModel
import app.core.DisplayUtils
import app.core.ExpressLevels
import app.core.ExamSettings
import app.core.ExpressResultBinding
import app.core.FavoritesStore
import app.core.NonStopState
import app.core.NormalResultBinding
import app.core.PapersFragment
import app.core.PieProgressHelper
import app.core.Papers
import app.core.QuestionRepository
import app.core.QuestionSelector
import app.core.QuestionStripeAdapter
import app.core.ResultCallbacks
import app.core.ShareHelper
import app.core.ShareOfferBinding
import app.core.ShareOfferPolicy
import app.core.ThematicPapersScores
import app.core.ThemeResultCalculator
import app.core.ThemesFragment
import app.core.ResultImageHelper
import app.core.QuizMode
import app.core.AppLogger
import app.core.applyVisibility
import app.core.captureViewBitmap
import app.core.getColorCompat
import app.core.pluralize
import app.core.saveToUri
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.ui.activities.AnalyticsActivity
import org.fenromex.pdd.ui.activities.InstallFinesOfferActivity
import org.fenromex.pdd.ui.fragments.ExamFragment
import ray.uk_test.R

class ResultForm : AnalyticsActivity(), View.OnClickListener, ResultCallbacks {

    /**
     * Points score read from "exam_score"; only the Polish simulation path uses it, both to decide
     * a pass and to fill the answers text.
     */
    private var examScore = 0
    private lateinit var viewModel: DialogsManagerViewModel
    private lateinit var resultCalculator: ThemeResultCalculator
    /**
     * Ids of wrongly answered questions, not positions; code checks membership against
     * questions[i].id. It is empty when the extra is missing.
     */
    private lateinit var wrongQuestions: ArrayList<Int>
    /**
     * One entry per question position, where -1 marks a question that counts as not right. It is
     * set only if "AllAnswers" is present, so any read without that extra throws.
     */
    private lateinit var userAnswers: ArrayList<Int>
    /**
     * Filled only outside marathon mode, by readQuestionsFromIntent; the marathon path never sets
     * it, so code that reads it must not run for marathons.
     */
    private lateinit var questions: Array<Question?>
    private lateinit var rootView: View
    /**
     * Value of "start_index_number", or -1 when absent; the stripe adapter receives it shifted
     * down by one.
     */
    private var startIndex = -1
    private var thematicPaperId = 0
    private var passed = false
    /**
     * When true, neither the banner nor the install offer is shown.
     */
    private var afterAds = false
    private var rightAnswers : Int = 0
    private var paperNumber : Int = 0
    private var questionsTotal: Int = 0
    private var timeSpent : String = "0:00"
    private var resultText : String = ""
    private var simulation = false
    private var updatedTicket = false
    private var nonStop = false

    private lateinit var appContext: Context

    companion object


    /**
     * Possible values of studyMode, set in parseStudyType; several QuizMode values share
     * STATE_PAPER.
     */
    private  val STATE_PAPER = 1
    private  val STATE_THEME = 2
    private  val STATE_MARATHON = 3
    private  val STATE_SIMULATION = 4
    private  val STATE_MY_MISTAKES = 5
    private  val STATE_FAVORITES = 6
    private  val STATE_HARD_QUESTIONS = 7
    private  val STATE_NON_STOP = 8
    private  val STATE_EXPRESS = 9
    private  val STATE_THEME_ERRORS = 10
    private  val STATE_UK_VIDEO= 11

    private var studyMode = STATE_PAPER
    /**
     * Drawable id of the result image, or 0 when none was chosen; it is written to saved state so
     * a recreated screen shows the same picture.
     */
    private var sisImageResource = 0
    /**
     * Express category from the intent, -1 when none was passed; showExpressResults clamps it to 0
     * before using it as an index.
     */
    private var expressCategory = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.e_result_form)
        appContext = applicationContext
        val toolbar = findViewById<Toolbar>(R.id.mainToolbar)
        setupToolbar(toolbar, true).title = ""

        // parseStudyType must run before readIntentExtras, because questionsTotal depends on
        // studyMode and the nonStop flag set here; bindTitle needs paperNumber, so it comes after
        // both.
        parseStudyType()
        readIntentExtras()
        bindTitle()

        // The hard-questions record only rises; an equal or lower score leaves it unchanged.
        if (studyMode == STATE_HARD_QUESTIONS && QuestionSelector.getHardRecord(appContext) < rightAnswers) {
            QuestionSelector.setHardRecord(appContext, rightAnswers)
        }
        if (studyMode == STATE_SIMULATION) {
            // The right count is answers minus wrong ids minus -1 entries, e.g. 20 answers with 2
            // wrong and 1 at -1 give 17.
            QuestionSelector.saveSimulationResult(appContext,
                userAnswers.size - wrongQuestions.size - userAnswers.count { it == -1 }, timeSpent)
        }

        // The view model has to exist before setupResultViews, which passes the share offer to its
        // dialogs manager on a pass.
        viewModel = ViewModelProvider(this).get(DialogsManagerViewModel::class.java)

        viewModel.attachActivity(this)

        // Express results take their own layout; every other mode goes through setupResultViews,
        // which also initializes resultCalculator.
        if (studyMode == STATE_EXPRESS) showExpressResults()
        else setupResultViews(savedInstanceState)

        // Runs after the views are built, since the theme branch reads resultCalculator, which
        // setupResultViews initializes; the express branch does not touch it.
        updateNextButton()
        // Each lambda returns the created view or intent, or null when its own conditions block
        // it.
        viewModel.getDialogsManager().tryShowView({ showBanner() })
        viewModel.getDialogsManager().tryShowActivity { startInstallOffer() }


    }

    private fun bindTitle() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.setText(R.string.form_results_title)


        // The ticket number line appears only for a numbered paper under the Russia config.
        if ((paperNumber == 0) || !DeviceConfig.AppConfig.isRussia()) return

        val tvTicketNum = findViewById<TextView>(R.id.tvTicketNum)
        tvTicketNum.visibility = View.VISIBLE
        tvTicketNum.text = getString(RunExamForm.getTicketNumberTitle(applicationContext), paperNumber)

    }


    /**
     * Sets the label so it matches what onNextTicketClick will do: on the last paper or theme the
     * click wraps to the first one.
     */
    private fun updateNextButton() {
        val nextBtn = findViewById<MaterialButton>(R.id.nextTicketBtn)
        if (studyMode == STATE_PAPER) {
            if (paperNumber < ExamSettings.ticketsCount()) {
                nextBtn.text = getString(R.string.form_results_next_ticket)
            } else {
                nextBtn.text = getString(R.string.form_results_first_ticket)
            }
        } else if (studyMode == STATE_THEME) {
            if (thematicPaperId < resultCalculator.lastThemeId()) {
                nextBtn.text = getString(R.string.form_results_next_ticket)
            } else {
                nextBtn.text = getString(R.string.form_results_first_ticket)
            }
        } else if (studyMode == STATE_MARATHON || studyMode == STATE_FAVORITES || studyMode == STATE_SIMULATION
                || studyMode == STATE_HARD_QUESTIONS || studyMode == STATE_NON_STOP || studyMode == STATE_UK_VIDEO) {
            nextBtn.text = getString(R.string.repeat)
        }  else if (studyMode == STATE_EXPRESS){
            nextBtn.text = getString(R.string.ExpressResultNext)
        }  else {
            nextBtn.text = getString(R.string.form_results_next_ticket)
        }
    }

    /**
     * Paints each stripe cell green or red; an answer of -1 counts as wrong even if its id is not
     * in wrongQuestions.
     */
    override fun bindStripeItem(stripeItemTextView: TextView, position: Int) {
        // Answered and not among the wrong ones: mark the stripe item as correct
        if (userAnswers[position] != -1 && wrongQuestions.indexOf(questions[position]!!.id) == -1) {
            RunExamForm.styleRightItem(stripeItemTextView, this, false)
            return
        }
        RunExamForm.styleWrongItem(stripeItemTextView, this, false)
    }

    override fun onAdDismissed() {
        Analytics.logAdDismissed()
    }

    override fun onBackPressed() {
        // An open dialog is closed first, and only a second back press leaves the screen.
        if (viewModel.getDialogsManager().dismissShown()) return

        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.nextTicketBtn -> {
                onNextTicketClick()
                Analytics.logNextClick()
            }
            R.id.showErrorsBtn -> {
                openErrorsAnswers(false)
                Analytics.logShowAnswersClick()
            }

            R.id.btnShowMistakes -> {
                openErrorsAnswers(true)
                Analytics.logShowMistakesClick()
            }

        }
    }

    private fun onRepeatClick(v: View) {
        Analytics.logRepeatClick()
        restartPaper()
    }


    /**
     * Bar width is the line layout's measured width scaled by that level's share of all questions,
     * e.g. 400 px wide, count 5 of 20 questions gives 100 px. Multiplication comes before the
     * integer division so small shares are not cut to zero.
     */
    private fun animateScoreBar(progressItem: View, binding: ExpressResultBinding,
                                expressHelper: ExpressLevels, i: Int) {
        val totalQuestions = ExamSettings.questionsCount()
        val animator = PieProgressHelper(appContext, progressItem)
        // Level counts are read in reverse, so bar i shows getCount(3 - i).
        val progress = binding.expressResultsProgressLineLayout.measuredWidth * expressHelper.getCount(3 - i) / totalQuestions
        animator.setProgress(progress)
    }


    private fun readQuestionsFromIntent() {
        // Three sources, checked in order: the whole repository when the flag is set, a numbered
        // paper, or an explicit id list.
        if (intent.getBooleanExtra("uk_vm_questions_param_name", false)) {
            questions = QuestionRepository.getQuestions(appContext).toTypedArray<Question?>()
            return
        }
        if (paperNumber >= 1) {
            // With no start index the paper's own questions are loaded; otherwise the caller's
            // parcelled question list is used as is.
            if (intent.getIntExtra("start_index_number", -1) == -1) {
                questions = Papers.forPaper(paperNumber).loadQuestions(applicationContext)
            } else {
                questions = intent.getParcelableArrayExtra("extra_questions_list")!!
                    .map { it as Question }
                    .toTypedArray<Question?>()
            }
        } else {
            // Expects "Questions" to hold at least QuestionsCount ids; a missing list throws at
            // the non-null assertion.
            val quesCount = intent.getIntExtra("QuestionsCount", 0)
            val ids = intent.getIntegerArrayListExtra("Questions")!!
            questions = Array<Question?>(quesCount) {
                val id = ids[it]
                QuestionRepository.getQuestion(id)
            }
        }
    }

    private fun showRepeatButton() {
        // The repeat view is optional in the layout, so nothing happens when it is absent.
        findViewById<View>(R.id.repeatBtn)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { v -> onRepeatClick(v) }
        }
    }

    private fun onNextTicketClick() {
        if (studyMode == STATE_PAPER) {
            // From the last paper the click goes back to paper 1 instead of past the end.
            if (paperNumber != ExamSettings.ticketsCount()) {
                openNextPaper()
            } else {
                PapersFragment.open(this, 1)
                finish()
            }
        } else if (studyMode == STATE_THEME) {
            // On the last theme the click wraps to the first theme, mirroring the paper branch.
            if (thematicPaperId != resultCalculator.lastThemeId()) {
                val nextThemeId = resultCalculator.nextThemeId(thematicPaperId)
                val ids = resultCalculator.themeQuestions(nextThemeId)
                openNextThemeQuestions(ids)
            } else {
                openFirstTheme()
            }
        } else if (studyMode == STATE_MARATHON) {
            ExamFragment.startMarathon(this)
            finish()
        } else if (studyMode == STATE_FAVORITES) {
            // An empty favorites list keeps the user on this screen with a toast instead of
            // starting an empty session.
            if (FavoritesStore.getInstance(appContext).count > 0) {
                MainMenuForm.startFavorites(this)
                finish()
            } else {
                Toast.makeText(appContext, R.string.main_form_fav_list_empty, Toast.LENGTH_SHORT).show()
            }
        } else if (studyMode == STATE_SIMULATION) {
            // Unlike most branches, the simulation and mistakes restarts do not finish this
            // activity.
            MainMenuForm.startExam(this, true)
        } else if (studyMode == STATE_MY_MISTAKES) {
            MainMenuForm.startMistakes(this, true)
        } else if (studyMode == STATE_HARD_QUESTIONS) {
            ExamFragment.startHardQuestions(this)
            finish()
        } else if (studyMode == STATE_NON_STOP) {
            NonStopState.startExam(this)
            finish()
        } else if (studyMode == STATE_EXPRESS) {
            if (expressCategory != -1) MainMenuForm.startExpress(this, true, expressCategory)
            else MainMenuForm.startExpressThemes(this, true)
            finish()
        } else if (studyMode == STATE_UK_VIDEO) {
            ExamFragment.startUkVideoPractice(this)
            finish()
        }
    }

    private fun openErrorsAnswers(showOnlyMistakes: Boolean) {
        val intent = Intent(this, AnswersForm::class.java)
        // All extras from this screen's intent are copied, so the answers screen receives the same
        // question and answer data.
        intent.putExtras(this.intent)
        intent.putExtra("extra_show_only_mistakes", showOnlyMistakes)
        startActivity(intent)
    }

    private fun openFirstThemeQuestions(ids: IntArray) {
        ThemesFragment.open(this, resultCalculator.firstThemeId(), ids)
        finish()
    }

    private fun openNextThemeQuestions(ids: IntArray) {
        // Computes the same next theme id as onNextTicketClick, since both derive it from
        // thematicPaperId.
        val nextThemeId = resultCalculator.nextThemeId(thematicPaperId)
        ThemesFragment.open(this, nextThemeId, ids)
        finish()
    }


    private fun parseStudyType() {
        AppLogger.log("type " + intent.getStringExtra(Analytics.STUDY_TYPE))
        // Both a missing study type and an unknown name throw here, so every caller has to pass a
        // valid QuizMode name.
        val studyType = QuizMode.valueOf(intent.getStringExtra(Analytics.STUDY_TYPE)!!)
        when (studyType) {
            QuizMode.Marathon -> studyMode = STATE_MARATHON
            QuizMode.PaperPlain -> studyMode = STATE_PAPER
            QuizMode.Favorites -> studyMode = STATE_FAVORITES
            QuizMode.PaperTheme -> studyMode = STATE_THEME
            QuizMode.MyMistakes -> studyMode = STATE_MY_MISTAKES
            QuizMode.Simulation -> {
                studyMode = STATE_SIMULATION
                // The simulation flag is set only under the Poland config and switches the answers
                // text to the score format.
                simulation = DeviceConfig.AppConfig.isPoland()
            }
            QuizMode.ChooseQuestions -> studyMode = STATE_PAPER
            QuizMode.Undefined -> studyMode = STATE_PAPER
            QuizMode.Updated -> {
                studyMode = STATE_PAPER
                // Updated tickets behave like plain papers, except that the repeat button is not
                // shown.
                updatedTicket = true
            }
            QuizMode.HardQuestions -> studyMode = STATE_HARD_QUESTIONS
            QuizMode.NonStop -> {
                studyMode = STATE_NON_STOP
                // The finish event is logged each time this runs, including when the activity is
                // recreated.
                Analytics.logNonStopFinished()
                nonStop = true
            }
            QuizMode.Express -> {
                studyMode = STATE_EXPRESS
                expressCategory = intent.getIntExtra("express_category", -1)
            }
            QuizMode.ThemeErrors -> studyMode = STATE_THEME_ERRORS
            QuizMode.UkVideoPractice -> {
                studyMode = STATE_UK_VIDEO
            }
        }
    }

    private fun restartPaper() {
        // Only plain papers can be repeated; in other modes the call does nothing.
        if (studyMode == STATE_PAPER) {
            PapersFragment.open(this, paperNumber)
            finish()
        }
    }

    private fun openNextPaper() {
        PapersFragment.open(this, paperNumber + 1)
        finish()
    }

    /***
     * Плавно показывает предложение поделиться результатом
     */
    internal class ShareOfferFadeIn(private val binding: ShareOfferBinding) : Runnable {
        /**
         * Fades the offer from the zero alpha set in showShareOffer up to full opacity.
         */
        override fun run() {
            binding.root.animate().alpha(1f).start()
        }
    }

    private fun showBanner(): View? {
        // The banner is left out after an ad, in landscape, and on tablets; null then tells the
        // caller nothing was shown.
        if (!afterAds && appContext.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            && !DisplayUtils.isTablet(appContext)) {
            val bannerManager = AdBannerManager(this)
            return bannerManager.setupBanner(findViewById<View>(R.id.bannerLayout))
        }
        return null
    }

    /**
     * Called from onResume so the disable-ads link is re-evaluated on return, for example after an
     * ad-free change or an app install.
     */
    private fun updateAdsVisibility() {
        // Express results are skipped here.
        if (studyMode == STATE_EXPRESS) return

        val canShowAds = DeviceConfig.AppConfig.isRussia() &&
                !AdsPolicy.isAdFree(this) && !ShareHelper.isExamAppInstalled(appContext)

        rootView.findViewById<View>(R.id.disableAds).applyVisibility(canShowAds)
        rootView.findViewById<View>(R.id.disableAdsUnderline).applyVisibility(canShowAds)
    }

    private fun showShareOffer(): View? {
        // Returns null when the UK config, disabled sharing or the offer policy rules the offer
        // out.
        if (DeviceConfig.AppConfig.isUk() || DeviceConfig.AppConfig.isShareDisabled() || !ShareOfferPolicy.shouldShow(appContext)) return null

        val binding = ShareOfferBinding.bind(findViewById(R.id.shareOfferLayout))

        // The offer starts fully transparent but already laid out, so the delayed fade-in has
        // something to animate.
        binding.root.alpha = 0f
        binding.root.applyVisibility(true)

        // через 300 мс плавно показываем предложение поделиться
        Handler(Looper.getMainLooper()).postDelayed(ShareOfferFadeIn(binding), 300)

        val onClose = View.OnClickListener { onShareOfferClose(binding, it) }

        binding.closeButton.setOnClickListener(onClose)
        // Tapping the background closes the offer just like the close button.
        binding.root.setOnClickListener(onClose)
        binding.shareButton.setOnClickListener { onShareOfferAccept(binding, it) }

        Analytics.logShareOfferShown()
        // The offer is marked as shown at once, before the user reacts to it.
        ShareOfferPolicy.markShown(appContext)

        return binding.root
    }

    private fun onShareOfferClose(binding: ShareOfferBinding, v: View) {
        binding.root.animate()
            .alpha(0f)
            .withEndAction { hideShareOfferNow(binding) }.start()
    }

    private fun hideShareOfferNow(binding: ShareOfferBinding) = binding.root.applyVisibility(false)

    private fun onShareOfferAccept(binding: ShareOfferBinding, v: View) {
        Analytics.logShareOfferAccepted()
        shareResultImage()
        // The fade-out waits one second after sharing starts before the offer is hidden.
        binding.root.animate()
            .alpha(0f)
            .setStartDelay(1000)
            .withEndAction { hideShareOfferDelayed(binding) }.start()
    }

    private fun hideShareOfferDelayed(binding: ShareOfferBinding) = binding.root.applyVisibility(false)

    private fun startInstallOffer(): Intent? {
        // Skipped right after an ad; otherwise the policy in InstallFinesOfferActivity decides.
        if (!afterAds && InstallFinesOfferActivity.shouldShowOffer(appContext)) {
            val intent = Intent(this, InstallFinesOfferActivity::class.java)
            startActivity(intent)
            return intent
        }
        return null
    }

    private fun onInstallOfferClick(v: View) {
        Analytics.logDisableAdsClick()
        startActivity(Intent(this, InstallFinesOfferActivity::class.java))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Express results get no share menu.
        if (studyMode != STATE_EXPRESS) {
            menuInflater.inflate(R.menu.results_menu, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.shareItem) {
            Analytics.logShareClick()
            shareResultImage()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun shareResultImage() {
        val linLayoutShareResultImage = findViewById<View>(R.id.linLayoutShare)
        // The share area is drawn to a bitmap over the main background color, so transparent parts
        // do not come out blank in the image.
        val bitmap = linLayoutShareResultImage.captureViewBitmap(getColorCompat(R.color.mainBackgroundColor, appContext))
        val imgInternalStorage = bitmap.saveToUri(appContext)
        ShareHelper.shareImage(this, imgInternalStorage)
    }

    override fun onResume() {
        super.onResume()
        updateAdsVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the chosen image so setupResultViews can restore it instead of picking a new one.
        outState.putInt("sis_image_resource", sisImageResource)
    }

    private fun openFirstTheme() {
        val themeId = resultCalculator.firstThemeId()
        val ids = resultCalculator.themeQuestions(themeId)
        openFirstThemeQuestions(ids)
    }

    private fun setupQuestionStripe() {
        val recyclerView: RecyclerView = findViewById(R.id.questionStripe)
        // Without a start index the stripe starts at position 0.
        val adapter = QuestionStripeAdapter(this, questions.size, if (startIndex != -1) startIndex - 1 else 0)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun readIntentExtras() {
        paperNumber = intent.getIntExtra("Paper", 0)
        afterAds = intent.getBooleanExtra("extra_after_ads", false)
        // A missing list becomes empty, so wrongQuestions.size is 0 rather than a crash.
        wrongQuestions = intent.getIntegerArrayListExtra("WrongQuestions") ?: ArrayList()
        intent.getIntegerArrayListExtra("AllAnswers")?.let { userAnswers = it }
        examScore = intent.getIntExtra("exam_score", 0)
        startIndex = intent.getIntExtra("start_index_number", -1)
        thematicPaperId = intent.getIntExtra("ThematicPaperId", 0)
        rightAnswers = intent.getIntExtra("RightAnswers", 0)
        timeSpent = intent.getStringExtra("TimeSpent") ?: ""
        // Simulation and non-stop use fixed totals; the other modes take the count sent by the
        // caller.
        questionsTotal =
            if (studyMode == STATE_SIMULATION) {
                ExamSettings.EXAM_QUESTIONS
            } else if (nonStop) {
                NonStopState.questionLimit
            } else {
                intent.getIntExtra("QuestionsCount", 0)
            }
    }
    
    private fun setupResultViews(savedInstanceState: Bundle?) {

        val binding = NormalResultBinding.inflate(layoutInflater)
        rootView = binding.root
        resultCalculator = ThemeResultCalculator.getInstance(appContext)

        // Marathon results compare against the stored record: below it fails, above it passes and
        // becomes the new record, and an equal score is reported as stable but not passed.
        if (studyMode == STATE_MARATHON) {
            val passRate = QuestionSelector.getMarathonRecord(appContext)
            findViewById<View>(R.id.questionStripe).applyVisibility(false)
            if (rightAnswers < passRate) {
                passed = false
                resultText = getString(R.string.form_results_exam_marathon_fail)
            } else if (rightAnswers > passRate) {
                QuestionSelector.setMarathonRecord(appContext, rightAnswers)
                resultText = getString(R.string.form_results_exam_marathon_success)
                passed = true
            } else {
                resultText =
                    getString(R.string.form_results_exam_marathon_stable)
                passed = false
            }
        } else {
            // Questions must be loaded before isPassed, which reads questions in the Russian
            // simulation rules.
            readQuestionsFromIntent()
            setupQuestionStripe()
            passed = isPassed()
            if (passed) {
                resultText = when (paperNumber) {
                    0 ->
                        if (studyMode == STATE_SIMULATION) getString(R.string.form_results_exam_passed)
                        else getString(R.string.form_results_ticket_passed)
                    else -> getString(R.string.form_results_exam_passed_number, paperNumber)
                }
            } else {
                // On a fail, the drawables of the answers text are tinted blue.
                for (drawable in binding.answersText.compoundDrawables) {
                    drawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(appContext, R.color.mainBlue), PorterDuff.Mode.SRC_IN)
                }
                
                if (studyMode == STATE_SIMULATION) {
                    resultText = getString(R.string.form_results_exam_failed)
                    // Under the Russia config, a failed simulation with at least 18 right answers
                    // also shows the fail description.
                    if (rightAnswers >= 18 && DeviceConfig.AppConfig.isRussia())
                        binding.tvFailDescription.visibility = View.VISIBLE
                } else {
                    resultText = getString(R.string.form_results_ticket_failed)
                }
            }
        }
        

        if (passed) {
            viewModel.getDialogsManager().tryShowView({ showShareOffer() })
        }

        if (paperNumber > 0) {
            // The best score per paper only rises; mistakes are saved on every run.
            val lastRightQ: Int = Papers.getBestResult(appContext, paperNumber)
            if (rightAnswers > lastRightQ) {
                Papers.saveBestResult(appContext, paperNumber, rightAnswers)
            }


            QuestionSelector.savePaperMistakes(paperNumber, wrongQuestions.size, appContext)
            // The paper counts as passed when right answers reach the ticket size minus the
            // allowed mistakes.
            if (rightAnswers >= ExamSettings.TICKET_QUESTIONS - ExamSettings.allowedMistakes()) {
                QuestionSelector.markPaperPassed(appContext)
            }
        } else if (thematicPaperId != 0) {
            val lastResult: Int = ThematicPapersScores.getScore(appContext, thematicPaperId)
            if (rightAnswers > lastResult) {
                ThematicPapersScores.saveScore(appContext, thematicPaperId, rightAnswers)
            }
        }
        // A recreated screen reuses the saved image and never calls onImageShown again.
        if (savedInstanceState != null) {
            val resId = savedInstanceState.getInt("sis_image_resource", 0)
            if (resId != 0) {
                sisImageResource = savedInstanceState.getInt("sis_image_resource")
            }
        } else {
            if (nonStop) {
                NonStopState.reset(true)
                // Non-stop state is reset here, and the image depends only on reaching the
                // question limit.
                sisImageResource = if (rightAnswers >= NonStopState.questionLimit)
                    R.drawable.result_800_allright  else R.drawable.result_800_mistakes
            } else {
                // 1 marks a pass; otherwise 0 means at least half right and 2 means fewer, e.g. 10
                // of 20 gives 0 and 9 of 20 gives 2.
                val imageType: Int = if (passed) 1 else if (rightAnswers * 2 >= questionsTotal) 0 else 2
                sisImageResource = ResultImageHelper.getImage(appContext, imageType)
                ResultImageHelper.onImageShown(appContext)
            }
        }
        if (sisImageResource != -1) {
            binding.copImage.visibility = View.VISIBLE
            binding.copImage.setImageResource(sisImageResource)
        } else {
            binding.copImage.visibility = View.GONE
        }

        if (nonStop) binding.resultText.setText(R.string.form_results_answers_non_stop)
        else binding.resultText.text = resultText
        // Polish simulations show the exam score; other modes show the right count over the number
        // of answers.
        if (simulation) binding.answersText.text = getString(R.string.form_results_answers_polland,
        examScore, 74, 68)
        else binding.answersText.text = getString(R.string.form_results_answers,
                userAnswers.size - wrongQuestions.size - userAnswers.count { it == -1 },
                userAnswers.size)

        // The time is hidden only for UK simulations.
        if (DeviceConfig.AppConfig.isUk() && studyMode == STATE_SIMULATION) {
            binding.timeText.applyVisibility(false)
        } else {
            binding.timeText.text = timeSpent
        }

        binding.nextTicketBtn.setOnClickListener(this)

        // Marathon and non-stop results have no answer review, so the button is hidden.
        if (studyMode == STATE_MARATHON || nonStop) {
            binding.showErrorsBtn.visibility = View.GONE
        } else {
            binding.showErrorsBtn.text = getString(R.string.show_answers)
            binding.showErrorsBtn.setOnClickListener(this)
        }

        // The mistakes button stays hidden when there are no wrong ids.
        if (studyMode != STATE_MARATHON && !nonStop && wrongQuestions.size > 0) {
            binding.btnShowMistakes.text = getString(R.string.form_results_exam_my_mistakes)
            binding.btnShowMistakes.visibility = View.VISIBLE
            binding.btnShowMistakes.setOnClickListener(this)
        }

        // onNextTicketClick has no branch for theme errors, so the next button is hidden.
        if (studyMode == STATE_THEME_ERRORS) {
            binding.nextTicketBtn.applyVisibility(false)
        }

        binding.disableAds.setOnClickListener { v: View -> onInstallOfferClick(v) }
        val scrollView = findViewById<ViewGroup>(R.id.scrollView)
        scrollView.addView(rootView)

        // Updated tickets are not offered a repeat.
        if (studyMode == STATE_PAPER && !updatedTicket) showRepeatButton()
    }

    private fun isPassed(): Boolean {
        // Simulation rules depend on the country config: Poland needs examScore of at least 68,
        // Russia adds extra-question and per-block checks, and the rest only limit mistakes.
        return if (studyMode == STATE_SIMULATION) {
            when {
                DeviceConfig.AppConfig.isPoland() -> { examScore >= 68 }
                DeviceConfig.AppConfig.isRussia() -> {
                    // Up to the main exam size, a pass needs few enough mistakes overall and no
                    // block with two wrong answers.
                    if (questions.size <= ExamSettings.EXAM_QUESTIONS) {
                        questionsTotal - rightAnswers <= ExamSettings.allowedMistakes() && !hasGroupWithTwoMistakes()
                    } else {
                        // every additional question beyond the main exam must be answered correctly
                        questions.takeLast(questions.size - ExamSettings.EXAM_QUESTIONS).all {
                            // With more questions than the main exam size, only the added
                            // questions at the end are checked: each must be answered and not
                            // wrong, whatever happened in the main part.
                            val answer = userAnswers[questions.indexOf(it)]
                            answer != -1 && !wrongQuestions.contains(it!!.id)
                        }
                    }
                }
                else -> {
                    questionsTotal - rightAnswers <= ExamSettings.allowedMistakes()
                }
            }
        } else if (studyMode == STATE_EXPRESS) {
            // Needs strictly more than 70%, so 7 of 10 fails and 8 of 10 passes.
            rightAnswers.toFloat() / questionsTotal > 0.7f
        } else {
            questionsTotal - rightAnswers <= ExamSettings.MAX_MISTAKES
        }
    }

    private fun hasGroupWithTwoMistakes(): Boolean {
        // questions are grouped in blocks of five
        val grouped = questions.map { q ->
            val index = questions.indexOf(q)
            // Block number is index / 5, so indices 0 to 4 form block 0; wrong answers at indices
            // 6 and 8 put two misses in block 1 and make this true.
            index / 5 to (userAnswers[index] != -1 && !wrongQuestions.contains(q!!.id))
        }
        return grouped.groupBy({it.first}, {it.second})
            .any { it.value.count { rightAnswer -> !rightAnswer } >= 2 }
    }

    private fun showExpressResults() {
        // Guard for a call made before appContext is set.
        if (!::appContext.isInitialized) return

        val scrollView = findViewById<ViewGroup>(R.id.scrollView)
        // Clears the scroll view before the express layout is added.
        scrollView.removeAllViews()
        findViewById<View>(R.id.questionStripe).applyVisibility(false)
        val binding = ExpressResultBinding.inflate(layoutInflater)
        scrollView.addView(binding.root)
        rootView = binding.root
        binding.showErrorsButton.setOnClickListener(this)
        binding.nextTicketButton.setOnClickListener(this)

        val expressHelper = ExpressLevels.getInstance(appContext)
        // A missing category (-1) is clamped to index 0.
        val k = Math.max(expressCategory, 0)
        val expressCategoryFormat = appContext.resources.getStringArray(R.array.ExpressKnowledgeStatus)[k]
        binding.expressTitle.text = getString(R.string.ExpressResultTitle, expressCategoryFormat)

        binding.expressTime.text = "+$timeSpent"

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(rightAnswers.toFloat()))
        entries.add(PieEntry((questionsTotal - rightAnswers).toFloat()))

        val colors = IntArray(2)
        // The pie color uses the next level up, capped at 3: k = 0 gives 1, k = 2 gives 3, and k =
        // 3 stays 3.
        colors[0] = expressHelper.levelColor(appContext, if (k == 3) k else k + 1)
        colors[1] = getColorCompat(R.color.pieBackColor, appContext)
        val chart = binding.chart
        expressHelper.setupChart(chart, entries, colors, 91f)
        val questionFormat = rightAnswers.pluralize(appContext.resources.getStringArray(R.array.StartFragmentProgressUpPlural))
        val spannableString = SpannableString(
                questionFormat + '\n'.toString() +
                        rightAnswers + '\n'.toString() +
                        rightAnswers.pluralize(appContext.resources.getStringArray(R.array.QuestionPlural)) + " " +
                        appContext.resources.getString(R.string.ExpressOf) + " " + questionsTotal
        )
        spannableString.setSpan(RelativeSizeSpan(3.5f), spannableString.toString().indexOf('\n') + 1, spannableString.toString().lastIndexOf('\n'), 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), spannableString.toString().indexOf('\n') + 1, spannableString.toString().lastIndexOf('\n'), 0)
        spannableString.setSpan(RelativeSizeSpan(1.25f), spannableString.toString().lastIndexOf('\n') + 1, spannableString.length, 0)
        binding.pieCenterText.text = spannableString

        // Four bars start at width 0 and are widened 300 ms later, once the line layout has been
        // measured; before that, measuredWidth would still be 0.
        for (x in 0..3) {
            val line = View(appContext)
            line.layoutParams = ViewGroup.LayoutParams(
                0,
                DisplayUtils.dpToPx(appContext, 2f)
            )
            line.setBackgroundColor(expressHelper.getColors(appContext)[x])

            Handler(Looper.getMainLooper()).postDelayed({ animateScoreBar(line, binding, expressHelper, x)}, 300)

            binding.expressResultsProgressLineLayout.addView(line)
        }

        // One counter per level, with the same color index and reversed count as the bar above it,
        // so each bar and its number match.
        for (x in 0..3) {
            val weight = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            val view = LayoutInflater.from(appContext).inflate(R.layout.express_results_number, null,
            false)
            view.layoutParams = weight
            val count = view.findViewById<TextView>(R.id.questionsCount)
            count.text = expressHelper.getCount(3-x).toString()
            val circleIcon = view.findViewById<ImageView>(R.id.colorCircle)
            ImageViewCompat.setImageTintList(circleIcon, ColorStateList.valueOf(expressHelper.getColors(appContext)[x]))

            binding.expressResultsProgressNumbersLayout.addView(view)
        }
    }
}
