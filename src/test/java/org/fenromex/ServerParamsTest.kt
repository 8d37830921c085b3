/*
 * Checks, under Robolectric and against the local ParamsServer started once for the whole class,
 * how the app fetches its server params, a referring school's info and the recommended-apps list,
 * and where each result lands: in preferences, in files and on screens. The companion starts the
 * server before the application of the first test is created, so ExamApp's own start-time fetch
 * already reaches it. Each test then restarts the manifest providers through TestHost. The server,
 * its request log and the default preferences all persist across tests, so the tests compare
 * request counts before and after an action rather than absolute totals.
 */
package org.fenromex

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.core.Analytics
import app.core.QuestionRepository
import app.core.QuizMode
import app.core.ReferrerState
import kotlinx.coroutines.runBlocking
import org.fenromex.pdd.data.DataRecommend
import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.ResultForm
import org.fenromex.server.ParamsServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ray.uk_test.R
import java.io.File

/** The params, banners and recommended apps the app fetches from its servers (the stand-in, on this machine). */
@RunWith(RobolectricTestRunner::class)
class ServerParamsTest {
    companion object {
        private lateinit var server: ParamsServer

        @BeforeClass @JvmStatic fun startServer() {
            server = TestHost.startServer()
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * A getter, not a stored value: it looks the preferences up through TestHost.app on every use,
     * so it always refers to the current test's application.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(TestHost.app)

    @Before
    fun setUp() = TestHost.startProviders()

    @Test
    fun paramsFetchedAtStartShowTheResultBanner() {
        // ExamApp's start fetches the params of this edition.
        TestHost.waitFor { prefs.contains("pref_server_data") }
        // The wait above means the background fetch has stored its answer, so the request log and
        // the parsed share data are complete by now.
        assertTrue(server.requests.contains("/exam/params.php?platform=android"))
        // getShareData reads back what the fetch stored in preferences; it does not ask the
        // server.
        val share = ServerData.getShareData(TestHost.app)
        assertEquals(listOf("Сдал экзамен с первого раза!", "Лучший способ подготовиться к экзамену."), share.socialTexts)
        assertEquals("https://school.example/landing", share.schoolLanding)
        // The !! fails the test with an exception if the params carry no online-learning block.
        assertTrue(share.onlineLearning!!.canShowBanner())

        // The first five questions are passed both as the asked ones and as the wrong ones, with
        // every chosen answer 0 and RightAnswers 0, so the result is a failed one.
        val ids = ArrayList(QuestionRepository.questions.take(5).map { it.id })
        // A failed result (a passed one offers sharing first).
        val intent = Intent(TestHost.app, ResultForm::class.java)
            .putExtra(Analytics.STUDY_TYPE, QuizMode.Favorites.name)
            .putExtra("QuestionsCount", 5).putIntegerArrayListExtra("Questions", ids).putIntegerArrayListExtra("WrongQuestions", ids)
            .putIntegerArrayListExtra("AllAnswers", arrayListOf(0, 0, 0, 0, 0)).putExtra("RightAnswers", 0)
        // setup() takes the activity through create, start and resume; the 100 ms idle afterwards
        // lets posted work, such as showing the banner, run.
        val result = Robolectric.buildActivity(ResultForm::class.java, intent).setup().get()
        TestHost.idle(100)
        val banner = result.findViewById<ViewGroup>(R.id.bannerLayout)
        assertTrue(banner.isShown)
        val buttons = result.findViewById<LinearLayout>(R.id.buttonsLayout)
        assertEquals(listOf("Да, хочу", "Уже учусь"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as TextView).text.toString() })

        // Tapping the banner's second button hides it and records the answer under a per-question
        // preference key.
        buttons.getChildAt(1).performClick()
        assertFalse(banner.isShown)
        assertTrue(prefs.getBoolean("pref_answered_question_id_5", false))
    }

    @Test
    fun paramsAreFetchedAtMostHourlyAndAFailureStoresNothing() {
        // Waits for the start-time fetch first, so that it cannot overwrite the values written
        // below.
        TestHost.waitFor { prefs.contains("pref_server_data") }
        val minute = 60_000L
        // A stored answer of {} marked 59 minutes old is still within the hour, so
        // updateDataIfNeed must skip the fetch, and {} stays.
        prefs.edit().putString("pref_server_data", "{}").putLong("pref_last_update", System.currentTimeMillis() - 59 * minute).commit()
        // join() inside runBlocking waits for the job the call returns, so the assertion sees its
        // finished effect.
        runBlocking { ServerData.updateDataIfNeed(TestHost.app).join() }
        assertEquals("{}", prefs.getString("pref_server_data", null))

        // At 61 minutes the stored data is past the hour, so the next call does fetch.
        prefs.edit().putLong("pref_last_update", System.currentTimeMillis() - 61 * minute).commit()
        val url = System.getProperty("exam.server")
        // The server property now points where nothing answers, so the fetch fails and the stored
        // {} stays. The finally restores the property even if the call throws, because later calls
        // and tests read it.
        System.setProperty("exam.server", "http://127.0.0.1:1")
        try {
            runBlocking { ServerData.updateDataIfNeed(TestHost.app).join() }
        } finally {
            System.setProperty("exam.server", url)
        }
        assertEquals("{}", prefs.getString("pref_server_data", null))

        // This call fetches again, which shows that the failure did not advance pref_last_update;
        // otherwise it would have skipped. It stores the server's full params, which include
        // cdSurveys.
        runBlocking { ServerData.updateDataIfNeed(TestHost.app).join() }
        assertTrue(prefs.getString("pref_server_data", null)!!.contains("cdSurveys"))
    }

    @Test
    fun theReferringSchoolsInfoIsFetchedAndParsed() {
        ReferrerState.setReferrer(TestHost.app, "42")
        // referrerData() is filled in asynchronously after setReferrer, hence the wait; the
        // request then carries the referrer as sch=42.
        TestHost.waitFor { ReferrerState.referrerData().value != null }
        val school = ReferrerState.referrerData().value!!
        assertEquals("Пример", school.shortName)
        // The coordinate is a pair, and its first value is compared with zero tolerance, so it
        // must parse to exactly 55.75.
        assertEquals(55.75, school.offices.single().coordinate.first, 0.0)
        assertTrue(server.requests.contains("/exam/school.php?sch=42"))
    }

    @Test
    fun recommendedAppsAreRefreshedWithTheirIconsCachedAndShownInTheMenu() {
        // Clearing the update time makes the menu's DataRecommend treat its list as stale and
        // fetch it again.
        DataRecommend.resetUpdateTime()
        // Requests are counted from here because the server and its log last for the whole class.
        val asked = server.requests.count { it.startsWith("/recommend/links.php") }
        val menu = Robolectric.buildActivity(MainMenuForm::class.java).setup().get()
        val list = menu.findViewById<LinearLayout>(R.id.recommendedLayout)
        // The list and its icons arrive from background work; the menu shows two rows once both
        // entries are loaded.
        TestHost.waitFor { list.childCount == 2 }
        assertEquals(listOf("Штрафы ПДД", "Дорожные знаки"), (0 until 2).map { (list.getChildAt(it) as TextView).text.toString() })
        // Each entry's icon is saved as a PNG file in filesDir.
        assertTrue(File(TestHost.app.filesDir, "recommend_fines.png").exists())
        assertTrue(File(TestHost.app.filesDir, "recommend_signs.png").exists())
        // Exactly one more request: opening the menu fetched the list once.
        assertEquals(asked + 1, server.requests.count { it.startsWith("/recommend/links.php") })

        // The next start shows the cached list with its icons, and within a day does not ask again.
        val cached = DataRecommend(TestHost.app)
        // A fresh DataRecommend is built from the stored list and icons, without making a request.
        assertNotNull(cached.items!![1].icon)
        // Read only for its side effect: within a day of the last fetch, reading recommendedApps
        // makes no request, as the unchanged count below shows.
        cached.recommendedApps
        assertEquals(asked + 1, server.requests.count { it.startsWith("/recommend/links.php") })

        // A later list whose second entry has no description keeps the apps already held.
        server.links = """[{"url":"https://store.example/a","name":"A","image":"${server.url}/icons/a.png","desc":"a","price":"0"},
            {"url":"https://store.example/b","name":"B","image":"${server.url}/icons/b.png","price":"0"}]"""
        // server.links overrides the list the server serves; setting it to null in the finally
        // restores the default for later tests.
        try {
            DataRecommend.resetUpdateTime()
            // The refresh is forced, but one entry of the new list lacks desc, so the whole list
            // is rejected and the two titles held before remain.
            assertEquals(listOf("Штрафы ПДД", "Дорожные знаки"), cached.recommendedApps.map { it.title })
        } finally {
            server.links = null
        }
    }
}
