/*
 * Tracks the alarms scheduled for local reminders as stored pending-request rows for the signed-in
 * user, and cancels them. Callers use alreadySetup to skip duplicates and storeNewRecord to get a
 * row whose id is the alarm and notification request code. cancelAllPreviousAlarm then cancels
 * every stored request. It decides from the highest id seen whether the table is emptied. Each row
 * id is converted to Int for these request codes, so ids must stay within Int range.
 */
package com.obvero.rpm.data.local.db.repo

import android.app.AlarmManager
import android.content.Context
import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO
import com.obvero.core.data.local.db.entity.AlarmPendingRequest
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.services.LocalAlarmReceiver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class AlarmPendingRequestRepository @Inject constructor(
    private val dao: AlarmPendingRequestDAO,
    private val userAuth: UserAuth
) {
    /**
     * Emits true when any stored request of this reminder falls on the same date string as
     * calendarSetup, and false when none does, including when the list is empty.
     */
    fun alreadySetup(reminder: LocalReminderExtendRecord, calendarSetup: Calendar): Single<Boolean> {
        return dao.getPendingRequestOfReminder(userAuth.userId(), reminder.id)
            .map {
                var isExists = false
                for (item in it) {
                    // A null remindAt is compared as epoch 0 rather than skipped.
                    val reminderRequest = item.remindAt ?: 0L
                    val remindString = DateTimeHelper.convertToDateString(reminderRequest)
                    val calSetup = DateTimeHelper.convertToDateString(calendarSetup)
                    if (remindString == calSetup) {
                        isExists = true
                        break
                    }
                }

                return@map isExists
            }
    }

    /**
     * Inserts a row stamped with calendarSetup's millis, then reads it back by the value add
     * emits, so the caller gets the row with its generated id.
     */
    fun storeNewRecord(reminder: LocalReminderExtendRecord, calendarSetup: Calendar): Single<AlarmPendingRequest> {
        val record = AlarmPendingRequest(userAuth.userId(), reminder.id)
        record.remindAt = calendarSetup.timeInMillis
        return dao.add(record)
            .flatMap {
                dao.getAlarmPendingRequest(userAuth.userId(), it)
            }
    }

    /**
     * Always runs resetSequence first; the rows are deleted only when isResetSequence is true, and
     * otherwise the chain completes after the reset.
     */
    fun emptyDb(isResetSequence: Boolean): Completable {
        return dao.resetSequence().andThen(Completable.defer { if (isResetSequence) dao.emptyDb() else Completable.complete() })
    }

    private fun getAlarmPendingRequests(): Single<List<AlarmPendingRequest>> {
        return dao.getAlarmPendingRequests(userAuth.userId())
    }

    /**
     * Expands a single request to every request of the same reminder; a request with no reminder
     * comes back as a one-item list.
     */
    fun getAlarmPendingRequestList(requestId: Long): Single<List<AlarmPendingRequest>> {
        return dao.getAlarmPendingRequest(userAuth.userId(), requestId)
            .flatMap {
                val subscriber: Single<List<AlarmPendingRequest>> = if (it.localReminderId != null) {
                    dao.getPendingRequestOfReminder(userAuth.userId(), it.localReminderId!!)
                } else {
                    Single.just(listOf(it))
                }

                subscriber
            }
    }

    fun delete(record: AlarmPendingRequest): Completable {
        return dao.delete(record)
    }

    /**
     * Loads the user's requests on the io scheduler and cancels each one, keeping its id. The max
     * id, or 0 for no rows, picks the emptyDb flag. For example, ids 3, 7 and 5 give 7, so the
     * table is kept unless 7 reaches the limit.
     */
    fun cancelAllPreviousAlarm(context: Context): Completable {
        return getAlarmPendingRequests()
            .subscribeOn(Schedulers.io())
            .flatMap { list ->
                Observable.fromIterable(list)
                    .flatMapSingle { pendingItem ->
                        // Cancel the previous Alarm
                        cancelPendingRequest(context, pendingItem)
                        return@flatMapSingle Single.just(pendingItem.id)
                    }
                    .toList()
                    .map {
                        if (it.isEmpty()) 0L else {
                            it.max()
                        }
                    }
            }
            .flatMapCompletable {
                // Reset the id sequence once the highest id gets close to the request code limit
                val resetSequence = it >= AppNotificationService.MAX_NOTIFICATION_ID
                emptyDb(resetSequence)
            }
    }

    /**
     * Cancellation works only if the intent and the notification id are built from the same Int
     * request code used when scheduling.
     */
    fun cancelPendingRequest(context: Context, pendingItem: AlarmPendingRequest) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(
            LocalAlarmReceiver.buildExpirationIntent(context, pendingItem.id.toInt())
        )

        AppNotificationService.cancelNotification(context, pendingItem.id.toInt())
    }
}
