/*
 * Keeps the patient schedule current by asking a repository whether the stored schedule version
 * needs an update and, if so, triggering a fetch through PatientScheduleRemoteControl. Polling
 * runs as unique periodic work every 15 minutes. A one-time run that needs a network can be added
 * under a separate unique name, and cleanTask cancels both. Each run checks login first, then
 * reads the stored version from SharedPrefs, queries the repository and fetches only when the
 * reply flags an update.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.helper.PatientScheduleRemoteControl
import com.obvero.rpm.helper.UserAuth
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ScheduleWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userAuth: UserAuth,
    private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
    private var sharedPref: SharedPrefs,
    private val patientScheduleRemoteControl: PatientScheduleRemoteControl
) : RxWorker(context, workerParams) {

    companion object {
        private const val TAG = "schedule_worker"
        private const val TAG_ONE_TIME = "onetime_$TAG"

        /**
         * Passes 15 minutes explicitly, overriding the one-hour defaults of
         * startFetchScheduleInterval.
         */
        fun setupPolling(context: Context) {
            Timber.tag(TAG).i("setupPolling")
            startFetchScheduleInterval(context, 15, TimeUnit.MINUTES)
        }

        private fun startFetchScheduleInterval(
            context: Context,
            repeatInterval: Long = 1,
            timeUnit: TimeUnit = TimeUnit.HOURS
        ) {
            val request =
                PeriodicWorkRequestBuilder<ScheduleWorker>(
                    repeatInterval,
                    timeUnit
                )
                    .addTag(TAG)
                    .build()

            // Enqueue the work request, ensuring only one instance is running
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG, ExistingPeriodicWorkPolicy.UPDATE, request  // UPDATE policy ensures the work is updated
            )
        }

        /**
         * Unlike the periodic request, this one waits for a connected network. KEEP ignores the
         * call while an earlier one-time request is still pending or running.
         */
        fun startFetchOneTime(context: Context) {
            DLog.ic(TAG_ONE_TIME, "$TAG_ONE_TIME worker setup onetime")
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<ScheduleWorker>()
                .setConstraints(constraints)
                .addTag(TAG_ONE_TIME)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG_ONE_TIME,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

        /**
         * Cancels both unique names, so polling stays stopped until setupPolling or
         * startFetchOneTime is called again.
         */
        fun cleanTask(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
            WorkManager.getInstance(context).cancelUniqueWork(TAG_ONE_TIME)
        }

    }

    /**
     * A logged-out user ends the run as a success without any network call, so the periodic work
     * stays scheduled and checks again at the next interval.
     */
    override fun createWork(): Single<Result> {
        Timber.tag(TAG).i("$TAG worker start")

        // do nothing if user is not login
        if (!userAuth.isUserLogin()) return Single.just(Result.success())

        // Errors from the version check or the fetch are already turned into completion inside
        // checkAndFetchSchedule, so those cases end here as Result.success.
        return checkAndFetchSchedule()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(Result.success())
            .onErrorReturn {
                Timber.tag(TAG).e(it, "$TAG run with error")
                Result.failure()
            }
            .doOnSuccess {
                Timber.tag(TAG).i("$TAG completed success")
            }
    }

    private fun checkAndFetchSchedule(): Completable {
        // Reads the last stored schedule version and sends it with the version request. The
        // literal "NaN" is used when no version has been saved.
        val currentVersion = sharedPref.getString("_current_schedule_version", "NaN")
        return remotePatientScheduleRepository.patientScheduleVersion(currentVersion)
            .flatMapCompletable { version ->
                Timber.tag(TAG).i("checkAndFetchSchedule SchedulerVersion = $version")
                // forkUpdate is nullable. Only an explicit true starts a fetch, while false or
                // null completes without one.
                if (version.forkUpdate == true) {
                    doFetchSchedule()
                } else {
                    Completable.complete()
                }
            }
            .onErrorComplete()
    }

    private fun doFetchSchedule(): Completable {
        return patientScheduleRemoteControl.doFetchSchedule()
    }
}
