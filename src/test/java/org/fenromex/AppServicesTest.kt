/*
 * Robolectric tests for services around the main screens: the online learning promo and its video
 * player, reminder notifications posted by scheduled work, the backup agent's files, the silent
 * push receiver, and the analytics sent at start and from the menu. Helpers walk the Compose
 * semantics tree to find texts and clicks, run a named WorkManager job on demand, fix the Joda
 * clock to a time of day, and report the process as in the background. tearDown puts the Joda
 * clock back on system time, because atHour fixes it for the whole process.
 */
package org.fenromex

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import app.core.AmplitudeClient
import app.core.AppAnalytics
import app.core.PlayerUiController
import com.appsflyer.AppsFlyerLib
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.yandex.metrica.YandexMetrica
import org.fenromex.pdd.ui.MainMenuForm
import org.fenromex.pdd.ui.activities.ActivityStartApp
import org.fenromex.pdd.ui.fragments.PreferencesFragment
import org.fenromex.pdd.ui.screens.onlinelearning.OnlineLearningPromoActivity
import org.fenromex.pdd.util.MyBackupAgent
import org.fenromex.pdd.util.SilentPushReceiver
import org.fenromex.pdd.util.notifications.NotificationType
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ray.uk_test.R

/** Online learning, notifications, push, backup, the user profile and analytics. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    private val app get() = TestHost.app
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() = TestHost.startProviders()

    @After
    fun tearDown() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * Each call builds a fresh main menu; the reminder tests open it again before each run of the
     * scheduled work.
     */
    private fun openMenu() = Robolectric.buildActivity(MainMenuForm::class.java).setup().get().also { TestHost.idle(100) }

    /**
     * Depth-first list of a node and all its descendants, with the root first.
     */
    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

    /** The Compose screen's nodes, as accessibility services see them. */
    private fun screenNodes(activity: android.app.Activity): List<SemanticsNode> {
        TestHost.idle(100)
        // The Compose host is the first child of the content frame, and its first child is the
        // view root that owns the semantics tree.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        // The unmerged tree keeps each text in its own node, so withText matches a single text
        // rather than a merged group.
        return nodes(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /**
     * Depth-first search of a view tree for the first view of the given class, the starting view
     * included.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun onlineLearningOpensFromTheMenuCardPlaysFullScreenAndEnrollShowsTheNote() {
        openMenu().findViewById<View>(R.id.onlineLearningCard).performClick()
        val screen = TestHost.startNext(OnlineLearningPromoActivity::class.java)
        assertNotNull(screenNodes(screen).withText("Онлайн теория"))

        // The player's full-screen button gives it the whole screen; back brings the page back.
        val player = find(screen.window.decorView, YouTubePlayerView::class.java)!!
        val inline = find(player, WebView::class.java)!!
        player.findViewWithTag<View>(PlayerUiController.FULL_SCREEN_BUTTON).performClick()
        // In full screen the page's content leaves the semantics tree, so its title is no longer
        // found.
        assertNull(screenNodes(screen).withText("Онлайн теория"))
        // a player that leaves the screen is released
        assertTrue(shadowOf(inline).wasDestroyCalled())
        // A new WebView now holds the player. Back destroys it and brings the page back without
        // finishing the activity.
        val fullSize = find(screen.window.decorView, WebView::class.java)!!
        screen.onBackPressed()
        assertNotNull(screenNodes(screen).withText("Онлайн теория"))
        assertTrue(shadowOf(fullSize).wasDestroyCalled())
        assertFalse(screen.isFinishing)

        val hits = AppAnalytics.tracker.hits
        // Clearing the hits first means the check below sees only what the enroll click reported.
        hits.clear()
        val note = "Спасибо за ваше доверие, мы работаем над этой функцией."
        assertNull(screenNodes(screen).withText(note))
        val enroll = screenNodes(screen).withText("Записаться на курс")!!
        // The button's click, as the merged node of its text offers it.
        (generateSequence(enroll) { it.parent }.first { SemanticsActions.OnClick in it.config })
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(screenNodes(screen).withText(note))
        // Each hit is a map of parameters, and &ea holds the event's action.
        assertTrue(hits.any { it["&ea"] == "Online learning enroll" })

        // A second back, with the player inline again, finishes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    /** Runs the scheduled work of this name now, as WorkManager does when its delay is over. */
    private fun runScheduled(type: NotificationType) {
        val work = WorkManagerImpl.getInstance(app)
        // Example: for REMINDER the unique work name is notification_REMINDER.
        val name = "notification_" + type.name
        fun info() = work.getWorkInfosForUniqueWork(name).get().singleOrNull()
        // The helper waits until exactly one work entry exists under the name, starts it through
        // the processor without waiting for its delay, and then waits until it reaches a finished
        // state.
        TestHost.waitFor { info() != null }
        work.processor.startWork(info()!!.id.toString())
        TestHost.waitFor { info()!!.state.isFinished }
    }

    private fun atHour(hour: Int, minute: Int) =
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().withTime(hour, minute, 0, 0).millis)

    /** The app is in the background, as when a scheduled notification comes. */
    private fun inBackground() {
        val process = ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName
            // IMPORTANCE_CACHED reports the app's process as not being in the foreground.
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun reminderIsPostedByTheWorkerAndItsDisableActionTurnsRemindersOff() {
        openMenu()
        inBackground()
        atHour(12, 0)
        runScheduled(NotificationType.REMINDER)
        // The worker has to post exactly one notification, on a channel that exists, with a single
        // disable action.
        val reminder = notifications.allNotifications.single()
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(reminder.channelId))
        assertEquals("Отключить уведомления", reminder.actions.single().title)

        // A click opens the app.
        reminder.contentIntent.send()
        TestHost.idle()
        assertEquals(ActivityStartApp::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The disable action turns the notification setting off and removes the posted reminder.
        reminder.actions.single().actionIntent.send()
        TestHost.idle()
        assertFalse(PreferencesFragment.isNotificationsEnabled(app))
        assertTrue(notifications.allNotifications.isEmpty())

        // The next reminder is not shown.
        openMenu()
        // With reminders off, the next run of the same work posts nothing.
        runScheduled(NotificationType.REMINDER)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun remindersComeOnlyFromTenToEleven() {
        openMenu()
        inBackground()
        // Each triple is an hour, a minute and whether a reminder is expected. The window includes
        // 10:00 and 22:59 and excludes 9:59 and 23:00.
        for ((hour, minute, shown) in listOf(Triple(9, 59, false), Triple(10, 0, true), Triple(22, 59, true), Triple(23, 0, false))) {
            atHour(hour, minute)
            openMenu()
            runScheduled(NotificationType.REMINDER)
            // The time serves as the assertion message, and cancelAll clears the notification
            // before the next case.
            assertEquals("$hour:$minute", shown, notifications.allNotifications.isNotEmpty())
            app.getSystemService(NotificationManager::class.java).cancelAll()
        }
    }

    @Test
    fun reminderOfAnEditionWithNoOwnTextsComesInEnglish() {
        // Sets the exam.edition property to se for this test only; the finally block clears it so
        // other tests run with the default edition.
        System.setProperty("exam.edition", "se")
        try {
            openMenu()
            inBackground()
            atHour(12, 0)
            runScheduled(NotificationType.REMINDER)
            assertEquals("It's forbidden", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        } finally {
            System.clearProperty("exam.edition")
        }
    }

    @Test
    fun backupAgentBacksUpTheAppsPreferences() {
        // The manifest has to name MyBackupAgent as the app's backup agent.
        assertEquals(MyBackupAgent::class.java.name, app.applicationInfo.backupAgentName)
        val agent = Robolectric.setupBackupAgent(MyBackupAgent::class.java)
        // The files its helper backs up (the framework's helper keeps them to itself).
        val helpers = ReflectionHelpers.getField<Map<String, Any>>(ReflectionHelpers.getField(agent, "mDispatcher"), "mHelpers")
        val files = ReflectionHelpers.getField<Array<String>>(helpers.values.single(), "mPrefGroups").toList()
        // The preferences every screen stores in, and the progress files.
        assertTrue(files.contains(android.preference.PreferenceManager.getDefaultSharedPreferencesName(app)))
        // The file names must match exactly as spelled, including STATICTICS_PREF.
        assertTrue(files.containsAll(listOf("STATICTICS_PREF", "prefs_express_helper", "MaxScore", "ThematicPapersMaxScores")))
    }

    @Test
    fun silentPushReachesItsReceiver() {
        // The intent is limited to the app's package and carries a JSON payload in its extra.
        val push = Intent("org.fenromex.pdd.lite.action.ymp.SILENT_PUSH_RECEIVE").setPackage(app.packageName)
            .putExtra(".extra.payload", "{\"refresh\":true}")
        val receivers = shadowOf(app).getReceiversForIntent(push)
        // Exactly one receiver may match this action, and it must be SilentPushReceiver; onReceive
        // is then called directly and must not throw.
        assertEquals(listOf(SilentPushReceiver::class.java.name), receivers.map { it.javaClass.name })
        receivers.single().onReceive(app, push)
    }

    @Test
    fun startReportsTheUserProfileAndTheMainMenuItsEvents() {
        // The accepted policy is committed before onCreate; the profile sent then has a progress
        // of 0.0 and the fines flag false.
        prefs.edit().putBoolean("pref_policy_accepted", true).commit()
        YandexMetrica.profiles.clear()
        // onCreate is called again on the running application, so the profile is sent anew after
        // the list was cleared.
        app.onCreate()
        val profile = YandexMetrica.profiles.single().attributes
        assertEquals(0.0, profile["Прогресс"])
        assertEquals(false, profile["Установлены Штрафы ПДД"])

        // All three analytics sinks are cleared, so the exam click alone fills them.
        YandexMetrica.events.clear()
        AmplitudeClient.getInstance().events.clear()
        AppAnalytics.tracker.hits.clear()
        val menu = openMenu()
        menu.findViewById<View>(R.id.menuExam).performClick()
        // The same click has to reach every tracker; the event list serves as the first
        // assertion's message.
        assertTrue(YandexMetrica.events.toString(), YandexMetrica.events.contains("Запуск"))
        assertTrue(AppAnalytics.tracker.hits.any { it["&ea"] == "Запуск" })
        assertTrue(AppsFlyerLib.getInstance().events.contains("Egzamin"))
    }
}
