/*
 * Runs the app's top-level menu screen. On creation it counts app starts, puts the menu fragment
 * into the layout, and queues an ad view, a rate-app prompt and a navigation dialog through a
 * dialogs manager held in a view model. It also loads recommended apps and schedules
 * notifications. Recommended apps are published twice on EventBus: first the cached set, then the
 * result of a background task. Companion functions launch RunExamForm for each quiz mode, passing
 * question ids under "Questions" and a mode name under the analytics key. A test-data routine
 * wipes all progress, fills it with random answers on a worker thread and then restarts the
 * activity.
 */
package org.fenromex.pdd.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.core.AdManager
import app.core.Analytics
import app.core.AppsFlyerEvents
import app.core.AppConfig
import app.core.Constants
import app.core.DialogsManagerViewModel
import app.core.DownloadCache
import app.core.ExpressLevels
import app.core.ListUtils
import app.core.MainMenuFragment
import app.core.MessageHelper
import app.core.NavigationHelper
import app.core.NotificationScheduler
import app.core.PrefsHelper
import app.core.Papers
import app.core.ProgressStore
import app.core.QuizQuestionIds
import app.core.QuestionSelector
import app.core.RecommendedApp
import app.core.QuestionRepository
import app.core.RecommendedAppsEvent
import app.core.QuizMode
import app.core.RateAppDialog
import app.core.ReferrerRepository
import app.core.ShareHelper.showToast
import de.greenrobot.event.EventBus
import org.fenromex.ExamApp
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.data.DataRecommend
import org.fenromex.pdd.ui.activities.ActivityAboutApp
import org.fenromex.pdd.ui.activities.AnalyticsActivity
import org.fenromex.pdd.ui.activities.PurchaseActivityCommon
import org.fenromex.pdd.util.notifications.NotificationType
import ray.uk_test.R
import java.util.Random

/**
 * Main and toplevel activity of this application.
 */
class MainMenuForm : PurchaseActivityCommon() {
    /**
     * Last published list of recommended apps. It stays null until loadRecommendedApps runs, and
     * it may be set back to null by the background task.
     */
    private var recommendedApps: Array<RecommendedApp>? = null

    /**
     * Synchronized on the activity instance. The list is stored before the event is posted, so a
     * subscriber that calls getRecommendedApps while handling the event sees the same items,
     * including null.
     */
    @Synchronized
    fun setRecommendedApps(items: Array<RecommendedApp>?) {
        recommendedApps = items
        EventBus.getDefault().post(RecommendedAppsEvent(items))
    }

    fun getRecommendedApps(): Array<RecommendedApp>? = recommendedApps

    /**
     * Created in loadRecommendedApps before the task starts. The task dereferences it with !!, so
     * that order must be kept.
     */
    private var recommendData: DataRecommend? = null
    override fun onPurchaseStateChanged(context: Context) {

    }

    fun onPurchaseFinished() {
    }

    /**
     * True when onCreate received saved state. It keeps a configuration change from counting as an
     * app start or an app open for the rate prompt.
     */
    private var wasRestored: Boolean = false
    private var pendingDialog: Dialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Read from prefs in onCreate and only raised while below 2, so it settles at 2.
     */
    private var appStartCount: Int = 0
    /**
     * Assigned in onCreate. onBackPressed relies on it, so it must not be read before onCreate.
     */
    lateinit var viewModel: DialogsManagerViewModel

    private var context: Context? = null

    /**
     * A back press first closes any dialog the manager has shown. Only when nothing was dismissed
     * does the activity handle back itself.
     */
    override fun onBackPressed() {
        if (viewModel.getDialogsManager().dismissShown()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = applicationContext
        // ViewModelProvider returns the same view model after a configuration change, and
        // attachActivity binds it to this new activity instance.
        viewModel = ViewModelProvider(this).get(DialogsManagerViewModel::class.java)
        viewModel.attachActivity(this)

        val filter = IntentFilter()
        filter.addAction("statistics_reset")

        if (savedInstanceState != null) {
            wasRestored = true
        }
        setContentView(R.layout.e_main_menu)

        val toolbar = findViewById<Toolbar?>(R.id.mainToolbar)
        setupToolbar(toolbar, false)
        ReferrerRepository.referrerLiveData().observe(this, { info ->
            if (info != null) {
                supportActionBar!!.title = info.shortName
            }
        })
        appStartCount = PrefsHelper.getDefaultPrefs(context!!)
                .getInt("app_start_count", 0)
        // real_app_start_count grows on every fresh creation, unlike app_start_count. On the fifth
        // fresh launch, real goes from 4 to 5 while app_start_count stays 2.
        if (savedInstanceState == null) {
            val editor = PrefsHelper.getDefaultPrefs(context!!).edit()
            val real = PrefsHelper.getDefaultPrefs(context!!).getInt("real_app_start_count", 0)
            editor.putInt("real_app_start_count", real + 1).apply()
        }
        supportFragmentManager.beginTransaction().replace(R.id.rootLayout,
                MainMenuFragment()).commit()
        // The pre-increment writes the new value. Over fresh launches the stored value goes 0 to
        // 1, then 1 to 2, and after that the write is skipped.
        if (appStartCount < 2 && !wasRestored) {
            PrefsHelper.getDefaultPrefs(context!!).edit().putInt(
                    "app_start_count", ++appStartCount).apply()
        }
        loadRecommendedApps()
        // Both lambdas are handed to the dialogs manager and are not run here: one supplies the ad
        // view, the other initializes ads.
        viewModel.getDialogsManager().tryShowView({ AdManager.getContentView(this) }, { AdManager.initAds(context!!) })
        // The lambda returns the shown dialog or null. A stored value of -100 skips the prompt,
        // and an existing fragment with the tag prevents a duplicate. Values 0 to 4 are only
        // incremented; at 5 the dialog is shown and the counter reset. The prompt therefore
        // appears on every sixth qualifying creation.
        viewModel.getDialogsManager().tryShowDialogFragment({
            val appOpenCount = PrefsHelper.getDefaultPrefs(context!!).getInt(
                    "pref_app_open_count", 0)
            if (appOpenCount != -100 && supportFragmentManager
                            .findFragmentByTag(RATE_APP_DIALOG_FRAGMENT_TAG) == null &&
                    !wasRestored) {
                if (appOpenCount < 5) {
                    PrefsHelper.getDefaultPrefs(context!!).edit().putInt(
                            "pref_app_open_count", appOpenCount + 1).apply()
                } else {
                    // The counter is reset before show. If show throws IllegalStateException, the
                    // count still starts over and the lambda falls through to null.
                    try {
                        val dialog = RateAppDialog()
                        val args = Bundle()
                        args.putBoolean("arg_with_neutral_btn", true)
                        dialog.arguments = args
                        PrefsHelper.getDefaultPrefs(context!!).edit().putInt(
                                "pref_app_open_count", 0).apply()
                        dialog.show(supportFragmentManager, RATE_APP_DIALOG_FRAGMENT_TAG)
                        return@tryShowDialogFragment dialog
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            null
        })
        viewModel.getDialogsManager().tryShowDialog({
            // Offered only in the free version and only while NavigationHelper reports it as not
            // yet shown. Otherwise null is returned, so no dialog is queued.
            if (AppConfig.isFreeVersion() && !NavigationHelper.isShownAlready(context!!)) {
                return@tryShowDialog NavigationHelper.createDialog(this,
                        "Главная", 1000L)
            } else {
                return@tryShowDialog null
            }
        })
        initDownloadCache()
        showNotifications()
    }

    /**
     * consumeFirstLaunch gives true once, so the greeting is scheduled only on the first launch.
     * The reminder is scheduled on every call.
     */
    fun showNotifications() {
        val firstLaunch = ExamApp.consumeFirstLaunch(context!!)
        if (firstLaunch)
            NotificationScheduler.schedule(this, NotificationType.GREETING)
        NotificationScheduler.schedule(this, NotificationType.REMINDER)


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        menu.removeItem(R.id.fillQuestions)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both ids are checked independently, and the superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.infoMenuItem) {
            val intent = Intent(this, ActivityAboutApp::class.java)
            startActivity(intent)
        }

        if (item.itemId == R.id.fillQuestions) {
            startFillTestData()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The fields are nulled after dismissal, so a later onPause or onResume does not dismiss the
     * same dialog again.
     */
    override fun onPause() {
        super.onPause()
        pendingDialog?.let { it.dismiss(); pendingDialog = null }
        alertDialog?.let { it.dismiss(); alertDialog = null }
    }

    override fun onResume() {
        super.onResume()
        alertDialog?.let { it.dismiss(); alertDialog = null }
    }

    /**
     * Called for its effect in the free version only; the returned instance is not kept.
     */
    fun initDownloadCache() {
        if (AppConfig.isFreeVersion()) {
            DownloadCache.getInstance(context!!)
        }
    }

    fun loadRecommendedApps() {
        recommendData = DataRecommend(applicationContext)
        // Cached sets are published at once. The task then publishes whatever getRecommendedApps
        // returns, which may be null.
        setRecommendedApps(recommendData!!.items)
        // The string argument is ignored by doInBackground.
        LoadRecommendedAppsTask().execute("")
    }

    /**
     * Inner class, so it reads the activity's recommendData. doInBackground runs on a worker
     * thread and onPostExecute on the main thread, which is where publishing happens.
     */
    inner class LoadRecommendedAppsTask : AsyncTask<String, Void, Array<RecommendedApp>?>() {
        override fun doInBackground(vararg strings: String): Array<RecommendedApp>? {
            return recommendData!!.recommendedApps
        }

        override fun onPostExecute(apps: Array<RecommendedApp>?) {
            setRecommendedApps(apps)
        }
    }

    /**
     * The toast shows right away. The heavy work runs on a plain thread, and the restart comes
     * back through runOnUiThread.
     */
    fun startFillTestData() {
        showToast(context!!, "Завозим прогресс...")

        Thread { fillTestDataInBackground(this) }.start()
    }

    companion object {
        private const val RATE_APP_DIALOG_FRAGMENT_TAG = "rateAppDialogFragment"

        /**
         * Launcher upkeep of the exam shortcut (id "openExam"): reported as used, and dropped from
         * the dynamic shortcuts unless [enabled].
         */
        fun updateExamShortcut(activity: Activity, enabled: Boolean) {
            ShortcutManagerCompat.reportShortcutUsed(activity, "openExam")
            if (!enabled) ShortcutManagerCompat.removeDynamicShortcuts(activity, listOf("openExam"))
        }

        // Fills the statistics with random test answers, then restarts the screen.
        private fun fillTestDataInBackground(context: MainMenuForm) {
            // This reads the activity's applicationContext field, which is set in onCreate.
            if (context.context == null) {
                return
            }
            val rnd = Random()

            // Example with pageSize 10 and questionCount 200: the base is 24, and the random extra
            // adds 0 to 99, so between 24 and 123 questions are marked as answered long ago.
            val baseLongAgo = 3 * Constants.pageSize - 6
            var totalLongAgo = baseLongAgo
            totalLongAgo += rnd.nextInt(Constants.questionCount()) / 2

            // All four stores are cleared before any answers are written, so the filled data does
            // not mix with earlier progress.
            QuestionSelector.clear(context.context)
            ProgressStore.from(context.context).reset()
            Papers.clearProgress(context.context)
            val tracker = ExpressLevels.forContext(context.context!!)
            tracker.reset(context.context!!)


            // These are random picks with replacement, so the same question can be answered
            // several times. They pass rightAnswer + 1, unlike the rightAnswer passed in the later
            // loop.
            val totalQuestionsCount: Int = rnd.nextInt(Constants.questionCount()) / 2
            var i = 0
            // The guard turns the do-while into a plain loop, so a count of 0 answers nothing.
            if (totalQuestionsCount > 0) {
                do {
                    val question: Question = QuestionRepository.questions[rnd.nextInt(Constants.questionCount())]
                    QuestionSelector.onAnswered(question, question.rightAnswer + 1, context)
                    i++
                } while (i < totalQuestionsCount)
            }

            i = 0
            if (totalLongAgo > 0) {
                do {
                    // Indexes run from 0 up to totalLongAgo - 1, so this relies on 3 * pageSize -
                    // 6 + (questionCount - 1) / 2 staying below the size of QuestionRepository.questions.
                    val question = QuestionRepository.questions[i]
                    QuestionSelector.onAnswered(question,
                            question.rightAnswer, context)
                    ProgressStore.from(context.context).recordAnswer(question.id, true)

                    // Each of these questions gets 1 to 3 right answers in ExpressLevels, so the
                    // count is never 0.
                    val count = 1 + rnd.nextInt(3)
                    if (count > 0) {
                        var k = 0
                        do {
                            ExpressLevels.forContext(context.context!!).onRightAnswer(question.id)
                            k++
                        } while (k < count)
                    }
                    i++
                } while (i < totalLongAgo)
            }
            // Progress is saved once after the whole loop rather than per answer.
            ProgressStore.from(context.context).save()

            // totalLongAgo is reduced to the random extra r. With pageSize 10 and r = 37, num = 37
            // / 10 + 2 = 5. Papers 1 to 3 and paper 5 get 10, and paper 4 (num - 1) gets 37 % 10 =
            // 7.
            totalLongAgo -= baseLongAgo
            val num = totalLongAgo / Constants.pageSize + 2
            i = 1
            if (1 <= num) {
                do {
                    Papers.saveBestResult(context.context, i,
                            if (i == num - 1)
                                totalLongAgo % Constants.pageSize else Constants.pageSize)
                    i++
                } while (i <= num)
            }
            // Paper num is passed a second time, now with pageSize - 1. Which stored value wins
            // depends on saveBestResult. Papers num + 1 and num + 2 get two and three less than
            // pageSize.
            Papers.saveBestResult(context.context, num, Constants.pageSize - 1)
            Papers.saveBestResult(context.context, num + 1, Constants.pageSize - 2)
            Papers.saveBestResult(context.context, num + 2, Constants.pageSize - 3)

            context.runOnUiThread { restartActivity(context) }
        }

        /**
         * The new instance is started before this one finishes, so the menu is rebuilt with the
         * filled data.
         */
        private fun restartActivity(context: MainMenuForm) {
            context.startActivity(Intent(context, MainMenuForm::class.java))
            context.finish()
        }

        /**
         * Unlike the other launchers, this one has no empty-list check: the favorite ids are
         * passed even when there are none.
         */
        fun startFavorites(activity: Activity) {
            val intent = Intent(activity, RunExamForm::class.java)

            intent.putExtra("Questions",
                    ListUtils.toIntArray(QuizQuestionIds.favoriteIds(activity.applicationContext)))
            intent.putExtra(Analytics.modeKey(), QuizMode.Favorites.name)
            activity.startActivity(intent)
        }

        /**
         * Launches only when there is at least one mistake id. finishTrue also closes the calling
         * screen after the launch. Otherwise a message dialog is shown and the caller stays open.
         */
        fun startMistakes(analyticsActivity: AnalyticsActivity, finishTrue: Boolean) {
            val list = QuizQuestionIds.mistakeIds(analyticsActivity)
            if (list != null && list.size > 0) {
                val intent = Intent(analyticsActivity, RunExamForm::class.java)
                intent.putExtra("Questions", ListUtils.toIntArray(list))
                intent.putExtra(Analytics.modeKey(), QuizMode.MyMistakes.name)
                analyticsActivity.startActivity(intent)
                if (finishTrue)
                    analyticsActivity.finish()
            } else {
                MessageHelper.showMessageDialog(analyticsActivity, R.string.title_no_failed_questions,
                        R.string.no_failed_questions)
            }
        }

        /**
         * The event is tracked first, then the given ids are passed unchanged with no empty check.
         */
        fun startThemeErrors(act: AnalyticsActivity, qIds: IntArray) {
            AppsFlyerEvents.trackEvent(act.applicationContext, AppsFlyerEvents.Event.Tematy)

            val intent = Intent(act, RunExamForm::class.java)
            intent.putExtra("Questions", qIds)
            intent.putExtra(Analytics.modeKey(), QuizMode.ThemeErrors.name)
            act.startActivity(intent)
        }

        /**
         * The category is used twice: to select the ids, and as the express_category extra for
         * RunExamForm. An empty or null list shows a short toast instead of launching.
         */
        fun startExpress(activity: Activity, finishTrue: Boolean,
                         category: Int) {
            val list: List<Int>? = QuizQuestionIds.expressIds(activity.applicationContext, category)

            if (list != null && list.size > 0) {
                val intent = Intent(activity, RunExamForm::class.java)
                intent.putExtra("Questions", ListUtils.toIntArray(list))
                intent.putExtra("express_category", category)
                intent.putExtra(Analytics.modeKey(), QuizMode.Express.name)
                activity.startActivity(intent)
                if (finishTrue)
                    activity.finish()
            } else {
                Toast.makeText(activity, R.string.ExpressNoQuestionsHint,
                        Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Uses the same Express mode name as startExpress but adds no express_category extra.
         */
        fun startExpressThemes(activity: AppCompatActivity,
                               finishTrue: Boolean) {
            val ids: IntArray? = QuizQuestionIds.themeIds(activity.applicationContext)

            if (ids != null && ids.size > 0) {
                val intent = Intent(activity, RunExamForm::class.java)
                intent.putExtra("Questions", ids)
                intent.putExtra(Analytics.modeKey(), QuizMode.Express.name)
                activity.startActivity(intent)
                if (finishTrue)
                    activity.finish()
            } else {
                MessageHelper.showMessageDialog(activity, R.string.title_no_more_themes, R.string.no_more_themes)
            }
        }


        /**
         * simulationIds takes no context. The mode is sent through toAnalyticsName rather than the
         * enum name, and IsExamSimulation marks the run. With no ids, the same "no more themes"
         * message as startExpressThemes is shown.
         */
        fun startExam(activity: AppCompatActivity, finishTrue: Boolean) {
            AppsFlyerEvents.trackEvent(activity.applicationContext, AppsFlyerEvents.Event.Egzamin)
            val ids: ArrayList<Int>? = QuizQuestionIds.simulationIds()
            if (ids != null && ids.size > 0) {
                val intent = Intent(activity, RunExamForm::class.java)
                intent.putExtra("Questions", ListUtils.toIntArray(ids))
                intent.putExtra("IsExamSimulation", true)
                intent.putExtra(Analytics.modeKey(),
                        Analytics.toAnalyticsName(QuizMode.Simulation))
                activity.startActivity(intent)
                if (finishTrue)
                    activity.finish()
            } else {
                MessageHelper.showMessageDialog(activity, R.string.title_no_more_themes, R.string.no_more_themes)
            }
        }

    }
}
