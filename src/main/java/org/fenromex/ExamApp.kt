/*
 * Application class that runs process-wide startup. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate installs a log adapter and returns early in the analytics side process.
 * Otherwise it sets up Joda-Time, analytics and ads, opens the database (deleting and recreating
 * the file if the first open throws), starts statistics when allowed, refreshes server data, loads
 * app state through initAppState and applies the stored night mode. The companion holds static
 * helpers that scan running processes through ActivityManager and keep two one-time flags in the
 * preferences returned by PrefsHelper.
 */
package org.fenromex

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.core.Analytics
import app.core.AppAnalytics
import app.core.AppConfig
import app.core.AppDatabase
import app.core.QuestionRepository
import app.core.AdsInitializer
import app.core.LogAdapterConfig
import app.core.ExpressLevels
import app.core.LogAdapter
import app.core.LogListener
import app.core.LogRegistry
import app.core.NonStopState
import app.core.PrefsHelper
import app.core.StringChecks
import app.core.ThemeManager
import app.core.ThemeRepository
import app.core.UserProfileReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yandex.metrica.push.YandexMetricaPush
import net.danlew.android.joda.JodaTimeAndroid
import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.ui.fragments.ThemeMode

class ExamApp : MultiDexApplication() {
    /**
     * Listener whose methods drop every message; it is passed to AppAnalytics.init or assigned to
     * AppAnalytics.logger so library output goes nowhere.
     */
    class SilentLogger : LogListener {
        override fun trace(tag: String, message: String) {}
        override fun debug(tag: String, message: String) {}
        override fun info(tag: String, message: String) {}
        override fun warn(tag: String, message: String, tr: Throwable) {}
        override fun error(tag: String, throwable: Throwable) {
            throwable.message

        }
    }

    fun initAppState() {
        // Guard makes repeated calls no-ops once QuestionRepository reports itself initialized.
        if (QuestionRepository.isInitialized()) return

        // QuestionRepository.init and the theme load run between begin and end on the same database,
        // which is then closed.
        AppDatabase.getInstance(this).database().beginTransaction()
        QuestionRepository.init(this)   // свой init
        ThemeRepository.loadThemes(this)
        AppDatabase.getInstance(this).database().endTransaction()
        AppDatabase.getInstance(this).database().close()

        // These two initialisers run after the database is closed, and only on a call that gets
        // past the guard.
        ExpressLevels.instance.init(this)
        NonStopState.init(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install follows super.attachBaseContext so secondary dex files are available
        // before onCreate loads classes from them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Logging is set up before the early return below, so it is in place in every process,
        // including the analytics one.
        val logConfig: LogAdapterConfig = LogAdapterConfig.newBuilder().showThreadInfo(false).methodCount(0).tag("ExamApp").build()
        LogRegistry.addAdapter(LogAdapter(logConfig))

        System.nanoTime()

        try {
            // Loads the AsyncTask class before super.onCreate; any Throwable is caught and
            // ignored, so startup goes on.
            Class.forName("android.os.AsyncTask")
        } catch (tr: Throwable) {
            // ignore
        }

        super.onCreate()

        // В процессе AppMetrica приложение не инициализируется
        if (isMetricaProcess(this)) {
            return
        }

        JodaTimeAndroid.init(this)

        // When analytics is disabled, only the silent logger is set, and neither AppAnalytics.init
        // nor push initialisation runs.
        if (!AppConfig.isAnalyticsDisabled()) {
            val extraParamNames = ArrayList<String>()
            // The extra parameter list passed to AppAnalytics.init holds the single name
            // "AppName".
            extraParamNames.add("AppName")
            AppAnalytics.init(this, Analytics.getApiKey(), Analytics.getAppId(), extraParamNames, false, SilentLogger())
            YandexMetricaPush.init(this)
        } else {
            AppAnalytics.logger = SilentLogger()
        }
        AdsInitializer.init(this)

        onAppReady()


        try {
            // If the first getInstance throws an Exception, the file "uk_pdd.db" is deleted and
            // getInstance is called once more; an exception from that second call is not caught
            // and leaves onCreate.
            AppDatabase.getInstance(applicationContext)
        } catch (e: Exception) {
            deleteDatabase("uk_pdd.db")
            AppDatabase.getInstance(applicationContext)
        }


        // Statistics start whenever isStatisticsAlwaysOn is true, whatever the policy flag says;
        // otherwise analytics must be enabled and "pref_policy_accepted" must be true, and that
        // flag reads as false when unset.
        if (AppConfig.isStatisticsAlwaysOn() || (!AppConfig.isAnalyticsDisabled() && PrefsHelper.getPreferences(this).getBoolean("pref_policy_accepted", false))) {
            AppAnalytics.setStatisticsSending(this, true)
            Analytics.start(this)
        }

        if (AppConfig.isStatisticsAlwaysOn()) {
            try {
                // Any Exception from registering the package is swallowed.
                Analytics.registerPackage(this, "org.fenromex")
            } catch (e: Exception) {
            }

        }


        ServerData.updateDataIfNeed(this)

        // initAppState runs after ServerData.updateDataIfNeed is called, and the night mode below
        // is applied only after it returns.
        initAppState()
        val themeMode = ThemeManager.getTheme(applicationContext)

        // Each listed ThemeMode maps to an AppCompatDelegate default night mode; any other value
        // leaves the current default unchanged.
        when (themeMode) {
            ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.NIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> {}
        }

        FirebaseCrashlytics.getInstance().sendUnsentReports()
        UserProfileReporter.reportUserProfile(this)

    }

    fun onAppReady() {

    }

    companion object {
        /**
         * Returns true only if a running process has exactly the package name as its process name
         * and foreground importance; a null process list gives false.
         */
        fun isInForeground(ctx: Context): Boolean {
            val mActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = mActivityManager.runningAppProcesses
            if (processes != null) {
                for (appProc in processes) {
                    if (appProc.processName == ctx.packageName && appProc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
            return false

        }


        /**
         * Same scan as isInForeground without the importance check.
         */
        fun isProcessRunning(ctx: Context): Boolean {
            val mActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = mActivityManager.runningAppProcesses
            if (processes != null) {
                for (appProc in processes) {
                    if (appProc.processName == ctx.packageName) {
                        return true
                    }
                }
            }
            return false

        }

        /**
         * Returns true once. The first call reads "pref_is_first_launch" as true (its default) and
         * commits false, so every later call returns false. Example: on a fresh install the first
         * call gives true and the second gives false.
         */
        fun consumeFirstLaunch(ctx: Context): Boolean {
            val result = PrefsHelper.getPreferences(ctx).getBoolean("pref_is_first_launch", true)
            if (result) {
                val editor = PrefsHelper.getPreferences(ctx).edit()
                editor.putBoolean("pref_is_first_launch", false)
                editor.commit()
            }
            return result
        }


        /**
         * Takes the name of the last process entry whose pid equals the current pid and checks it
         * for ":Metrica". A null process list gives false.
         */
        fun isMetricaProcess(context: Context): Boolean {
            val pid = android.os.Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (manager.runningAppProcesses == null) return false
            var processName = ""
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
            return StringChecks.contains(processName, ":Metrica", false)
        }

        fun isInstallClicked(ctx: Context): Boolean {
            return PrefsHelper.getPreferences(ctx).getBoolean("pref_is_inst_clicked", false)
        }

        /**
         * Sets "pref_is_inst_clicked" to true with a synchronous commit; isInstallClicked reads it
         * with a default of false, so it stays false until this runs.
         */
        fun markInstallClicked(ctx: Context) {
            val editor = PrefsHelper.getPreferences(ctx).edit()
            editor.putBoolean("pref_is_inst_clicked", true)
            editor.commit()
        }
    }
}
