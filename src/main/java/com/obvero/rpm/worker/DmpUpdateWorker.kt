package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.repository.DmpVersionManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

private const val TAG = "DmpUpdateWorker"

/**
 * Runs one silent DMP sync per execution. It is scheduled under two unique names, one periodic and
 * one one-time, so both can be pending at once.
 */
class DmpUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val dmpVersionManager: DmpVersionManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG_ONE_TIME = "dmp_onetime_worker"

        fun restartPeriodicWorker(context: Context) {
            setupPeriodicWorker(context, isRestart = true)
        }

        /**
         * WorkManager does not accept a periodic interval below 15 minutes, so the default is
         * already the shortest allowed.
         */
        fun setupPeriodicWorker(context: Context, isRestart: Boolean = false, repeatInterval: Long = 15) {
            // Define constraints for network connection
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // Require network connection
                .build()

            // Define the periodic work request, interval in minutes
            val workRequest = PeriodicWorkRequestBuilder<DmpUpdateWorker>(repeatInterval, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("DmpUpdateWorker") // Tag the worker for tracking
                .build()

            // Enqueue the periodic work request
            val policy = if (isRestart) {
                // Cancels the running or pending periodic run and enqueues a fresh one, so the
                // interval restarts from now.
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
            } else {
                // Keeps the existing schedule's timing but swaps in the new request's interval and
                // constraints.
                ExistingPeriodicWorkPolicy.UPDATE
            }

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "DmpUpdateWorker", // Unique name for the worker
                policy, // Policy for updating the work request
                workRequest
            )
        }

        fun setupOneTimeWorker(context: Context, isRestart: Boolean = false, delaySec: Long = 0) {
            DLog.ic(TAG, "setup one time worker: isRestart=$isRestart")

            if (isRestart) {
                // This also cancels the periodic work, not just the pending one-time run. The
                // caller must set the periodic worker up again if it is still wanted.
                cleanTask(context)
            }

            // Create a OneTimeWorkRequest
            val oneTimeWorkRequest = OneTimeWorkRequestBuilder<DmpUpdateWorker>()
                .addTag(TAG_ONE_TIME) // Tag the worker for identification
                .setInitialDelay(delaySec, TimeUnit.SECONDS) // Set the delay before the worker starts
                .build()

            // Enqueue the one-time work request
            val policy = ExistingWorkPolicy.KEEP

            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG_ONE_TIME, // Unique name for the worker
                policy,
                oneTimeWorkRequest
            )
        }

        /**
         * These names must match the ones passed to the enqueue calls, or the cancel does nothing.
         */
        fun cleanTask(context: Context) {
            // Cancel both the periodic and the one-time unique work
            WorkManager.getInstance(context).cancelUniqueWork("DmpUpdateWorker")         // normal run
            WorkManager.getInstance(context).cancelUniqueWork(TAG_ONE_TIME)
        }
    }

    /**
     * Any exception ends the run as failure with no retry. For the periodic request the next
     * interval still runs.
     */
    override suspend fun doWork(): Result {
        return try {
            dmpVersionManager.syncUserDmpData(downloadMedia = true, force = false)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
