/*
 * Builds, posts and cancels the app's local notifications on four channels: default, silent
 * download, and high and low importance. `config` registers the default and download channels on
 * API 26+, and must run before the progress posts, since Android does not show a notification
 * whose channel does not exist. Reminder and background-measure alerts first insert an
 * `AppNotification` row through the repository on the io scheduler, then post it using the record
 * id as the notification id, so the row and the notification share an id. Every post passes a
 * `POST_NOTIFICATIONS` check and is silently dropped when that permission is not granted.
 */
package com.obvero.rpm.services

import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import com.obvero.core.R as CoreR
import com.obvero.core.data.local.db.entity.AppNotification
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.home.AssistantAction

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

/**
 * Holds no instance state; every member lives in the companion object, so callers use it like a
 * static utility.
 */
class AppNotificationService {
    companion object {
        /**
         * Used only as the Timber tag in `cancelNotification`; the other log calls use Timber's
         * default tag.
         */
        private const val TAG = "AppNotification"

        /**
         * Registers the default channel with lights and vibration, then the download channel;
         * re-registering an existing channel id does not reset a user's changes, so calling this
         * more than once is harmless.
         */
        fun config(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = context.getString(R.string.channel_name)
                val description = context.getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(CHANNEL_ID, name, importance)
                channel.description = description
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)

                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                // The `?.` skips channel creation when the service lookup returns null instead of
                // throwing.
                notificationManager?.createNotificationChannel(channel)
            }
            // Called outside the version check because `createDownloadNotificationChannel` does
            // its own check.
            createDownloadNotificationChannel(context);
        }

        /**
         * Convenience overload that always posts under `GENERAL_DOWNLOAD_ID`, so repeated calls
         * replace one notification, for example a progress bar moving from 10 to 50.
         */
        fun notification(
            context: Context,
            msg: String,
            title: String,
            progress: Int? = null,
        ) {
            notification(context, GENERAL_DOWNLOAD_ID, msg, title, progress)
        }

        /**
         * Posts on the download channel; on API 26+ that channel's silent settings govern sound
         * and vibration, so `setDefaults` only takes effect on older versions.
         */
        fun notification(
            context: Context,
            notifyId: Int = GENERAL_DOWNLOAD_ID,
            msg: String,
            title: String,
            progress: Int? = null,
        ) {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            val notificationBuilder =
                NotificationCompat.Builder(context, CHANNEL_DOWNLOAD_ID)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(CoreR.drawable.ic_notification)
                    .setColor(ResourceHelper.getColor(context, R.color.colorOnPrimary))
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // A null `progress` gives a plain text notification; otherwise a determinate bar out
            // of 100 is shown, for example 40 fills 40%, and the value is not clamped here.
            if (progress != null) {
                val maxValue = 100
                notificationBuilder.setProgress(maxValue, progress, false)
            }
            val notification = notificationBuilder.build()
            // The notification is built first and then dropped without error if the permission is
            // missing, so the caller gets no signal that nothing was shown.
            if (ActivityCompat.checkSelfPermission(context, POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notificationCompat.notify(notifyId, notification)
        }

        /**
         * The download channel has no sound, vibration, lights or badge and private lock-screen
         * visibility; its name comes from a constant, not a string resource, so it is not
         * localized.
         */
        private fun createDownloadNotificationChannel(context: Context) {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = CHANNEL_DOWNLOAD_NAME
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(CHANNEL_DOWNLOAD_ID, name, importance)
                channel.setSound(null, null)
                channel.enableVibration(false)
                channel.enableLights(false)
                channel.setShowBadge(false)
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationCompat.createNotificationChannel(channel)
            }
        }

        /**
         * Cancels one notification by id; any exception is logged and swallowed, so the caller
         * never sees a failure.
         */
        fun cancelNotification(
            context: Context,
            notifyId: Int = GENERAL_DOWNLOAD_ID,
        ) {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            try {
                notificationCompat.cancel(notifyId)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "cancelNotification failed")
            }
        }

        /**
         * Removes every notification this app has posted, including reminders and
         * background-measure alerts, not just downloads.
         */
        fun cancelAllNotification(context: Context) {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            notificationCompat.cancelAll()
        }

        /**
         * Builds a tap intent to `MainActivity` carrying `measure_type` 0 and the device hwid,
         * then posts it on the default channel with auto-cancel.
         */
        private fun fireBackgroundMeasureNotification(
            context: Context,
            n: AppNotification,
            device: HealthDevice
        ) {
            Timber.i("fireNotification %s", n.toString())
            val startIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("measure_type", 0)
                putExtra("device_id", device.hwid)
                // FLAG_ACTIVITY_CLEAR_TOP:
                // If set, and the activity being launched is already running in the current task,
                // then instead of launching a new instance of that activity, all of the other activities
                // on top of it will be closed and this Intent will be delivered to the (now on top)
                // old activity as a new Intent.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Adds the parent stack so back navigation works; request code 0 means every call
            // reuses one `PendingIntent`, and `FLAG_UPDATE_CURRENT` overwrites its extras with the
            // latest device id. `FLAG_IMMUTABLE` exists only from API 23, hence the version check.
            val startPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
                addParentStack(MainActivity::class.java)
                addNextIntent(startIntent)

                getPendingIntent(
                    0,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentTitle(n.name)
                        .setContentText(n.content)
                        .setContentIntent(startPendingIntent)
                        .setAutoCancel(true)

            // `n.id` is a `Long` narrowed to `Int`; here it is `BACKGROUND_MEASURE_PROBLEM_ID` 1,
            // the same id `clearWorkerFailedNotification` cancels.
            notify(context, n.id.toInt(), builder.build())
        }

        /**
         * Permission gate shared by the alarm, reminder and background-measure paths; when denied
         * it returns without posting.
         */
        private fun notify(context: Context, id: Int, notification: Notification) {
            val notificationCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            if (ActivityCompat.checkSelfPermission(context, POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            //notificationId is a unique int for each notification that you must define
            notificationCompat.notify(id, notification)
        }



        /**
         * Inserts the problem record on the io thread and posts the notification on the main
         * thread only after the insert succeeds; on error nothing is posted and the error is
         * dropped. The observer disposes itself in both callbacks, so no caller has to hold the
         * subscription.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun fireBackgroundMeasureProblem(
            context: Context,
            repository: AppNotificationRepository,
            userId: String?,
            device: HealthDevice
        ) {
            // The fixed id 1 means each new failure record reuses that id, and its notification
            // replaces the previous one.
            val n = AppNotification().apply {
                id = BACKGROUND_MEASURE_PROBLEM_ID
                name = context.getString(R.string.background_connect_failed)
                content = context.getString(R.string.background_connect_failed_guide)
                // `appUrl` carries the device hwid inside the `background_diagnostic` link, so the
                // stored record points at the failing device.
                appUrl = StringHelper.format("obvero://background_diagnostic/%s", device.hwid)
                // Stored as already read, as is every record built in this file.
                isRead = true
                this.userId = userId
            }

            repository.insert(n)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Long>() {
                    override fun onSuccess(t: Long) {
                        fireBackgroundMeasureNotification(context, n, device)
                        dispose()
                    }

                    override fun onError(e: Throwable) {
                        dispose()
                    }
                })
        }

        /**
         * A null context makes `!!` throw; the catch logs it, so a null argument only produces a
         * log line.
         */
        @JvmStatic
        fun clearWorkerFailedNotification(context: Context?) {
            try {
                val notificationCompat: NotificationManagerCompat =
                    NotificationManagerCompat.from(context!!)
                notificationCompat.cancel(BACKGROUND_MEASURE_PROBLEM_ID.toInt())
            } catch (e: Exception) {
                Timber.e(e, "clear notification failed")
            }
        }

        /**
         * Builds a record and inserts it; `map { this }` discards the insert result so downstream
         * steps receive the entity, not the row id.
         */
        private fun storeNotificationDb(
            repository: AppNotificationRepository,
            title: String,
            content: String?,
            userId: String?,
            notificationId: Long
        ): Single<AppNotification> {
            // `run` makes the new record the receiver, so `this.content` and `this.userId` set its
            // fields rather than the same-named parameters.
            return AppNotification().run {
                id = notificationId
                name = title
                this.content = content
                appUrl = null
                isRead = true
                this.userId = userId

                repository.insert(this).map { this }
            }
        }

        /**
         * Notification ids 994 to 998 and 1 are used by this file; caller-supplied ids passed to
         * `setupLocalNotification` that collide with them replace those notifications.
         */
        private const val CHANNEL_DOWNLOAD_ID = "download_dmp_channel_id"
        private const val CHANNEL_DOWNLOAD_NAME = "Download Rich dmp"
        /**
         * Default id for `notification` and `cancelNotification`.
         */
        private const val GENERAL_DOWNLOAD_ID = 995
        const val GENERAL_DOWNLOAD_DMP_ID = 994
        const val MAX_NOTIFICATION_ID = 996
        /**
         * A `Long` because it is stored as `AppNotification.id`; it is converted to `Int` when
         * posting or cancelling.
         */
        private const val BACKGROUND_MEASURE_PROBLEM_ID = 1L
        private const val CHANNEL_ID = "DEFAULT_CHANNEL"

        const val NEW_REMINDER_ID = 997

        /**
         * Channel ids returned by `createChannel` for high and for any other importance.
         */
        private const val CHANNEL_HIGH_ID = "DEFAULT_HIGH_CHANNEL"
        private const val CHANNEL_LOW_ID = "DEFAULT_LOW_CHANNEL"

        const val FOREGROUND_NOTIFICATION_ID = 998


        /**
         * Stores the record first, even when the user is not ready, and posts the alarm only if
         * `isUserInfoReady()` is true. With no `observeOn`, posting runs on the io thread; errors
         * are logged and then swallowed by `onErrorComplete`, and the discarded subscription
         * cannot be cancelled.
         */
        fun setupLocalNotification(
            context: Context,
            repository: AppNotificationRepository,
            title: String,
            content: String?,
            userAuth: UserAuth,
            notificationId: Long,
            extras: Bundle? = null
        ) {
            storeNotificationDb(repository, title, content, userAuth.userId(), notificationId)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { n ->
                    if (userAuth.isUserInfoReady()) {
                        // user logged-in
                        fireAlarmNotification(context, n, extras)
                    }
                }
                .doOnError { Timber.e(it, "fireLocalReminderNotification") }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }

        /**
         * An explicit `opType` wins; otherwise the presence of `notification_dmp_id` in the extras
         * picks `DMP_REMINDER`, for example extras holding that key with "42", and its absence
         * picks `GENERAL`.
         */
        private fun fireAlarmNotification(
            context: Context,
            n: AppNotification,
            orgExtras: Bundle? = null,
            opType: NotificationType? = null
        ) {
            // With null extras a fresh Bundle is used, so `dmpId` is null and the type falls back
            // to `GENERAL`.
            val extras = orgExtras ?: Bundle()
            val dmpId = extras.getString("notification_dmp_id")
            val type = opType ?: if (dmpId == null) NotificationType.GENERAL
            else NotificationType.DMP_REMINDER;

            // Both branches target `MainActivity` and differ only in the `feature` extra that
            // selects the screen.
            val startIntent = when(type) {
                NotificationType.GENERAL -> {
                    // open reminder
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("feature", AssistantAction.REMINDER.action)
                    }
                }
                NotificationType.DMP_REMINDER -> {
                    // open dmp detail
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("feature", AssistantAction.DMP.action)
                        extras.putString("notification_dmp_id", dmpId)
                    }
                }
            }

            startIntent.apply {
                // FLAG_ACTIVITY_CLEAR_TOP:
                // If set, and the activity being launched is already running in the current task,
                // then instead of launching a new instance of that activity, all of the other activities
                // on top of it will be closed and this Intent will be delivered to the (now on top)
                // old activity as a new Intent.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP


                // The whole extras bundle is nested under `notification_extra`, so the activity
                // can read the dmp id from it.
                putExtra("notification_extra", extras)

            }

            // The standard vibrate pattern: wait 0 ms, vibrate 100, pause 200, vibrate 300.
            val pattern = longArrayOf(0, 100, 200, 300)
            // The system default alarm tone, played on the alarm stream through `setSound`.
            val notificationSound = Settings.System.DEFAULT_ALARM_ALERT_URI

            // Using the record id as the request code gives each record its own `PendingIntent`,
            // so two alarms with different ids keep separate extras; no parent stack is added
            // here.
            val startPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
                addNextIntent(startIntent)

                getPendingIntent(
                    n.id.toInt(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // `IMPORTANCE_HIGH` maps to `DEFAULT_HIGH_CHANNEL`, which is registered if it does not
            // already exist.
            val channelId =
                createChannel(
                    context,
                    NotificationManager.IMPORTANCE_HIGH
                )

            // The full-screen intent, alarm category and public visibility let the alert surface
            // over the lock screen; on API 26+ the channel's importance decides whether it heads
            // up.
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_baseline_access_alarms_24)
                    .setColor(ContextCompat.getColor(context, R.color.colorOnPrimary))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setSound(notificationSound, AudioManager.STREAM_ALARM)
                    .setVibrate(pattern)
                    .setContentTitle(n.name)
                    .setContentText(n.content)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(n.content)
                    )
                    .setContentIntent(startPendingIntent)
                    .setFullScreenIntent(startPendingIntent, true)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // Posted under the record id, so a later record with the same id replaces this alarm.
            notify(context, n.id.toInt(), builder.build())
        }

        /**
         * Always posts under `NEW_REMINDER_ID`, so only the latest reminder message stays visible;
         * tapping it opens `MainActivity` with the reminder feature.
         */
        fun fireReminderNotification(context: Context, msg: String) {
            // open detail reminder
            val startIntent = Intent(context, MainActivity::class.java).apply {
                // Builds the extras in a Bundle and merges them with `putExtras`, giving the
                // intent a `feature` extra.
                Bundle().also { extras ->
                    extras.putString("feature", AssistantAction.REMINDER.action)
                    putExtras(extras)
                }
            }

            val startPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
                addParentStack(MainActivity::class.java)
                addNextIntent(startIntent)

                getPendingIntent(
                    0,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            val importance = NotificationManager.IMPORTANCE_HIGH

            // Chooses and registers the high-importance channel.
            val channelId = createChannel(context, importance)
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(context, channelId)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(msg)
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(msg)
                    ).setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    .setContentIntent(startPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)

            notify(context, NEW_REMINDER_ID, builder.build())
        }

        /**
         * Maps an importance to a channel id and, on API 26+, registers that channel with the id
         * as its visible name and the given importance on every call.
         */
        private fun createChannel(
            context: Context,
            channelImportance: Int
        ): String {
            // handle importance for build version < 24
            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                // Both branches give the same result: `IMPORTANCE_HIGH` becomes
                // `DEFAULT_HIGH_CHANNEL` and any other value, for example `IMPORTANCE_DEFAULT`,
                // becomes `DEFAULT_LOW_CHANNEL`.
                if (channelImportance == NotificationManager.IMPORTANCE_HIGH)
                    CHANNEL_HIGH_ID
                else CHANNEL_LOW_ID
            else {
                if (channelImportance == NotificationManager.IMPORTANCE_HIGH)
                    CHANNEL_HIGH_ID
                else CHANNEL_LOW_ID
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name =
                    channelId
                val channel = NotificationChannel(channelId, name, channelImportance)
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.setShowBadge(true)
                channel.lightColor = Color.GREEN
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    channel
                )
            }
            // Returned even below API 26, where builders accept the channel id but ignore it.
            return channelId
        }
    }
}
