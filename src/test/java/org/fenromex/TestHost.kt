package org.fenromex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.QuestionFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.server.ParamsServer
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ray.uk_test.R
import java.io.File
import java.net.ContentHandler
import java.net.URLConnection

/** The host's part around the app: what Android itself would do for it under Robolectric. */
object TestHost {
    val app: ExamApp get() = RuntimeEnvironment.getApplication() as ExamApp

    /** Android starts the manifest's providers (WorkManager's among them); Robolectric does not. */
    fun startProviders() {
        // A new process has started nothing yet; Robolectric keeps what the test before started.
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "org.fenromex.pdd.lite.androidx-startup")
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "org.fenromex.pdd.lite.com.squareup.picasso")
    }

    fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Work the app does off the main thread: waits (10 s at most) until it is done, running the main looper. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            idle(50)
            Thread.sleep(20)
        }
    }

    /** The activity the app asked Android to start next, created and resumed as Android would. */
    fun <T : Activity> startNext(expected: Class<T>): T = startNextController(expected).get()

    /** As [startNext], with the activity's controller to take it further through Android's lifecycle. */
    fun <T : Activity> startNextController(expected: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(app).nextStartedActivity
            ?: throw AssertionError("no activity was started, expected ${expected.simpleName}")
        if (intent.component?.className != expected.name)
            throw AssertionError("started ${intent.component?.className}, expected ${expected.name}")
        return Robolectric.buildActivity(expected, intent).setup().also { idle() }
    }

    /** The main menu, settled, with nothing left of what was started before it. */
    fun openMenu(): MainMenuForm = Robolectric.buildActivity(MainMenuForm::class.java).setup().get()
        .also { idle(1500); shadowOf(app).clearNextStartedActivities() }

    /** The screen that the main menu's [button] opens. */
    fun <T : Activity> fromMenu(button: Int, screen: Class<T>): T {
        openMenu().findViewById<View>(button).performClick()
        return startNext(screen)
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The app's servers: the stand-in (stubs/server) on a free port of this machine, set as the app's
     * exam.server. Start it before the application is created (in a @BeforeClass) for ExamApp's own
     * fetch to reach it.
     */
    fun startServer(): ParamsServer {
        // Android's URL.getContent() gives every body as a stream; the JVM's makes images into AWT objects.
        try {
            URLConnection.setContentHandlerFactory { object : ContentHandler() {
                override fun getContent(connection: URLConnection) = connection.getInputStream()
            } }
        } catch (alreadySet: Error) {
        }
        return ParamsServer().start().also { System.setProperty("exam.server", it.url) }
    }
}

/**
 * Taps the right or a wrong answer of the run's current question (in the list, or in the four slots of picture
 * answers), "next" where a wrong answer stays open with its hint, then waits for the run to move on or end.
 */
fun answerCurrent(run: RunExamForm, right: Boolean) {
    val question = run.questions[run.currentIndex]
    val page = run.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.question!!.ID == question.ID }.requireView()
    val answers = page.findViewById<ViewGroup>(R.id.answersList)
    val index = run.currentIndex
    val choice = question.answers.indexOfFirst { (it.id == question.rightAnswer) == right }
    (if (question.answers[0].media == null) answers.getChildAt(choice)
    else answers.findViewById(listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4)[choice])).performClick()
    val next = page.findViewById<View>(R.id.btnNext)
    if (!right && next.visibility == View.VISIBLE) {
        assertEquals(question.comment, page.findViewById<TextView>(R.id.hintText).text.toString())
        next.performClick()
    }
    // otherwise the move comes from a timer thread after 355 ms
    TestHost.waitFor { run.currentIndex != index || run.isFinishing }
    TestHost.idle(400)
}
