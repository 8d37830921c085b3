/*
 * Shows one quiz question with text or picture answers and handles choosing an answer, hints and,
 * in exam or marathon mode, a countdown. readArguments and restoreState fill the question,
 * selectedIndex and mode flags. setupViews then either renders a fresh question through
 * showQuestion or rebuilds the answered state through bindQuestion and showAnswerControls. Every
 * answer goes through chooseAnswer, which records the answer id, locks the answer views, reports
 * to RunExamForm and marks the result. secondsLeft is shared by startTimer, the countdown's ticks,
 * saved state and marathon time accounting. EventBus events, received only between onResume and
 * onPause, pause or resume the timer and apply a pending shouldAutoAdvance.
 */
package app.core

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.imageview.ShapeableImageView
import de.greenrobot.event.EventBus
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.fragments.PreferencesFragment
import ray.uk_test.R

class QuestionFragment : VideoQuestionFragment() {

    private lateinit var timerText: TextView
    /**
     * Assigned only in startTimer; cancelTimer checks isInitialized, so cancelling before any
     * start does nothing.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Position of the answer highlighted in confirmation mode, paired with its row view; set by
     * selectAnswerGroup. After recreation only the index is restored, paired with a placeholder
     * View.
     */
    private lateinit var possibleAnswerChosen: Pair<Int, View>

    /**
     * In exam mode the hint button acts as skip or next, and answers get a neutral blue mark
     * instead of right or wrong feedback.
     */
    private var isExam: Boolean = false

    /**
     * Becomes true once showHint runs; it is saved and restored so setupViews keeps the hint
     * visible after recreation.
     */
    private var hintOpen: Boolean = false

    /**
     * Set when an exam question is skipped without an answer; onAcceptClick then refuses to commit
     * the highlighted choice.
     */
    private var answerLocked: Boolean = false

    /**
     * Whole seconds left on this page's countdown. Zero means it has not started, so startTimer
     * begins from the full limit; otherwise it resumes, e.g. 20 becomes 20000 ms.
     */
    private var secondsLeft: Long = 0

    private var withoutHints: Boolean = false

    /**
     * Taken from StateEvent; canRunTimer refuses to start while it is true.
     */
    private var paused: Boolean = false

    /**
     * Set after answering; the next refresh event shows the answer controls.
     */
    private var shouldAutoAdvance: Boolean = false

    /**
     * Both bindings wrap the same root, assigned in createContentView; contentBinding gives access
     * to answersContainer.
     */
    private lateinit var binding: QuestionBinding
    private lateinit var contentBinding: ContentBinding

    override fun createContentView(inflater: LayoutInflater, savedInstanceState: Bundle?): View {
        binding = QuestionBinding.inflate(inflater)
        contentBinding = ContentBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Runs after arguments and state are read, so isExam, hintOpen and selectedIndex already hold
     * their final values here. Before any tick, the timer label shows the full limit, e.g. "50s"
     * for four answers.
     */
    override fun setupViews() {
        timerText = rootView.findViewById(R.id.timerText)

        if (AppConfig.isEnabled() && (isExam || isMarathon)) {
            PrefsHelper.setVisible(timerText, true)
            timerText.text = "${timeLimitMillis() / 1000}s"
        }
        if (withoutHints || AppConfig.isLimited()) {
            binding.btnShowHint.visibility = View.GONE
        } else {
            setupHintButton()
            // && binds tighter than ||, so an exam always hides the hint behind the button;
            // otherwise it is hidden only when the always-show preference is off and the hint was
            // never opened.
            if (!PreferencesFragment.isHintAlwaysShown(requireContext()) && !hintOpen || isExam) {
                binding.hintText.visibility = View.GONE
                binding.btnShowHint.visibility = View.VISIBLE
            } else {
                binding.btnShowHint.visibility = View.GONE
                binding.hintText.visibility = View.VISIBLE
            }
        }
        // Exam pages are always rebuilt as a question; renderPictureAnswers and renderTextAnswers
        // then show the earlier answer as selected instead of showing answer controls.
        if (selectedIndex == -1 || isExam) {
            showQuestion()
        } else {
            if (AppConfig.isEnabled()) {
                cancelTimer()
            }
            bindQuestion()
            showAnswerControls()
        }
    }

    /**
     * Switches the page to its answered layout: accept button hidden, hint text shown, and the
     * next button labelled to end the marathon or go to the next question.
     */
    fun showAnswerControls() {
        if (isExam) {
            binding.infoPanel.visibility = View.GONE
        }
        PrefsHelper.setVisible(binding.btnAcceptAnswer, false)
        binding.btnShowHint.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        binding.btnNext.visibility = View.VISIBLE
        if (isMarathon) {
            binding.btnNext.text = requireContext().getString(R.string.form_exam_end_marathon)
        } else {
            binding.btnNext.text = requireContext().getString(R.string.form_exam_next_question)
        }
        binding.btnNext.setOnClickListener { onMarathonOrNextClick(it) }
    }

    /**
     * Acts only when hosted by RunExamForm; a marathon goes to its result, any other mode
     * refreshes the current question.
     */
    private fun onMarathonOrNextClick(v: View) {
        if (requireActivity() is RunExamForm) {
            if (isMarathon) {
                (requireActivity() as RunExamForm).showAdThenResult()
            } else {
                (requireActivity() as RunExamForm).refreshCurrent()
            }
        }
    }

    /**
     * With auto-answer on, an answer is posted after 100 ms and sent only if this page is still
     * active. It is answer 1 in test mode and the right answer otherwise, and it is reported with
     * a null view.
     */
    fun showQuestion() {
        if (PreferencesFragment.isAutoAnswerEnabled(appContext!!)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (isActivePage()) {
                    val answer =
                        if (DeviceConfig.isTestMode()) 1 else question!!.rightAnswer
                    (requireActivity() as RunExamForm).onAnswerSelected(null, answer, question!!.score)
                }
            }, 100)
        }

        if (isExam) {
            binding.btnShowHint.text =
                requireContext().getString(if (AppConfig.isEnabled()) R.string.form_exam_skip else R.string.form_exam_next_question)
        } else {
            binding.btnShowHint.text = requireContext().getString(R.string.form_exam_show_hint)
        }

        val withConfirmation = PreferencesFragment.isAnswerConfirmationEnabled(appContext!!)

        if (withConfirmation) {
            if (isExam) {
                binding.btnAcceptAnswer.setText(R.string.form_exam_next_question)
            }
            binding.btnAcceptAnswer.setOnClickListener { onAcceptClick(it) }
        }

        // Cleared first so a repeated call does not stack a second set of answers.
        contentBinding.answersContainer.removeAllViews()

        if (question!!.hasMedia()) {
            renderPictureAnswers()
        } else {
            renderTextAnswers(withConfirmation)
        }
    }

    /**
     * Attaches the fade-in animation loaded from alpha_answer_in to the view.
     */
    private fun animateIn(v: View?) {
        v!!.animation = AnimationUtils.loadAnimation(context, R.anim.alpha_answer_in)
    }

    /**
     * Reveals the hint under a 150 ms layout transition that leaves the accept button's children
     * alone and fades the text in. After layout it scrolls to the bottom, and 100 ms later it
     * tells RunExamForm onPollToggle(true).
     */
    private fun showHint() {
        val transition = AutoTransition()
        transition.duration = 150
        transition.excludeChildren(binding.btnAcceptAnswer, true)
        TransitionManager.beginDelayedTransition(binding.contentLayout, transition)
        hintOpen = true
        binding.btnShowHint.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        binding.hintText.alpha = 0F
        binding.hintText.animate()
                .alpha(1F)
                .start()
        PrefsHelper.doAfterLayout(binding.hintText) {
            // Bottom scroll offset is content height minus viewport height, e.g. 1800 - 1200 = 600
            // px, animated from the current scrollY over 550 ms.
            val scrollEnd = binding.scrollView[0].height - binding.scrollView.height
            val range = ValueAnimator.ofInt(binding.scrollView.scrollY, scrollEnd)
            range.duration = 550
            range.interpolator = FastOutSlowInInterpolator()
            range.addUpdateListener { updateScroll(it) }
            range.start()
        }
        binding.scrollView.postDelayed({ showFormDelayed() }, 100)
    }

    /**
     * Applies each animated Int from the range animator as the scroll position.
     */
    private fun updateScroll(animation: ValueAnimator) {
        if (binding.scrollView == null) return
        binding.scrollView.scrollY = (animation.animatedValue as Int)
    }

    /**
     * Runs 100 ms after the hint opens, when the page may already have left its activity, so both
     * exception types are caught and only printed.
     */
    private fun showFormDelayed() {
        try {
            (requireActivity() as RunExamForm).onPollToggle(true)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            // The page left its activity within the delay.
            e.printStackTrace()
        }
    }

    /**
     * Questions with fewer than three answers get 35 s and the rest get 50 s, e.g. 2 answers give
     * 35000 and 4 answers give 50000.
     */
    fun timeLimitMillis() = when {
        question!!.answers.size < 3 -> 35000L
        else -> 50000L
    }

    /**
     * Registers for the onEvent handlers only while resumed, then starts the timer 50 ms later
     * through startTimerDelayed.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ startTimerDelayed() }, 50)
    }

    /**
     * secondsLeft keeps its value when the countdown is cancelled here, so the next startTimer
     * resumes where it stopped.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()

        if (AppConfig.isEnabled() && (isExam || isMarathon)) {
            cancelTimer()
        }
    }

    /**
     * Saves the hint state, the answer id, the seconds left, the highlighted position when there
     * is one, and the video position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("sis_hint_is_open", hintOpen)
        outState.putInt("sis_user_answer", selectedIndex)
        outState.putLong("sis_seconds_before_next_question", secondsLeft)
        if (::possibleAnswerChosen.isInitialized) {
            outState.putInt("sis_possible_answer_index", possibleAnswerChosen.first)
        }
        val anyPlayer = player
        if (videoEnabled && isActivePage() && anyPlayer != null) {
            // Playback at or past the end is saved as 0, so a restored video starts from the
            // beginning.
            val pos = if (anyPlayer.currentPosition >= anyPlayer.duration) 0L else anyPlayer.currentPosition
            outState.putLong("sis_video_pos", pos)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A saved answer applies only when the arguments gave none. Timer, highlight and video values
     * are restored only when AppConfig is enabled, and the highlight index defaults to -1.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            hintOpen = savedInstanceState.getBoolean("sis_hint_is_open")
            if (selectedIndex == -1) {
                selectedIndex = savedInstanceState.getInt("sis_user_answer", -1)
            }
            if (AppConfig.isEnabled()) {
                secondsLeft = savedInstanceState.getLong("sis_seconds_before_next_question")
                possibleAnswerChosen = Pair(savedInstanceState.getInt("sis_possible_answer_index", -1), View(appContext))
                if (videoEnabled) {
                    savedPosition = savedInstanceState.getLong("sis_video_pos")
                }
            }
        }
    }

    /**
     * selectedIndex defaults to -1, meaning not yet answered, and each mode flag defaults to
     * false.
     */
    override fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            question = arguments.getParcelable("question_for_fragment")
            selectedIndex = arguments.getInt(QuestionPagerAdapter.KEY_USER_ANSWER, -1)
            isExam = arguments.getBoolean(QuestionPagerAdapter.KEY_IS_SIMULATION, false)
            isMarathon = arguments.getBoolean("arg_is_marathon", false)
            withoutHints = arguments.getBoolean(QuestionPagerAdapter.KEY_WITHOUT_HINTS)
        }
    }

    /**
     * Commits the highlighted answer as confirmed through chooseAnswer, unless an exam skip has
     * locked the page.
     */
    private fun onAcceptClick(v: View) {
        if (!answerLocked) {
            if (possibleAnswerChosen.second != null) {
                chooseAnswer(possibleAnswerChosen.second, possibleAnswerChosen.first, true)
            }
        }
    }

    /**
     * Fills the fixed slots answer1 to answer4 in order, giving each its image and a 1 dp grey
     * stroke. Backgrounds are mutated so stroke changes do not reach other views sharing the
     * drawable state. In an exam the earlier answer, matched by id rather than position, gets a 2
     * dp blue stroke. Clicks are wired only while unanswered.
     */
    fun renderPictureAnswers() {
        val picturesAnswersLayout = inflater.inflate(R.layout.picture_answers, null)
        contentBinding.answersContainer.addView(picturesAnswersLayout)
        val variants = listOf<ViewGroup>(
                picturesAnswersLayout.findViewById(R.id.answer1),
                picturesAnswersLayout.findViewById(R.id.answer2),
                picturesAnswersLayout.findViewById(R.id.answer3),
                picturesAnswersLayout.findViewById(R.id.answer4)
        )
        val images = question!!.loadImages(appContext!!)
        for (i in 0 until question!!.answers.size) {
            (variants[i][0] as ShapeableImageView).setImageDrawable(images[i])
            val unwrappedDrawable = variants[i].background.mutate() as GradientDrawable
            unwrappedDrawable.setStroke(PrefsHelper.dpToPx(1), Color.parseColor("#dcdcdc"))
            variants[i].background = unwrappedDrawable
            if (isExam && selectedIndex == question!!.answers[i].id) {
                val unwrapped = variants[i].background.mutate() as GradientDrawable
                unwrapped.setStroke(PrefsHelper.dpToPx(2), PrefsHelper.colorOf(R.color.mainBlue, appContext!!))
                variants[i].background = unwrapped
            }
            if (selectedIndex == -1) {
                variants[i].setOnClickListener { onPictureAnswerClick(i, it) }
            }
        }
    }

    /**
     * Guards against a second tap after an answer id is already stored.
     */
    private fun onPictureAnswerClick(index: Int, view: View) {
        if (selectedIndex == -1) {
            chooseAnswer(view, index, false)
        }
    }

    /**
     * Builds one row per answer, with the marker icon depending on confirmation mode. Unanswered
     * rows are clickable, and a highlight restored after recreation is applied again. Answered
     * rows are locked, and the row whose id matches selectedIndex is selected.
     */
    fun renderTextAnswers(withConfirmation: Boolean) {
        val radios = ArrayList<ViewGroup>()
        for (i in 0 until question!!.answers.size) {
            val answerVariantView = inflater.inflate(R.layout.answer_variant, null) as ViewGroup
            radios.add(answerVariantView)
            val ivStatus = answerVariantView.findViewById<ImageView>(R.id.ivAnswerStatus)
            ivStatus.setImageResource(if (withConfirmation) R.drawable.ic_radiobutton_empty_svg else R.drawable.selector_answer_marker)
            if (selectedIndex == -1) {
                if (::possibleAnswerChosen.isInitialized) {
                    if (possibleAnswerChosen.first == i) {
                        // radios holds only the rows built so far, but the current row was just
                        // added, so indexOf returns i.
                        selectAnswerGroup(radios, answerVariantView)
                    }
                }
                answerVariantView.setOnClickListener {
                    onAnswerVariantClick(withConfirmation, radios, answerVariantView, i, it)
                }
            } else {
                answerVariantView.isClickable = false
                if (question!!.answers[i].id == selectedIndex) {
                    answerVariantView.isSelected = true
                }
            }
            val tvVariant = answerVariantView.findViewById<TextView>(R.id.tvVariant)
            tvVariant.text = PrefsHelper.fromHtml(question!!.answers[i].text)
            contentBinding.answersContainer.addView(answerVariantView)
        }
    }

    /**
     * Uses a short 80 ms transition. With confirmation a tap only highlights the row and shows the
     * accept button; without it the tap commits at once.
     */
    private fun onAnswerVariantClick(
        withConfirmation: Boolean,
        radios: ArrayList<ViewGroup>,
        answerVariantView: ViewGroup,
        index: Int,
        v: View
    ) {
        val transition = AutoTransition()
        transition.duration = 80
        transition.excludeChildren(binding.btnShowHint, true)
        transition.excludeChildren(binding.btnAcceptAnswer, true)
        TransitionManager.beginDelayedTransition(binding.contentLayout, transition)
        if (withConfirmation) {
            selectAnswerGroup(radios, answerVariantView)
            return
        }
        chooseAnswer(v, index, withConfirmation)
    }

    /**
     * Turns a tapped position into an answer, stores its id in selectedIndex and checks it against
     * rightAnswer. It then locks every sibling view, reports to RunExamForm once and shows
     * feedback for the mode.
     */
    fun chooseAnswer(view: View, answerIndex: Int, confirmed: Boolean) {
        // A view already removed from its parent, e.g. by a re-render, is ignored.
        if (view.parent == null) return
        // answerIndex is a position, while selectedIndex and rightAnswer hold answer ids.
        val actualValue = question!!.answers[answerIndex].id
        selectedIndex = actualValue
        val isRightAnswer = isCorrectAnswer(selectedIndex, question)
        val transition = AutoTransition()
        transition.duration = 150
        transition.excludeChildren(binding.btnShowHint, true)
        TransitionManager.beginDelayedTransition(binding.contentLayout, transition)
        if (confirmed) {
            PrefsHelper.changeVisibility(binding.btnAcceptAnswer, false, !isRightAnswer || isExam)
        }
        val viewGroup = view.parent as ViewGroup
        var freshChoice = false
        // Only a view that is still clickable counts as a fresh choice, so calls on already locked
        // views do not report again.
        if (view.isClickable) {
            view.isSelected = true
            freshChoice = true
        }
        for (i in 0 until viewGroup.childCount) {
            val anyView = viewGroup.getChildAt(i)
            anyView.isClickable = false
            anyView.isPressed = false
            if (isExam) {
                anyView.isLongClickable = false
            }
        }
        // A negative answer id stops here after locking, with no report or feedback.
        if (selectedIndex < 0) return
        try {
            if (freshChoice && requireActivity() is RunExamForm) {
                (requireActivity() as RunExamForm).onAnswerSelected(view, selectedIndex, question!!.score)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        if (!isExam) {
            if (isRightAnswer) {
                if (question!!.hasMedia()) {
                    val unwrapped = (view.background.mutate()) as GradientDrawable
                    unwrapped.setStroke(PrefsHelper.dpToPx(2), PrefsHelper.colorOf(R.color.question_right, requireContext()))
                    view.background = unwrapped
                } else {
                    val ivStatus = view.findViewById<View>(R.id.ivAnswerStatus) as ImageView
                    ivStatus.setImageResource(R.drawable.ic_radiobutton_right_svg)
                }
                // The right mark stays visible; answer controls appear on the next RefreshEvent.
                shouldAutoAdvance = true
            } else {
                // With hint-on-mistake on, the answered layout with the hint appears at once
                // instead of a red mark.
                if (PreferencesFragment.isShowHintOnMistake(appContext!!)) {
                    bindQuestion()
                    showAnswerControls()
                    if (!hintOpen) animateIn(binding.hintText)
                    animateIn(binding.contentLayout)
                } else {
                    if (question!!.hasMedia()) {
                        val unwrapped = (view.background.mutate()) as GradientDrawable
                        unwrapped.setStroke(PrefsHelper.dpToPx(2), PrefsHelper.colorOf(R.color.question_mistake, requireContext()))
                        view.background = unwrapped
                    } else {
                        val ivStatus = view.findViewById<View>(R.id.ivAnswerStatus) as ImageView
                        ivStatus.setImageResource(R.drawable.ic_radiobutton_wrong_svg)
                    }
                    shouldAutoAdvance = true
                    if (isMarathon) {
                        bindQuestion()
                        showAnswerControls()
                    }
                }
            }
            // Marathon pages stop their countdown when answered and add the elapsed seconds, e.g.
            // a 50 s limit with 32 s left adds 18.
            if (isMarathon) {
                cancelTimer()
                // The time this page's countdown has run; zero left means it never started.
                if (AppConfig.isEnabled() && isMarathon && secondsLeft != 0L) {
                    (requireActivity() as RunExamForm).addTimeSpentBy((timeLimitMillis() / 1000 - secondsLeft).toInt())
                }
            }
        } else {
            // Exam answers get only a blue mark; text rows change their icon only when confirmed.
            if (question!!.hasMedia()) {
                val unwrapped = (view.background.mutate()) as GradientDrawable
                unwrapped.setStroke(PrefsHelper.dpToPx(2), PrefsHelper.colorOf(R.color.mainBlue, requireContext()))
                view.background = unwrapped
            } else {
                if (confirmed) {
                    val ivStatus = view.findViewById<View>(R.id.ivAnswerStatus) as ImageView
                    ivStatus.setImageResource(R.drawable.ic_radiobutton_checked_svg)
                }
            }
            if (AppConfig.isEnabled()) {
                cancelTimer()
            }
        }
    }

    /**
     * Behaves like a radio group: every other row is emptied, the chosen row is marked, its
     * position and view are stored, and the accept button is shown.
     */
    fun selectAnswerGroup(radios: ArrayList<ViewGroup>, selectedRadio: ViewGroup) {
        for (radio in radios) {
            if (radio != selectedRadio) {
                radio.findViewById<ImageView>(R.id.ivAnswerStatus).setImageResource(R.drawable.ic_radiobutton_empty_svg)
            }
        }
        selectedRadio.findViewById<ImageView>(R.id.ivAnswerStatus).setImageResource(R.drawable.ic_radiobutton_choosed_empty_svg)
        possibleAnswerChosen = Pair(radios.indexOf(selectedRadio), selectedRadio)
        PrefsHelper.setVisible(binding.btnAcceptAnswer, true)
    }

    /**
     * Starts the countdown once the video is ready; canRunTimer still decides whether it runs.
     */
    override fun onVideoReady() {
        startTimer()
    }

    /**
     * Starts the timer 100 ms later only if no countdown has begun, so a partly run countdown is
     * not restarted here.
     */
    override fun onAfterVisibilityChange() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ startTimerIfZero() }, 100)
    }

    /**
     * Called by EventBus for RefreshEvent; it applies a pending auto-advance once and then clears
     * the flag.
     */
    fun onEvent(refreshEvent: RefreshEvent) {
        if (shouldAutoAdvance) {
            bindQuestion()
            showAnswerControls()
            shouldAutoAdvance = false
        }
    }

    /**
     * The countdown needs the feature enabled, exam or marathon mode, an active page, autoplay or
     * no video, no answer yet, and no pause.
     */
    fun canRunTimer() = AppConfig.isEnabled()
            && (isExam || isMarathon)
            && isActivePage()
            && (autoPlay || !videoEnabled)
            && selectedIndex == -1
            && !paused

    private fun startTimerDelayed() {
        startTimer()
    }

    private fun startTimerIfZero() {
        if (secondsLeft == 0L) {
            startTimer()
        }
    }

    /**
     * Any running countdown is cancelled first, so only one runs. It starts from the full limit
     * when secondsLeft is 0, otherwise from secondsLeft, e.g. 12 gives 12000 ms.
     */
    fun startTimer() {
        if (AppConfig.isEnabled() && canRunTimer()) {
            cancelTimer()
            timerText.visibility = View.VISIBLE
            var millis = timeLimitMillis()
            if (secondsLeft == 0L) {
                secondsLeft = millis / 1000
            } else {
                millis = secondsLeft * 1000
            }
            timerText.text = "${secondsLeft}s"
            timer = QuestionCountDownTimer(millis).start()
        }
    }

    /**
     * Does nothing when the feature is off or no countdown was ever created; secondsLeft is left
     * unchanged.
     */
    fun cancelTimer() {
        if (!AppConfig.isEnabled()) return
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * Inactive pages ignore it. A pause cancels the countdown, and a resume restarts it from
     * secondsLeft through startTimer.
     */
    fun onEvent(stateEvent: StateEvent) {
        if (!isActivePage()) return
        paused = stateEvent.isPaused
        if (paused) {
            cancelTimer()
        } else {
            startTimer()
        }
    }

    fun setupHintButton() {
        binding.btnShowHint.setOnClickListener { onHintClick(it) }
    }

    /**
     * In an exam the button skips: an unanswered page is locked, then RunExamForm refreshes the
     * current question. In other modes it opens the hint.
     */
    private fun onHintClick(v: View) {
        if (isExam) {
            if (requireActivity() is RunExamForm) {
                if (selectedIndex == -1) {
                    answerLocked = true
                }
                (requireActivity() as RunExamForm).refreshCurrent()
            }
        } else {
            showHint()
        }
    }

    companion object QuestionHelper {
        /**
         * Compares an answer id, not a position, with the question's rightAnswer.
         */
        fun isCorrectAnswer(variant: Int, question: Question?) = question!!.rightAnswer == variant

        /**
         * The tag lookup ensures only one image dialog is shown at a time; any exception from show
         * is swallowed, so a failure just means no dialog appears.
         */
        fun showQuestionImage(fragment: Fragment, question: Question?) {
            val dialog = AnswerImageDialog()
            val bundle = Bundle()
            bundle.putParcelable("question_extra", question)
            dialog.arguments = bundle
            if (fragment.requireActivity().supportFragmentManager.findFragmentByTag("question_image_fragment_tag") == null) {
                try {
                    dialog.show(fragment.requireActivity().supportFragmentManager, "question_image_fragment_tag")
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Ticks every 500 ms. On finish an exam moves on through refreshCurrent, while a marathon
     * records its time and shows the result.
     */
    inner class QuestionCountDownTimer(private val millis: Long) : CountDownTimer(millis, 500) {
        override fun onFinish() {
            if (requireActivity() is RunExamForm) {
                if (isExam) {
                    (requireActivity() as RunExamForm).refreshCurrent()
                }
                if (isMarathon) {
                    (requireActivity() as RunExamForm).addTimeSpentBy(((millis - secondsLeft) / 1000).toInt())
                    (requireActivity() as RunExamForm).showAdThenResult()
                }
            }
        }

        /**
         * Skips updates once appContext is null. Seconds are floored, e.g. 10999 ms shows 10, and
         * at 10 s or less the label switches to the warning background and error color.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (appContext == null) return
            secondsLeft = millisUntilFinished / 1000
            timerText.text = "${secondsLeft}s"
            timerText.background = ContextCompat.getDrawable(appContext!!, if (secondsLeft > 10) R.drawable.question_timer_back else R.drawable.question_timer_triggered_back)
            timerText.setTextColor(ContextCompat.getColor(appContext!!, if (secondsLeft > 10) R.color.mainWhite else R.color.error))
        }
    }
}
