/*
 * Robolectric tests of the media in ticket 2: the question picture and its zoom dialog, picture
 * answers, video playback from the video host or the download cache, the cache's download and
 * retry rules, and the problem-report mail. Tests reach ticket 2 through the main menu and the
 * paper list, then act on the QuestionFragment for the current question. A local HttpServer serves
 * as the video host; its address reaches the app through the exam.server system property, and it
 * counts requests per path. setUp clears the DownloadCache singleton and tearDown stops the server
 * and clears the properties, so no test inherits another's cache or host.
 */
package org.fenromex

import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.core.AnswerImageDialog
import app.core.DownloadCache
import app.core.PapersFragment
import app.core.PrefsHelper
import app.core.QuestionFragment
import app.core.QuestionRepository
import com.sun.net.httpserver.HttpServer
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.fragments.PaperSelectForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import androidx.recyclerview.widget.RecyclerView
import ray.uk_test.R
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Question media in ticket 2: its picture, picture answers, and the videos the download cache fetches. */
@RunWith(RobolectricTestRunner::class)
class QuestionMediaTest {
    private val app get() = TestHost.app
    /**
     * Created only by serve, and stopped in tearDown; stays null when a test needs no server.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        TestHost.startProviders()
        // Clears DownloadCache's static appInstance by reflection, so getInstance builds a fresh
        // cache for each test instead of returning one from an earlier test.
        DownloadCache::class.java.getDeclaredField("appInstance").run { isAccessible = true; set(null, null) }
    }

    @After
    fun tearDown() {
        server?.stop(0)
        // Clears both properties, so the next test falls back to the app's defaults.
        System.clearProperty("exam.server")
        System.clearProperty("exam.edition")
    }

    private fun openTicket2(): RunExamForm = ticket2().get()

    /** Ticket 2's run, with its controller to take it through Android's lifecycle. */
    private fun ticket2(): ActivityController<RunExamForm> {
        // TestHost.fromMenu opens the paper selection from the main menu's tickets button.
        val select = TestHost.fromMenu(R.id.menuTickets, PaperSelectForm::class.java)
        val list = select.supportFragmentManager.fragments.first { it is PapersFragment }.requireView() as RecyclerView
        // Position 1 of the paper list is ticket 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Starts the activity that the click launched and returns its controller.
        return TestHost.startNextController(RunExamForm::class.java)
    }

    /**
     * More than one QuestionFragment can be attached at a time, so matching by question ID picks
     * the current one.
     */
    private fun page(run: RunExamForm) = run.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>()
        .first { it.question!!.ID == run.questions[run.currentIndex].ID }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // obtain's arguments are down time, event time, action, x, y and meta state; x stays at 10
        // and only y changes between events.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
    }

    @Test
    fun questionImageZoomsAndDragsAwayAndAPictureAnswerTakesATap() {
        val run = openTicket2()
        val image = page(run).requireView().findViewById<ImageView>(R.id.questionImage)
        assertEquals(View.VISIBLE, image.visibility)
        image.performClick()
        TestHost.idle()
        val zoom = run.supportFragmentManager.findFragmentByTag("question_image_fragment_tag") as AnswerImageDialog
        val area = zoom.requireView().findViewById<View>(R.id.touchArea)
        touch(area, MotionEvent.ACTION_DOWN, 100f)
        // Down, a move of half the screen width in y, and up make a drag that closes the zoom
        // dialog; the 1000 of idle time lets the close finish.
        touch(area, MotionEvent.ACTION_MOVE, 100f + app.resources.displayMetrics.widthPixels / 2)
        touch(area, MotionEvent.ACTION_UP, 100f + app.resources.displayMetrics.widthPixels / 2)
        TestHost.idle(1000)
        assertNull(run.supportFragmentManager.findFragmentByTag("question_image_fragment_tag"))

        answerCurrent(run, true)
        // Once the first question is answered right, the current page shows question 11.
        assertEquals(11, page(run).question!!.ID)
        page(run).requireView().findViewById<View>(R.id.answer1).performClick()
        var waited = 0
        // The move to the next question happens after a delay, so the loop sleeps and idles in
        // steps of 100, up to 5000 in all, until the index leaves 1.
        while (run.currentIndex == 1 && waited < 5000) { Thread.sleep(100); TestHost.idle(100); waited += 100 }
        assertEquals(2, run.currentIndex)
        // Two right answers: the first question and the tapped picture answer.
        assertEquals(2, run.rightAnswers)
    }

    /** A server on this machine for the app's video host; [fails] picks the answers that are a 500. */
    private fun serve(fails: (String, Int) -> Boolean): Map<String, AtomicInteger> {
        // Keyed by request path. AtomicInteger is used because the server handles requests on its
        // own threads.
        val hits = ConcurrentHashMap<String, AtomicInteger>()
        // Port 0 binds any free port; the chosen port is read back below for the property.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val name = ex.requestURI.path
                // n is the 1-based count of requests for this path. For example, fails returning
                // true at n == 1 fails only the first try.
                val n = hits.getOrPut(name) { AtomicInteger() }.incrementAndGet()
                val body = "video $name".toByteArray()
                // The same body is sent with a 500 as with a 200, so its size is always the
                // content length.
                ex.sendResponseHeaders(if (fails(name, n)) 500 else 200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        // The app uses this property as the base URL for video downloads.
        System.setProperty("exam.server", "http://127.0.0.1:${server!!.address.port}")
        return hits
    }

    /** Starts the download cache with its setting on (as at an app start), then lets the downloads and retries run. */
    private fun cacheVideos(until: (DownloadCache) -> Boolean): DownloadCache {
        // Loads the questions first, so the cache has its list of videos to walk.
        QuestionRepository.getQuestions(app)
        // commit writes synchronously, so the setting is already on when getInstance builds the
        // cache.
        PrefsHelper.getPreferences(app).edit().putBoolean("pref_caching_enabled", true).commit()
        val cache = DownloadCache.getInstance(app)
        var waited = 0
        // A real 100 sleep lets the download threads progress, and idle(1000) runs the main
        // looper's delayed work; the wait ends after 15000 counted in sleep steps.
        while (!until(cache) && waited < 15000) { Thread.sleep(100); TestHost.idle(1000); waited += 100 }
        return cache
    }

    @Test
    fun cachingOnFetchesTheVideosAndRetriesAFailedOne() {
        // Only the first request for v12 fails.
        val hits = serve { name, n -> name.endsWith("v12.mp4") && n == 1 }
        val cache = cacheVideos { it.progress.value == 100 }
        assertEquals(100, cache.progress.value)
        // v12 is requested twice (one failure, one retry), v13 only once.
        assertEquals(2, hits["/caching/v12.mp4"]!!.get())
        assertEquals(1, hits["/caching/v13.mp4"]!!.get())
        // A downloaded video is stored under filesDir/pl_videos with the server's body as its
        // content.
        assertEquals("video /caching/v13.mp4", File(app.filesDir, "pl_videos/v13.mp4").readText())
        assertTrue(cache.isMediaReady(Pair("v12.mp4", false)))
    }

    @Test
    fun aVideoThatKeepsFailingIsTriedThreeTimes() {
        val hits = serve { _, _ -> true }
        // Waits until the error counters of two videos have reached 3.
        val cache = cacheVideos { c -> c.errorsCounter.values.count { it == 3 } == 2 }
        // The extra sleep and idle give a fourth try time to happen, so the next check can show
        // that none did.
        Thread.sleep(300); TestHost.idle(10000)
        // Both videos were requested exactly three times.
        assertEquals(listOf(3, 3), hits.values.map { it.get() })
        assertEquals(0, cache.progress.value)
        // After the failures, progress stays at 0 and no video file is written.
        assertFalse(File(app.filesDir, "pl_videos/v12.mp4").exists())
    }

    @Test
    fun aVideoThatComesDownWhileTheQueueIsStillWalkedLeavesNoneBehind() {
        serve { _, _ -> false }
        // Copies a question whose picture is missing under ID 1000 with its own video, adding a
        // third entry to the queue; the finally block removes it from the shared list.
        val video = QuestionRepository.getQuestions(app).first { it.isImageMissing(app) }
        val third = video.copy(ID = 1000, media = "v99.mp4")
        QuestionRepository.questions.add(third)
        try {
            PrefsHelper.getPreferences(app).edit().putBoolean("pref_caching_enabled", true).commit()
            // The walk off the main thread reads the settings once before the queue and once a video:
            // it is held at the second video until the first one has come down.
            val firstDown = CountDownLatch(1)
            val reads = AtomicInteger()
            val ctx = object : ContextWrapper(app) {
                override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
                    // Counts settings reads off the main looper. The third read, the one for the
                    // second video, waits up to 10 seconds on the latch.
                    if (Looper.myLooper() != Looper.getMainLooper() && reads.incrementAndGet() == 3) firstDown.await(10, TimeUnit.SECONDS)
                    return super.getSharedPreferences(name, mode)
                }
            }
            val cache = DownloadCache.getInstance(ctx)
            // Progress above 0 means the first video is down, so the held walk is released.
            TestHost.waitFor { cache.progress.value!! > 0 }
            firstDown.countDown()
            // Progress must reach 100, so no video from the queue is left out.
            TestHost.waitFor { cache.progress.value == 100 }
        } finally {
            QuestionRepository.questions.remove(third)
        }
    }

    /**
     * The URI of the current page player's media item.
     */
    private fun playedUri(run: RunExamForm) = page(run).player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun videoQuestionsPlayFromTheServerOrTheDownloadCache() {
        // Sets the edition to pl.
        System.setProperty("exam.edition", "pl")
        val hits = serve { _, _ -> false }
        val run = openTicket2()
        // q10's picture is no Polish one: its video comes from the video host, and the bytes there are no video
        assertEquals("https://videos.example/new/q10.mp4", playedUri(run))
        val view = page(run).requireView()
        // Waits until the video's error view is shown.
        TestHost.waitFor { view.findViewById<View>(R.id.cachingVideoError).isShown }
        // q10's video was requested from the host exactly once.
        assertEquals(1, hits["/new/q10.mp4"]!!.get())
        // a source error: the connection message
        assertEquals(app.getString(R.string.error_check_connection), view.findViewById<TextView>(R.id.errorText).text)

        // the setting turned on: the videos come down, and a retry plays q10's from the cache
        val cache = DownloadCache.getInstance(app).apply { setCachingEnabled(true) }
        TestHost.waitFor { cache.progress.value == 100 }
        view.findViewById<View>(R.id.retryButton).performClick()
        // The retry hides the error view.
        assertFalse(view.findViewById<View>(R.id.cachingVideoError).isShown)
        // The retry plays a local path under filesDir/pl_videos instead of a host URL.
        assertEquals("${app.filesDir}/pl_videos/q10.jpg", playedUri(run))
    }

    /** Whether the player was released. */
    private fun released(player: com.google.android.exoplayer2.ExoPlayer) =
        ReflectionHelpers.getField<Boolean>(player, "playerReleased")

    @Test
    fun aFailedVideosPlayerIsReleasedOnRetryAndWhenTheRunPauses() {
        System.setProperty("exam.edition", "pl")
        // the video host fails, so nothing of q10 is left in the media cache
        serve { _, _ -> true }
        // Keeps the controller so the run can be paused and resumed.
        val run = ticket2()
        val view = page(run.get()).requireView()
        TestHost.waitFor { view.findViewById<View>(R.id.cachingVideoError).isShown }
        val failed = page(run.get()).player!!
        view.findViewById<View>(R.id.retryButton).performClick()
        // A retry releases the failed player before another is made.
        assertTrue(released(failed))
        // paused before the new player is ready: released, and a new one made on resume
        val retried = page(run.get()).player!!
        run.pause()
        assertTrue(released(retried))
        run.resume()
        // Resuming makes a new player that is not released.
        assertFalse(released(page(run.get()).player!!))
    }

    @Test
    fun problemButtonMailsTheQuestionWithItsTicketAndNumber() {
        val run = openTicket2()
        page(run).requireView().findViewById<View>(R.id.questionProblem).performClick()
        // The problem button opens the problem poll.
        assertTrue(run.problemPoll.isOpened())
        (run.problemPoll.getChildAt(0) as EditText).setText("The picture is blurry")
        (run.problemPoll.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // The poll's send button starts a SENDTO intent, the mail.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The mail text begins with a Russian header naming the ticket and question number, then a
        // blank line, then the user's message; the question text follows later.
        assertTrue(text, text.startsWith("Билет 2 Вопрос 1\n\nСообщение пользователя: The picture is blurry"))
        assertTrue(text, text.contains("Текст вопроса: What do blue circular signs usually give?"))
        // Sending closes the poll.
        assertFalse(run.problemPoll.isOpened())
    }

    @Test
    fun imagePathFollowsTheEditionAndOnlyAMissingPictureCounts() {
        val questions = QuestionRepository.getQuestions(app)
        // Question 10's picture path lies under pdd/images for this edition.
        assertEquals("pdd/images/0201.jpg", questions.first { it.ID == 10 }.imagePath)
        assertFalse(questions.first { it.ID == 10 }.isImageMissing(app))
        // Of these three questions, only question 12's picture counts as missing.
        assertTrue(questions.first { it.ID == 12 }.isImageMissing(app))
        assertFalse(questions.first { it.ID == 0 }.isImageMissing(app))
    }
}
