package app.core

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.fenromex.pdd.util.notifications.NotificationSender
import org.fenromex.pdd.util.notifications.NotificationType
import ray.uk_test.R
import java.util.concurrent.TimeUnit

/**
 * Schedules NotificationSender: the greeting a few hours after the first launch, the reminder a
 * day after the last launch (each launch moves it on).
 */
object NotificationScheduler {
    @JvmStatic fun schedule(ctx: Context, type: NotificationType) {
        createChannel(ctx)
        val delayHours = if (type == NotificationType.GREETING) 3L else 24L
        val request = OneTimeWorkRequest.Builder(NotificationSender::class.java)
            .setInitialDelay(delayHours, TimeUnit.HOURS)
            .setInputData(Data.Builder().putString("key_notification_type", type.name).build())
            .build()
        WorkManager.getInstance(ctx.applicationContext)
            .enqueueUniqueWork("notification_" + type.name, ExistingWorkPolicy.REPLACE, request)
    }

    @JvmStatic fun cancel(ctx: Context, type: NotificationType) {
        WorkManager.getInstance(ctx.applicationContext).cancelUniqueWork("notification_" + type.name)
    }

    /** The channel NotificationSender posts on (its id: package name, "-", app name); Android 8+ shows nothing without it. */
    private fun createChannel(ctx: Context) {
        val id = ctx.packageName + "-" + ctx.getString(R.string.app_name)
        val channel = NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_HIGH)
            .setName(ctx.getString(R.string.notification_channel_name))
            .build()
        NotificationManagerCompat.from(ctx).createNotificationChannel(channel)
    }
}
