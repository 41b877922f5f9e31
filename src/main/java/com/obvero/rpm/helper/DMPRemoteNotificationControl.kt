/*
 * Brings one user's locally stored DMP reminders in line with the server's next schedule, then
 * starts a one-time alarm setup. The companion factory builds an instance and returns its
 * Completable, and nothing runs until that is subscribed. The chain fetches the schedule on the io
 * scheduler and clears stored DMP reminders except those whose ids appear in it. It then stores
 * each entry and records a setup time for each one. It may fire an "updated" notification, and it
 * ends by starting the alarm worker.
 */
package com.obvero.rpm.helper

import android.content.Context
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.worker.LocalAlarmWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

class DMPRemoteNotificationControl(
    private val context: Context,
    private val dmpUserRepository: DmpUserRepository,
    private val localReminderRepo: LocalReminderRepository,
    private val userId: String?,
    private val shouldShowNewsChanged: Boolean,
) {

    private fun checkAndSetupReminders(): Completable {
        // A null user skips all work, including the alarm worker start.
        if (userId == null) return Completable.complete()
        // Entries without a dmpReminderId add nothing to the keep list, so an existing record is
        // spared only when its id matches. The schedule list passes on unchanged.
        return dmpUserRepository.getScheduleNext(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { scheduleInfos ->
                localReminderRepo.clearDmpReminderKeepIds(scheduleInfos.mapNotNull { it.dmpReminderId })
                    .toSingleDefault(scheduleInfos)
            }
            .flatMapCompletable { scheduleInfos ->
                Observable.fromIterable(scheduleInfos)
                    .flatMapCompletable { reminderExtend ->
                        localReminderRepo.storeRecord(reminderExtend)
                            .flatMapCompletable {
                                // This runs once per stored record and saves the current
                                // wall-clock time, keyed by the user and that record's dmpId.
                                // Records are stored through flatMapCompletable, so their order is
                                // not guaranteed.
                                dmpUserRepository.storeLastSetupAlarm(
                                    userId = userId,
                                    dmpId = it.dmpId ?: "",
                                    time = Calendar.getInstance().timeInMillis,
                                )
                            }
                    }.andThen(
                        Completable.defer {
                            // The notification fires only when the caller asked for it and the
                            // schedule has at least one entry. For example, an empty schedule
                            // never notifies. Both branches complete normally.
                            if (shouldShowNewsChanged && scheduleInfos.isNotEmpty()) {
                                AppNotificationService.fireReminderNotification(
                                    context,
                                    context.getString(R.string.appointment_reminder_has_updated)
                                )
                                Completable.complete()
                            } else {
                                Completable.complete()
                            }
                        }
                    )
            }.andThen(
                Completable.defer {
                    // Deferred so the worker starts only after every record is stored. Any error
                    // earlier in the chain skips this step.
                    LocalAlarmWorker.startOneTimeSetup(context)
                    Completable.complete()
                }
            )
    }

    companion object {
        /**
         * shouldShowNewsChanged defaults to false, so callers that omit it never trigger the
         * notification.
         */
        fun prepareDmpReminderIfNeed(
            context: Context,
            dmpUserRepository: DmpUserRepository,
            localReminderRepo: LocalReminderRepository,
            userId: String?,
            shouldShowNewsChanged: Boolean = false,
        ): Completable = DMPRemoteNotificationControl(
            context = context,
            dmpUserRepository = dmpUserRepository,
            localReminderRepo = localReminderRepo,
            userId = userId,
            shouldShowNewsChanged = shouldShowNewsChanged,
        ).checkAndSetupReminders()
    }
}
