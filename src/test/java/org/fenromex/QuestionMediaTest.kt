package org.fenromex

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.core.AnswerImageDialog
import app.core.DownloadCache
import app.core.PapersFragment
import app.core.QuestionFragment
import app.core.QuestionRepository
import com.sun.net.httpserver.HttpServer
import org.fenromex.pdd.ui.MainMenuForm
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import ray.uk_test.R
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Question media in ticket 2: its picture, picture answers, and the videos the download cache fetches. */
@RunWith(RobolectricTestRunner::class)
class QuestionMediaTest {
    private val app get() = TestHost.app
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        TestHost.startProviders()
        DownloadCache::class.java.getDeclaredField("appInstance").run { isAccessible = true; set(null, null) }
    }

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty("exam.server")
    }

    private fun openTicket2(): RunExamForm {
        val menu = Robolectric.buildActivity(MainMenuForm::class.java).setup().get()
        TestHost.idle(1500)
        shadowOf(app).clearNextStartedActivities()
        menu.findViewById<View>(R.id.menuTickets).performClick()
        val select = TestHost.startNext(PaperSelectForm::class.java)
        val list = select.supportFragmentManager.fragments.first { it is PapersFragment }.requireView() as RecyclerView
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return TestHost.startNext(RunExamForm::class.java)
    }

    private fun page(run: RunExamForm) = run.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>()
        .first { it.question!!.ID == run.questions[run.currentIndex].ID }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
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
        touch(area, MotionEvent.ACTION_MOVE, 100f + app.resources.displayMetrics.widthPixels / 2)
        touch(area, MotionEvent.ACTION_UP, 100f + app.resources.displayMetrics.widthPixels / 2)
        TestHost.idle(1000)
        assertNull(run.supportFragmentManager.findFragmentByTag("question_image_fragment_tag"))

        answerCurrent(run, true)
        assertEquals(11, page(run).question!!.ID)
        page(run).requireView().findViewById<View>(R.id.answer1).performClick()
        var waited = 0
        while (run.currentIndex == 1 && waited < 5000) { Thread.sleep(100); TestHost.idle(100); waited += 100 }
        assertEquals(2, run.currentIndex)
        assertEquals(2, run.rightAnswers)
    }

    @Test
    fun cachingOnFetchesTheVideosAndRetriesAFailedOne() {
        val hits = ConcurrentHashMap<String, AtomicInteger>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val name = ex.requestURI.path
                val n = hits.getOrPut(name) { AtomicInteger() }.incrementAndGet()
                val body = "video $name".toByteArray()
                ex.sendResponseHeaders(if (name.endsWith("v12.mp4") && n == 1) 500 else 200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("exam.server", "http://127.0.0.1:${server!!.address.port}")
        QuestionRepository.getQuestions(app)
        val cache = DownloadCache.getInstance(app)
        TestHost.idle()
        cache.setCachingEnabled(true)
        var waited = 0
        while (cache.progress.value != 100 && waited < 15000) { Thread.sleep(100); TestHost.idle(100); waited += 100 }
        assertEquals(100, cache.progress.value)
        assertEquals(2, hits["/caching/v12.mp4"]!!.get())
        assertEquals(1, hits["/caching/v13.mp4"]!!.get())
        assertEquals("video /caching/v13.mp4", File(app.filesDir, "pl_videos/v13.mp4").readText())
        assertTrue(cache.isMediaReady(Pair("v12.mp4", false)))
    }

    @Test
    fun imagePathFollowsTheEditionAndOnlyAMissingPictureCounts() {
        val questions = QuestionRepository.getQuestions(app)
        assertEquals("pdd/images/0201.jpg", questions.first { it.ID == 10 }.imagePath)
        assertFalse(questions.first { it.ID == 10 }.isImageMissing(app))
        assertTrue(questions.first { it.ID == 12 }.isImageMissing(app))
        assertFalse(questions.first { it.ID == 0 }.isImageMissing(app))
    }
}
