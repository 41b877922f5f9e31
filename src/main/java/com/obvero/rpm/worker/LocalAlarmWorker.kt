/*
 * Schedules and runs a WorkManager job that sets up the current user's local reminder alarms by
 * passing the user id and both reminder repositories to LocalAlarmReceiver.checkAndSetupReminders.
 * Work starts either from a daily periodic request or from a one-time request. Each is enqueued
 * under its own unique name, so one never replaces the other. Both end in createWork, which
 * reports success or turns any error into Result.failure.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.local.db.repo.AlarmPendingRequestRepository
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LocalAlarmReceiver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocalAlarmWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    var userAuth: UserAuth,
    var localReminderRepository: LocalReminderRepository,
    var alarmPendingRequestRepository: AlarmPendingRequestRepository
) : RxWorker(context, workerParams) {

    companion object {
        const val TAG = "LocalReminderWorker"
        /**
         * Because this unique name differs from TAG, the one-time request and the daily periodic
         * request are tracked and deduplicated separately.
         */
        const val TAG_ONE_TIME = "OneTime_$TAG"

        /**
         * UPDATE updates an already enqueued periodic request under TAG in place instead of
         * cancelling it and enqueuing a new one, so repeated calls do not duplicate the daily job.
         */
        fun startPollingReminder(context: Context) {
            // Create a periodic work request that runs every 24 hours
            val workRequest = PeriodicWorkRequestBuilder<LocalAlarmWorker>(1, TimeUnit.DAYS)
                .addTag(TAG)
                .build()

            // Enqueue the work request, ensuring only one instance is running
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.UPDATE,  // UPDATE policy ensures the work is updated
                workRequest
            )
        }

        /**
         * KEEP drops this request while a one-time request with the same name is still pending or
         * running, so repeated calls collapse into one run.
         */
        fun startOneTimeSetup(context: Context){
            val workRequest = OneTimeWorkRequestBuilder<LocalAlarmWorker>().addTag(TAG_ONE_TIME).build()

            // Enqueue the work request, ensuring only one instance is running
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG_ONE_TIME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

    }

    override fun createWork(): Single<Result> {
        // The deferred block makes the userId lookup and the reminder setup happen only at
        // subscription, on the io scheduler chosen upstream, and not when the chain is built. Any
        // error becomes Result.failure, with no retry requested.
        return Completable.complete()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer {
                // Set up the reminders for the current user
                LocalAlarmReceiver.checkAndSetupReminders(
                    applicationContext,
                    userAuth.userId(),
                    localReminderRepository,
                    alarmPendingRequestRepository
                )
            })
            .toSingleDefault(Result.success())
            .onErrorResumeNext {
                // Handle the error gracefully if the work fails
                Single.just(Result.failure())
            }
    }
}
