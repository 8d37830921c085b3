/*
 * Runs as a background work item that posts one push notification, either a greeting or a
 * reminder, built from the texts for that type. Before posting, it checks that the app is not in
 * the foreground, that a type was passed in the input data, that notifications are enabled in
 * settings and that the local hour is in range. If any check fails, it reports the failed checks
 * to analytics instead. Tapping the notification or its disable button broadcasts to the action
 * receiver, which reads the push number and notification id put in here.
 */
package org.fenromex.pdd.util.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.Analytics
import app.core.AppLogger
import app.core.NotificationMessages
import org.joda.time.DateTime
import org.fenromex.ExamApp
import org.fenromex.pdd.ui.fragments.PreferencesFragment
import ray.uk_test.R

class NotificationSender(
    private val context: Context,
    val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        /**
         * These ids are fixed, so a new notification of a type replaces one already shown, and the
         * receiver cancels notifications by these ids.
         */
        const val NOTIFICATION_ID_GREETING = 130
        const val NOTIFICATION_ID_REMINDER = 120
        const val EXTRA_PUSH_NUMBER = "extra_push_number"
        const val EXTRA_NOTIFICATION_ID = "extra_notification_id"
    }

    fun createContentIntent(pushNumber: Int, notificationId: Int): PendingIntent {
        val intent = Intent(context, NotificationActionReceiver::class.java)
        intent.putExtra(EXTRA_PUSH_NUMBER, pushNumber)
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        intent.action = "action_notification_click"
        // The request code is the push number, so pushes with different numbers keep separate
        // pending intents, while FLAG_UPDATE_CURRENT overwrites the extras of an existing one with
        // the same number. Immutability is requested only from API 23.
        return PendingIntent.getBroadcast(
            context, pushNumber, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun showNotification(type: NotificationType) {
        val CHANNEL_ID = context.packageName + "-" + context.getString(R.string.app_name)
        val content = NotificationMessages.getNotification(context, type)
        val notificationId = if (type == NotificationType.GREETING) NOTIFICATION_ID_GREETING else NOTIFICATION_ID_REMINDER
        val icon = R.drawable.icn_statusbar

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(content.title)
            .setContentText(content.body)
            .setContentIntent(createContentIntent(content.pushNumber, notificationId))
            .setStyle(NotificationCompat.BigTextStyle().bigText(content.body))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_circle))
            .setAutoCancel(true)

        // Only reminders get a disable button, and its intent carries no notification id because
        // the receiver cancels the reminder id directly.
        if (type == NotificationType.REMINDER) {
            val intentDisable = Intent(context, NotificationActionReceiver::class.java)
            intentDisable.action = NotificationActionReceiver.ACTION_DISABLE
            intentDisable.putExtra(EXTRA_PUSH_NUMBER, content.pushNumber)
            val actionIntentDisable = PendingIntent.getBroadcast(context, notificationId, intentDisable, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(NotificationCompat.Action(0, "Отключить уведомления", actionIntentDisable))
        }

        AppLogger.e("push delivered ${content.pushNumber}")
        Analytics.pushDelivered(content.pushNumber)
        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, builder.build())
        }
    }

    fun isWithinNotificationHours(): Boolean {
        val currentHour = DateTime.now().hourOfDay().get()
        // The range is inclusive at both ends in the default time zone: 10:00 and 22:59 pass,
        // while 9:59 and 23:00 do not.
        return currentHour in 10..22
    }

    override fun doWork(): Result {
        val type = workerParams.inputData.getString("key_notification_type")

        if (!ExamApp.isInForeground(context) &&
            type != null &&
            PreferencesFragment.isNotificationsEnabled(context) &&
            isWithinNotificationHours()
        ) {
            // valueOf throws if the stored string is not the name of a NotificationType constant.
            showNotification(NotificationType.valueOf(type))
        } else {
            Analytics.pushNotShown(
                ExamApp.isInForeground(context),
                type == null,
                !PreferencesFragment.isNotificationsEnabled(context),
                !isWithinNotificationHours()
            )
        }

        // Success is returned whether or not anything was shown, so the work is not retried.
        return Result.success()
    }
}
