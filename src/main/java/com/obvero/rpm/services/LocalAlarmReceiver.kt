/*
 * Schedules exact wake-up alarms for local reminders and, when one fires, removes today's
 * pending-request rows for it and posts a notification. checkAndSetupReminders loads the reminder
 * list, calls cancelAllPreviousAlarm, and then schedules each enabled reminder's occurrences for
 * today and tomorrow. Before setting an alarm, newReminder checks alreadySetup, stores a
 * pending-request row and uses that row's id as the PendingIntent request code.
 * buildExpirationIntent packs the title, message, id and extras into a broadcast aimed back at
 * this receiver, and onReceive reads the same keys back. Repository work is subscribed on RxJava's
 * io scheduler.
 */
package com.obvero.rpm.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

/**
 * Hilt's generated base class injects the three lateinit fields below during super.onReceive.
 */
@AndroidEntryPoint
class LocalAlarmReceiver @Inject constructor() : Hilt_LocalAlarmReceiver() {
    companion object {
        const val TAG = "LocalAlarmReceiver"
        /**
         * The same string is set on the intent in buildExpirationIntent and checked in onReceive,
         * so the two must stay equal.
         */
        const val LOCAL_ALARM_ACTION = "obvero.dmp.localalarm.receiver"
        /**
         * The same flag is passed to getScheduleNext and to relatedCalendar for the next-day
         * occurrence.
         */
        private const val Flag_Alarm_Next_Day = true

        fun checkAndSetupReminders(
            context: Context,
            userId: String?,
            localReminderRepository: LocalReminderRepository,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ) : Completable {
            // Previous alarms are cancelled only after the list arrives, and toSingleDefault
            // passes the list through that cancel Completable so scheduling starts afterwards.
            return localReminderRepository.getScheduleNext(userId, Flag_Alarm_Next_Day)
                .subscribeOn(Schedulers.io())
                .flatMap { reminders ->
                    alarmPendingRequestRepository.cancelAllPreviousAlarm(context)
                        .toSingleDefault(reminders)
                }.flatMapCompletable {
                    // With an empty list, earlier alarms are still cancelled, but nothing new is
                    // scheduled.
                    if (it.isEmpty()) return@flatMapCompletable Completable.complete()
                    return@flatMapCompletable Observable.fromIterable(it)
                        .flatMapCompletable { item ->
                            setStreamReminder(item, context, alarmPendingRequestRepository)
                        }
                }
        }

        private fun setStreamReminder(
            reminderItem: LocalReminderExtendRecord,
            context: Context,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ): Completable {
            // A null enable counts as disabled, so only an explicit true schedules anything.
            if (reminderItem.enable != true) return Completable.complete()
            var streamToday = Completable.complete()
            var streamNextDay = Completable.complete()

            // Check schedule for current day...
            val now = Calendar.getInstance()
            // Today's alarm is set only if its time is still ahead. For example, an 08:00 reminder
            // checked at 09:00 gets only tomorrow's alarm.
            if (reminderItem.hasScheduleOn(now) && !reminderItem.isMuteOn(now)) {
                val calSchedule = reminderItem.relatedCalendar()
                if (calSchedule.after(now))
                    streamToday = newReminder(context, calSchedule, reminderItem, alarmPendingRequestRepository)
            }

            // Check for reminder on next day
            val nextDay = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }
            // Unlike today's branch, no comparison with the current time is made here.
            if (reminderItem.hasScheduleOn(nextDay) && !reminderItem.isMuteOn(nextDay)) {
                val schedule = reminderItem.relatedCalendar(Flag_Alarm_Next_Day)
                streamNextDay = newReminder(context, schedule, reminderItem, alarmPendingRequestRepository)
            }
            // Single.just wraps the work so nothing runs until subscription. Today's stream then
            // runs to completion before tomorrow's starts, so their store and alarm steps never
            // interleave.
            return Single.just(1).flatMapCompletable { streamToday.andThen( Completable.defer { streamNextDay } ) }
        }

        private fun newReminder(
            context: Context,
            calendarSetup: Calendar,
            reminder: LocalReminderExtendRecord,
            alarmPendingRequestRepository: AlarmPendingRequestRepository
        ) : Completable {
            // When a matching record already exists, the reminder is skipped, so reruns don't
            // create duplicate rows or alarms.
            return alarmPendingRequestRepository.alreadySetup(reminder, calendarSetup)
                .flatMapCompletable {
                    if (it) return@flatMapCompletable Completable.complete()

                    // The new row's id becomes the alarm's request code, and onReceive later uses
                    // that code to find the rows to clear. Errors from storing or scheduling are
                    // turned into completion.
                    alarmPendingRequestRepository.storeNewRecord(reminder, calendarSetup)
                        .map { pending -> pending.id }
                        .flatMapCompletable { idRequest ->
                           setupReminderIfNeed(
                               context = context,
                               calendarSetup = calendarSetup,
                               title = reminder.title ?: "ObveRo Reminder",
                               message = reminder.note,
                               idRequest = idRequest,
                               dmpIdRelated = reminder.dmpId
                           )
                        }
                        .doOnError { }
                        .onErrorComplete()
                }
        }

        private fun setupReminderIfNeed(
            context: Context,
            calendarSetup: Calendar,
            title: String,
            message: String?,
            idRequest: Long = 0,
            dmpIdRelated: String? = null
        ): Completable {
            // This is an epoch-millisecond wall-clock time, which matches the RTC_WAKEUP alarm
            // type.
            val scheduleTime = calendarSetup.timeInMillis

            // The dmp id travels in a nested bundle under "notification_dmp_id" and may be null.
            val extra = Bundle().apply {
                putString(
                    "notification_dmp_id",
                    dmpIdRelated
                )
            }
            // PendingIntent request codes are Int, so the Long row id is narrowed here, and
            // onReceive widens it back to Long.
            val alarmIntent = buildExpirationIntent(
                context = context,
                idRequest = idRequest.toInt(),
                title = title,
                message = message,
                extras = extra
            )

            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).also {
                // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. Older
                // devices use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    it.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        scheduleTime,
                        alarmIntent
                    )
                else it.setExact(AlarmManager.RTC_WAKEUP, scheduleTime, alarmIntent)
            }
            // The alarm is set synchronously above, so the returned Completable just completes.
            return Completable.complete()
        }

        fun buildExpirationIntent(
            context: Context,
            idRequest: Int,
            title: String? = null,
            message: String? = null,
            extras: Bundle? = null
        ): PendingIntent {
            // The explicit component means the broadcast reaches only this receiver class.
            val intent = Intent(context, LocalAlarmReceiver::class.java).apply {
                action = LOCAL_ALARM_ACTION
                // A null title or message is left out of the intent, and onReceive then falls back
                // to string resources.
                title?.also { putExtra("notification_title", it) }
                message?.also { putExtra("notification_message", it) }
                putExtra("notification_id", idRequest)
                extras?.also { putExtra("notification_extra", it) }
            }
            // The request code equals idRequest. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing matching PendingIntent with the same code instead of creating a second one.
            return PendingIntent.getBroadcast(
                context,
                idRequest,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    @Inject
    lateinit var alarmPendingRequestRepository: AlarmPendingRequestRepository
    @Inject
    lateinit var appNotificationRepo: AppNotificationRepository
    @Inject
    lateinit var userAuth: UserAuth

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored.
        if (intent.action != LOCAL_ALARM_ACTION) return
        // Show notification for user
        val title = intent.getStringExtra("notification_title")?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.app_name)
        val message = intent.getStringExtra("notification_message")?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.default_reminder_message)
        // A missing id reads as 0 and is looked up as row id 0.
        val idRequest = intent.getIntExtra("notification_id", 0).toLong()
        val extra = intent.getBundleExtra("notification_extra")

        // Only rows whose remindAt falls on today are cancelled and deleted. A null remindAt
        // becomes epoch 0, which is never today, so that row is kept.
        alarmPendingRequestRepository.getAlarmPendingRequestList(idRequest)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { requestList ->
                val today = Calendar.getInstance()
                Observable.fromIterable(requestList)
                    .filter {
                        DateTimeHelper.isSameDate(
                            today,
                            DateTimeHelper.convertToCalendar(it.remindAt ?: 0L)
                        )
                    }
                    .onErrorComplete()
                    .flatMapCompletable {
                    alarmPendingRequestRepository.cancelPendingRequest(context, it)
                    alarmPendingRequestRepository.delete(it)
                }
                .doOnComplete {
                    // This runs only if every delete completes without error. Otherwise the outer
                    // onErrorComplete swallows the error, and no notification is posted.
                    AppNotificationService.setupLocalNotification(
                        context,
                        appNotificationRepo,
                        title,
                        message,
                        userAuth,
                        idRequest,
                        extra
                    )
                }
            }
            .onErrorComplete()
            .subscribe()
    }
}
