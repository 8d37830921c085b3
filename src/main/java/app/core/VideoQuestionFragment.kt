/*
 * Shows one question (text, optional picture, optional video) and, once an answer is known,
 * redraws the answer list so the chosen and the right variants are marked, adding a koap link
 * under wrong answers. Subclasses supply argument reading, the content view, state restore and
 * view setup. onCreateView reads arguments and builds the view, then onViewCreated fills the
 * question, decides whether video is enabled, and calls restoreState then setupViews. For video,
 * each onResume builds a fresh ExoPlayer in initPlayer and each onPause saves the position and
 * releases it. PlayerEventListener shares savedPosition and autoPlay with the fragment to restore
 * the position and do one-time layout work.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.imageview.ShapeableImageView
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.ui.RunExamForm
import ray.uk_test.R

abstract class VideoQuestionFragment : BaseFragment() {
    /**
     * Nullable, but onViewCreated, bindQuestion and the player code all dereference it with !!, so
     * it must be set by the time the view is created.
     */
    var question: Question? = null
    var isMarathon: Boolean = false
    /**
     * Starts false and is set to true by the listener on the first settled READY state; after that
     * the first-ready layout swap is skipped, initPlayer hides the caching spinner, and
     * setupOnVisibility starts saving the position.
     */
    var autoPlay: Boolean = false
    lateinit var inflater: LayoutInflater
    /**
     * Set only in onViewCreated when no question bitmap loads in an exam or video app; it gates
     * initPlayer in onResume and savePlayerState in onPause.
     */
    var videoEnabled: Boolean = false
    lateinit var rootView: View
    var player: ExoPlayer? = null
    /**
     * Player position in milliseconds; written on pause, hide and restart, and read by the
     * listener on READY to seek back.
     */
    var savedPosition: Long = 0
    var savedWindowIndex: Int = 0
    var appContext: Context? = null
    /**
     * Compared against each answer's number field, not its list position; -1 matches no answer.
     */
    var selectedIndex: Int = -1

    protected abstract fun restoreState(savedInstanceState: Bundle?)

    protected abstract fun readArguments(arguments: Bundle?)

    protected abstract fun setupViews()

    protected abstract fun createContentView(inflater: LayoutInflater, savedInstanceState: Bundle?): View

    /**
     * Only attaches the fade-in animation to the view instead of calling startAnimation; the !!
     * throws for a null view.
     */
    fun fadeInView(view: View?) {
        view!!.animation = AnimationUtils.loadAnimation(context, R.anim.alpha_answer_in)
    }

    /**
     * Rebuilds the answer list from scratch, so it can run again for a new selection. It needs the
     * view to exist, and question and inflater to be set.
     */
    fun bindQuestion() {
        val answersList = requireView().findViewById<ViewGroup>(R.id.answersList)!!
        answersList.removeAllViews()

        val koapContainer: View? = requireView().findViewById(R.id.koapLayout)
        val koapLabelView = requireView().findViewById<TextView>(R.id.tvAdsComment)

        // Computed once and passed to both layout builders so every row is judged against the same
        // result.
        val isAnswerCorrect = QuestionFragment.isCorrectAnswer(selectedIndex, question)

        // Only the first answer's media decides between the picture grid and text rows for the
        // whole list.
        if (question!!.answers[0].media != null) {
            addPictureAnswers(isAnswerCorrect)
        } else {
            addTextAnswers(isAnswerCorrect)
        }

        // The koap container is only shown or hidden inside this branch; for a right answer, or
        // with koap off, it keeps its current visibility.
        if (!isAnswerCorrect && AppConfig.isKoapEnabled()) {
            val koapResolver = KoapResolver.create(context)
            val koap = koapResolver.findKoap(question!!.id)
            if (StringUtils.isBlank(koap)) {
                koapContainer!!.isVisible = false
            } else {
                koapContainer!!.isVisible = true
                try {
                    val koapName = koapResolver.findKoapTitle(koap)
                    var koapPlaceHolder = koap.replace(" ", "\u00A0").replace(".", ".\uFEFF")
                    var captionSize = 0
                    if (!StringUtils.isBlank(koapName)) {
                        val koapNameCopy = StringUtils.capitalize(koapName)
                        // The placeholder is wrapped by the ExamKoapTemplate format string before
                        // the capitalized title is put in front of it.
                        koapPlaceHolder =
                            requireContext().getString(R.string.ExamKoapTemplate, koapPlaceHolder)
                        koapPlaceHolder = "$koapNameCopy $koapPlaceHolder"
                        // Title length plus the joining space, so the spans start right after the
                        // title. E.g. a 4-character title gives 5, and underline and colour cover
                        // index 5 to the end. With no title this stays 0 and the whole text is
                        // styled.
                        captionSize = koapNameCopy.length + 1
                    }
                    val spannableString = SpannableString(koapPlaceHolder)
                    spannableString.setSpan(
                        UnderlineSpan(), captionSize, koapPlaceHolder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(requireContext(), R.color.secondaryTextColor)
                        ), captionSize, koapPlaceHolder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    koapLabelView!!.text = spannableString
                } catch (e: Exception) {
                    koapLabelView!!.text = koap
                }

                // Attached in both the styled and fallback cases; passes the koap value with a
                // fixed link and label to ShareHelper.openKoap.
                koapLabelView!!.setOnClickListener { view ->
                    ShareHelper.openKoap(
                            requireActivity(),
                            "https://play.google.com/store/apps/details?id=org.fenromex&referrer=utm_source%3Dexam_pdd%26utm_term%3Dticket_link%26utm_content%3Dticket_koap%26utm_campaign%3Dcross_app_promotion_ticket",
                            koap,
                            "Прохождение билета/"
                        )
                }
            }
        }
    }

    /**
     * Adds one non-clickable row per answer. Selected and right gets the right icon and "your
     * answer right". Selected and wrong gets the wrong icon and "your answer". Unselected but
     * right gets the right icon and "right answer". E.g. rightAnswer 2 and selectedIndex 3 mark
     * row 3 wrong and row 2 as the right answer.
     */
    private fun addTextAnswers(isCorrect: Boolean) {
        for (answerId in 0 until question!!.answers.size) {
            // Inflated without a parent, so the row gets default layout params when added to
            // answersList.
            val answerView = inflater.inflate(R.layout.answer_variant, null) as ViewGroup
            answerView.isClickable = false
            answerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.secondBackgroundColor))
            val answerStatusIcon = answerView.findViewById<ImageView>(R.id.ivAnswerStatus)
            val answerCaption = answerView.findViewById<TextView>(R.id.tvAnswerDesc)
            val answerVariant = answerView.findViewById<View>(R.id.tvVariant) as TextView

            answerVariant.text = HtmlCompat.fromHtml(question!!.answers[answerId].text, 0)
            if (question!!.answers[answerId].number == selectedIndex) {
                answerCaption.visibility = View.VISIBLE

                if (isCorrect) {
                    answerStatusIcon.setImageResource(R.drawable.ic_radiobutton_right_svg)
                    answerCaption.setText(R.string.your_answer_right)

                    fadeInView(answerCaption)
                } else {
                    answerStatusIcon.setImageResource(R.drawable.ic_radiobutton_wrong_svg)
                    answerCaption.setText(R.string.your_answer)

                    fadeInView(answerCaption)
                }
            } else {
                if (question!!.answers[answerId].number == question!!.rightAnswer) {
                    answerCaption.visibility = View.VISIBLE
                    answerStatusIcon.setImageResource(R.drawable.ic_radiobutton_right_svg)
                    answerCaption.setText(R.string.right_answer)
                    fadeInView(answerCaption)
                } else {
                    // Other rows only get the empty icon; their caption keeps the visibility set
                    // in the layout.
                    answerStatusIcon.setImageResource(R.drawable.ic_radiobutton_empty_svg)
                }
            }

            val answersList: ViewGroup = requireView().findViewById(R.id.answersList)!!
            answersList.addView(answerView)
        }
    }

    /**
     * Fills a fixed grid of four slots in answer order, so it expects at most four answers; unused
     * slots keep their layout state.
     */
    private fun addPictureAnswers(isCorrect: Boolean) {
        val answerView = inflater.inflate(R.layout.picture_answers, null)
        val subAnswersList = requireView().findViewById<ViewGroup>(R.id.answersList)
        subAnswersList.addView(answerView)

        val subAnswers = listOf<ViewGroup>(
            answerView.findViewById(R.id.answer1),
            answerView.findViewById(R.id.answer2),
            answerView.findViewById(R.id.answer3),
            answerView.findViewById(R.id.answer4)
        )

        // Drawables are indexed in step with question.answers.
        val drawables = question!!.loadImages(appContext!!)
        val answersCount = question!!.answers.size
        for (answerId in 0 until answersCount) {
            // Each slot's first child must be a ShapeableImageView, or this cast throws.
            val ansImage = subAnswers[answerId].get(0) as ShapeableImageView
            ansImage.setImageDrawable(drawables[answerId])

            // With a right answer the selected slot is the one to highlight; otherwise the right
            // one is. E.g. right 1 and selected 4: slot 1 gets the question_right stroke, slot 4
            // gets question_mistake, and the rest get a thin grey stroke.
            val isRightAnswer =
                if (isCorrect) {
                    question!!.answers[answerId].number == selectedIndex
                } else {
                    question!!.rightAnswer == question!!.answers[answerId].number
                }

            if (isRightAnswer) {
                // mutate() gives this slot its own drawable state, so changing the stroke does not
                // alter other views that share the background resource; the cast needs a
                // GradientDrawable background.
                val bg = subAnswers[answerId].background.mutate() as GradientDrawable
                bg.setStroke(dp(2), color(R.color.question_right, requireContext()))
                subAnswers[answerId].background = bg
            } else if (!isCorrect && question!!.answers[answerId].number == selectedIndex) {
                val bg = subAnswers[answerId].background.mutate() as GradientDrawable
                bg.setStroke(dp(2), color(R.color.question_mistake, requireContext()))
                subAnswers[answerId].background = bg
            } else {
                val bg = subAnswers[answerId].background.mutate() as GradientDrawable
                bg.setStroke(dp(1), Color.parseColor("#dcdcdc"))
                subAnswers[answerId].background = bg
            }
        }
    }

    open fun onAfterVisibilityChange() {}

    /**
     * On hide, pauses without releasing and keeps the position, but only once video has reached
     * its first ready state. The subclass hook runs on every change unless question is null.
     */
    override fun setupOnVisibility(isVisible: Boolean) {
        if (question == null) {
            return
        }
        if (!isVisible) {
            if (videoEnabled && autoPlay) {
                savedPosition = player!!.currentPosition
                player!!.playWhenReady = false
            }
        }
        onAfterVisibilityChange()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept for later inflation of answer rows in addTextAnswers and addPictureAnswers.
        this.inflater = inflater

        // A static AppCompat switch, so it affects vector loading for the whole process, not only
        // this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        appContext = context
        // Runs before createContentView so subclasses can use their arguments when building the
        // view; with no container, no view is created.
        readArguments(arguments)

        if (container == null) return null

        rootView = createContentView(inflater, savedInstanceState)

        return rootView
    }

    open fun onVideoReady() {

    }

    /**
     * One instance is added to each player built by initPlayer; it reaches back into the fragment
     * for player, savedPosition and autoPlay.
     */
    class PlayerEventListener(
        private val binding: ContentBinding,
        private val fragment: VideoQuestionFragment
    ) :
        Player.Listener {

        /**
         * Hides the play button as soon as playback starts; stopping does not show it again.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.playBtnLayout.setVisible(false)
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 3: ready, 4: ended
            when (playbackState) {
                // Shows the restart label; playWhenReady is set, but playback resumes only after
                // onRestartClick seeks to 0.
                Player.STATE_ENDED -> {
                    fragment.player?.playWhenReady = true
                    binding.tvRestartVideo.setVisible(true)
                }

                // A READY state at a different position seeks to savedPosition and returns, and
                // the seek normally brings another READY. E.g. saved 4000 and current 0 seek to
                // 4000, then the next READY at 4000 shows the play button. The rest runs once: it
                // sizes the player view to the placeholder's height, swaps them, hides the spinner
                // and calls onVideoReady.
                Player.STATE_READY -> {
                    if (fragment.player!!.isPlaying)
                        return
                    if (fragment.savedPosition != fragment.player!!.currentPosition) {
                        fragment.player!!.seekTo(fragment.savedPosition)
                        return
                    }
                    binding.playBtnLayout.setVisible(true)
                    binding.tvRestartVideo.setVisible(false)

                    if (fragment.autoPlay)
                        return

                    fragment.autoPlay = true

                    val layoutParams = binding.exoPlayerView.layoutParams
                    layoutParams.height = binding.videoPlaceHolder.height
                    binding.exoPlayerView.layoutParams = layoutParams

                    binding.exoPlayerView.setVisible(true)
                    binding.videoPlaceHolder.setVisible(false)
                    binding.cachingVideoProgress.setVisible(false)
                    fragment.onVideoReady()
                }
            }
        }

        /**
         * Handles only ExoPlaybackException. It reports the type name with the question id to
         * analytics, then shows the error in the UI.
         */
        override fun onPlayerError(error: PlaybackException) {
            if (error !is ExoPlaybackException) return
            val type = when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> "TYPE_SOURCE"
                ExoPlaybackException.TYPE_RENDERER -> "TYPE_RENDERER"
                ExoPlaybackException.TYPE_UNEXPECTED -> "TYPE_UNEXPECTED"
                ExoPlaybackException.TYPE_REMOTE -> "TYPE_REMOTE"
                4 -> "TYPE_OUT_OF_MEMORY"
                else -> "TYPE_UNKNOWN"
            }
            Analytics.reportPlayerError(type, error.message, fragment.question!!.id)
            error.printStackTrace()
            // Passes the raw numeric type, which showVideoError uses to choose the message.
            fragment.postVideoError(binding, error.type)
        }
    }

    private fun onPlayClick(binding: ContentBinding, view: View) {
        player?.playWhenReady = true
        binding.playBtnLayout.setVisible(false)
    }

    private fun onRestartClick(binding: ContentBinding, view: View) {
        player?.seekTo(0)
        savedPosition = 0
        player?.playWhenReady = true
        binding.tvRestartVideo.setVisible(false)
    }

    /**
     * TYPE_SOURCE shows the connection message; any other type is formatted into the loading-error
     * string as its number.
     */
    private fun showVideoError(binding: ContentBinding, errorCode: Int) {
        binding.cachingVideoError.visibility = View.VISIBLE
        binding.cachingVideoProgress.visibility = View.GONE
        if (errorCode == ExoPlaybackException.TYPE_SOURCE) {
            binding.errorText.text = requireContext().resources.getString(R.string.error_check_connection)
        } else {
            binding.errorText.text = String.format(
                requireContext().resources.getString(R.string.error_loading_video),
                errorCode
            )
        }
    }

    private fun postVideoError(binding: ContentBinding, errorCode: Int) {
        // Skips the update when the fragment is detached or has no activity; otherwise it posts
        // the update to the main thread.
        if (!isAdded) return
        if (lifecycleActivity == null) return

        requireActivity().runOnUiThread {
            showVideoError(binding, errorCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new player is built on every resume because onPause releases the old one.
        if (videoEnabled) {
            initPlayer()
        }
    }

    private fun createDataSource(): DataSource {
        // Reads media from the app's assets; used only by non-exam builds.
        return AssetDataSource(requireActivity())
    }

    /**
     * Sizes the video area, builds the player, picks a data source, prepares it, restores the
     * position when restoring, and wires the listener and buttons. Each retry runs it again.
     */
    private fun initPlayer() {
        val binding = ContentBinding.bind(requireView())
        binding.videoLayout.visibility = View.VISIBLE
        binding.exoPlayerView.useController = false

        val layoutParams = binding.videoLayout.layoutParams

        var screenWidth = appContext!!.resources.getDimension(R.dimen.ExamQuestionImage).toInt()
        // A dimension of -1 makes it fall back to screenWidth(activity).
        if (screenWidth == -1) {
            screenWidth = screenWidth(requireActivity())
        }

        // Video area height as a fraction of its width
        val rate = if (AppConfig.isExamApp()) 0.56f else 0.65f

        // E.g. width 320 gives height 179 in the exam app (320 × 0.56 = 179.2, truncated) and 208
        // otherwise.
        layoutParams.height = (screenWidth * rate).toInt()

        binding.videoLayout.layoutParams = layoutParams

        // Create the player
        val renderersFactory = DefaultRenderersFactory(appContext!!)

        val trackSelector = DefaultTrackSelector(appContext!!)

        val bufferControl = DefaultLoadControl()

        player = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(bufferControl)
            .build()

        // Bind the player to the view.
        binding.exoPlayerView.setPlayer(player)

        // Exam builds read through a CacheDataSource over CacheProvider's cache. The upstream
        // depends on whether DownloadCache reports this media as ready. Other builds read from
        // assets.
        val factory: DataSource.Factory = if (AppConfig.isExamApp()) {
            val cache = CacheProvider.getOrCreate(appContext!!)
            val upstreamDataSourceFactory: DataSource.Factory =
                if (DownloadCache.getInstance(appContext!!).isMediaReady(
                        Pair(
                            question!!.media!!,
                            false
                        )
                    )
                ) {
                    // Media already in the download cache
                    val userAgent = Util.getUserAgent(appContext!!, "ray_prawo_jazdy")
                    DefaultDataSourceFactory(appContext!!, userAgent)
                } else {
                    LocalizedHttpDataSourceFactory("ExoplayerDemo")
                }
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(
                upstreamDataSourceFactory
            )
        } else {
            // Each createDataSource call makes a new AssetDataSource.
            DataSource.Factory { this@VideoQuestionFragment.createDataSource() }
        }

        val contentSource = ProgressiveMediaSource.Factory(factory).createMediaSource(
            MediaItem.fromUri(Uri.parse(question!!.getVideoUrl(appContext!!)))
        )
        player!!.prepare(contentSource)

        // Uses the window index and position saved by savePlayerState when the fragment is
        // restoring.
        if (isRestoring) player!!.seekTo(savedWindowIndex, savedPosition)
        // Added after prepare, on the newly built player only.
        player!!.addListener(PlayerEventListener(binding, this))

        binding.playButton.setOnClickListener { view -> onPlayClick(binding, view) }

        binding.tvRestartVideo.setOnClickListener { view -> onRestartClick(binding, view) }

        binding.cachingVideoError.setVisible(false)
        // The caching spinner is shown only until the first ready state has set autoPlay.
        binding.cachingVideoProgress.setVisible(!autoPlay)

        // Retry releases this player and builds a whole new one through initPlayer.
        binding.retryButton.setOnClickListener { view ->
            player?.release()
            initPlayer()
        }
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        // Whether a bitmap loads decides the mode: with one, the image is shown and clickable;
        // without one, video may be enabled. That flag must be set here, before onResume calls
        // initPlayer.
        val image = question!!.loadBitmap(appContext!!)

        val imageView: ImageView = view.findViewById(R.id.questionImage)
        if (image == null) {
            if (AppConfig.isExamApp() || AppConfig.isVideoApp()) {
                if (question!!.media != "null") {
                    videoEnabled = true
                }
            }
        } else {
            imageView.setOnClickListener { view -> onImageClick(view) }
            imageView.setImageBitmap(image)
            imageView.visibility = View.VISIBLE
        }

        val text: TextView = view.findViewById(R.id.questionText)
        text.text = formatText(question!!.text!!)

        view.findViewById<View>(R.id.questionProblem)
            .setVisible(
                AppConfig.isExamApp()
            )
        view.findViewById<View>(R.id.questionProblem).setOnClickListener { view -> onProblemClick(view) }

        // Subclass state is restored before setupViews, so view setup can use it.
        restoreState(savedState)
        setupViews()

        if (!AppConfig.hasComments()) {
            val comment = view.findViewById<TextView>(R.id.commentText)
            val oldComment = view.findViewById<TextView>(R.id.hintText)

            // Prefers commentText and falls back to hintText in layouts that do not have it.
            CommentLoader.loadComment(requireActivity(), comment ?: oldComment, question!!.comment)
        }
    }

    private fun onImageClick(v: View) {
        ExpressLevels.trackImageClick()
        QuestionFragment.showQuestionImage(this, question)
    }

    private fun onProblemClick(v: View) {
        // Problem reports only work when the host activity is RunExamForm; other hosts ignore the
        // click.
        if (requireActivity() !is RunExamForm) {
            return
        }

        (requireActivity() as RunExamForm).reportProblem(question!!)
    }

    override fun onPause() {
        super.onPause()
        // Released even before the video first became ready or after a load error, since onResume
        // builds a new player.
        if (videoEnabled) {
            savePlayerState()
        }
    }

    /**
     * Also called from onPause. The field keeps the released instance until the next initPlayer
     * replaces it.
     */
    fun savePlayerState() {
        // Both position and window are captured before the player is released.
        if (player != null) {
            savedPosition = player!!.currentPosition
            savedWindowIndex = player!!.currentMediaItemIndex
            player!!.release()
        }
    }
}
