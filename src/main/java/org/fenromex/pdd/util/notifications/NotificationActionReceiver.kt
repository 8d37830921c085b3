/*
 * Handles taps on the app's push notifications and presses of their disable button. A broadcast is
 * dropped unless it has a context, an intent and extras. Its action then selects one of two
 * branches, and each branch cancels the shown notification and reports the push number to
 * analytics. Disabling also turns the notifications setting off. A click uses the process and
 * foreground state to decide whether to open the start screen.
 */
package org.fenromex.pdd.util.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import app.core.Analytics
import app.core.AppLogger
import org.fenromex.ExamApp
import org.fenromex.pdd.ui.activities.ActivityStartApp
import org.fenromex.pdd.ui.fragments.PreferencesFragment

class NotificationActionReceiver
    : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.e("push broadcast received")
        if (context == null || intent == null) return

        AppLogger.e("push broadcast ctx not null")

        if (intent.extras == null) return

        AppLogger.e("push broadcast extras not null")

        val extras = intent.extras!!
        // The push number is 0 when the sender put none in the extras.
        val pushNumber = extras.getInt(NotificationSender.EXTRA_PUSH_NUMBER, 0)

        if (intent.action == ACTION_DISABLE) {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.cancel(NotificationSender.NOTIFICATION_ID_REMINDER)
            Analytics.pushDisabled(pushNumber)
            AppLogger.e("pushes disabled $pushNumber")
            PreferencesFragment.setNotificationsEnabled(context, false)
        }


        if (intent.action == ACTION_NOTIFICATION_CLICK) {
            // Without this extra, the greeting id 130 is the one cancelled.
            val notificationId =
                intent.getIntExtra(NotificationSender.EXTRA_NOTIFICATION_ID, NotificationSender.NOTIFICATION_ID_GREETING)
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.cancel(notificationId)
            Analytics.pushClicked(pushNumber)
            handleClick(context)
        }
    }

    fun openAppScreen(context: Context) {
        val resultIntent = Intent(context, ActivityStartApp::class.java)
        TaskStackBuilder.create(context).addNextIntent(resultIntent).startActivities()
    }

    fun openAppScreenFallback(context: Context) {
        val resultIntent = Intent(context, ActivityStartApp::class.java)
        TaskStackBuilder.create(context).addNextIntent(resultIntent).startActivities()
    }

    fun handleNoop(context: Context) {
    }

    fun handleClick(context: Context) {
        AppLogger.e("push broadcast handleClick")
        // If the process is running and in the foreground, nothing is opened. If it is running in
        // the background, or not running, a new task stack with the start activity is launched.
        if (ExamApp.isProcessRunning(context)) {
            if (ExamApp.isInForeground(context)) {
                handleNoop(context)
            } else {
                openAppScreenFallback(context)
            }
        } else {
            openAppScreen(context)
        }
    }

    companion object {
        /**
         * The sender writes this same literal string into click intents instead of referencing
         * this constant, so the two must stay identical.
         */
        private const val ACTION_NOTIFICATION_CLICK =
            "action_notification_click"
        const val ACTION_DISABLE = "action_disable_notifications"
    }
}
