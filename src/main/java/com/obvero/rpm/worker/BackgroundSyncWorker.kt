/*
 * Syncs pending devices and unsynced vital-sign logs in the background. The companion enqueues the
 * same worker in three ways, all requiring a connected network: a one-off request delayed five
 * minutes, an immediate one-off request, and a 15-minute periodic job. Both one-off requests share
 * the unique name SYNC_WORKER_TAG, so under KEEP at most one of them is pending or running at a
 * time. createWork runs recheckConnection, then syncPendingDevice, then syncUnsyncedLog in that
 * order. Any error stops the chain, skips the later steps and yields failure.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BackgroundSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val healthLogService: HealthLogService,
    private val repository: VitalSignMeasureRepository,
    private val deviceRepository: HealthDeviceRepository,
    private val userAuth: UserAuth
) : RxWorker(context, workerParams) {
    companion object {
        /**
         * Used both as a tag and as the unique work name shared by the two one-off requests.
         */
        const val SYNC_WORKER_TAG = "BackgroundSyncWorker"
        /**
         * Separate unique name for the periodic request, so it does not collide with the one-off
         * requests under KEEP.
         */
        const val SYNC_WORKER_POLLING_TAG = "BackgroundSyncPolling"
        fun startSyncBackgroundThread(context: Context) {
            timber.log.Timber.tag(SYNC_WORKER_TAG)
                .i("startSyncBackgroundThread BackgroundSyncWorker worker setup schedule")
            val constraints =
                androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .build()

            val work = androidx.work.OneTimeWorkRequest.Builder(BackgroundSyncWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag(SYNC_WORKER_TAG)
                .build()

            // KEEP drops this request while another with the same unique name is enqueued or
            // running, so repeated calls do not push the five-minute delay further out.
            androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(
                SYNC_WORKER_TAG, ExistingWorkPolicy.KEEP, work
            )
        }

        fun startSyncImmeBackgroundThread(context: Context) {
            timber.log.Timber.tag(SYNC_WORKER_TAG)
                .i("startSyncImmeBackgroundThread BackgroundSyncWorker worker setup schedule")
            val constraints =
                androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .build()

            val work = androidx.work.OneTimeWorkRequest.Builder(BackgroundSyncWorker::class.java)
                .setConstraints(constraints)
                .addTag(SYNC_WORKER_TAG)
                .build()

            // This shares the unique name with the delayed request. While that request is still
            // waiting, this immediate one is dropped and the sync waits out the remaining delay.
            androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(
                SYNC_WORKER_TAG, ExistingWorkPolicy.KEEP, work
            )
        }

        fun setupPolling(context: Context) {
            timber.log.Timber.tag(SYNC_WORKER_TAG)
                .i("setupPolling $SYNC_WORKER_POLLING_TAG worker setup schedule")
            val constraints =
                androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                    .build()

            // 15 minutes is WorkManager's minimum periodic interval. This job can run alongside a
            // one-off sync because their unique names differ.
            val work =
                androidx.work.PeriodicWorkRequestBuilder<BackgroundSyncWorker>(15, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .addTag(SYNC_WORKER_POLLING_TAG)
                    .build()

            androidx.work.WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                SYNC_WORKER_POLLING_TAG, androidx.work.ExistingPeriodicWorkPolicy.KEEP, work
            )
        }
    }

    override fun createWork(): Single<Result> {
        DLog.ic(SYNC_WORKER_TAG, "${SYNC_WORKER_TAG} worker start")

        // defer makes syncPendingDevice and syncUnsyncedLog build their repository queries only
        // after the previous step completes. Without it, both would be called while this chain is
        // assembled, before the connection check.
        return recheckConnection()
            .subscribeOn(Schedulers.io())
            .andThen(Completable.defer { syncPendingDevice() })
            .andThen(Completable.defer { syncUnsyncedLog() })
            .toSingleDefault(Result.success())

            .onErrorResumeNext {
                // Every error from any step ends here as failure, so the later steps are skipped
                // and a one-off request is not retried.
                Single.just(Result.failure())
            }
    }

    /**
     * Completes at once when already connected. Otherwise it reconnects only if there are unsynced
     * logs: with zero logs it completes without connecting, and the later steps still run. A
     * connect error is only logged by doOnError, then propagates and fails the worker.
     */
    private fun recheckConnection(): Completable {
        timber.log.Timber.tag(SYNC_WORKER_TAG).i("recheckConnection Start")
        // Already connect then skip othrer
        if (healthLogService.isConnected()) {
            timber.log.Timber.tag(SYNC_WORKER_TAG).i("recheckConnection skip by already connected")
            return Completable.complete()
        }
        return repository.getUnSyncLogs()
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { unSyncLogs ->
                // Skip resync when data is empty
                if (unSyncLogs.isEmpty()) {
                    timber.log.Timber.tag(SYNC_WORKER_TAG)
                        .i("recheckConnection skip by empty un-sync data")
                    return@flatMapCompletable Completable.complete()
                }
                // Try to reconnect if there is un-sync data
                healthLogService.softConnectMqtt()
                    .doOnComplete {
                        timber.log.Timber.tag(SYNC_WORKER_TAG).i("recheckConnection successful")
                    }
                    .doOnError { err ->
                        timber.log.Timber.tag(SYNC_WORKER_TAG).e(err, "recheckConnection failed")
                    }
            }
    }

    /**
     * Registers each pending device. The inner flatMapCompletable subscribes to all registrations
     * concurrently, and an empty list completes at once. The first registration error fails the
     * whole step.
     */
    private fun syncPendingDevice(): Completable {
        DLog.i("BackgroundSyncWorker", "syncPendingDevice Start")
        return deviceRepository.pendingDevices
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { pendingDevices ->
                Observable
                    .fromIterable(pendingDevices)
                    .flatMapCompletable { deviceRepository.registerPendingDevice(it) }
            }
    }

    /**
     * Syncs every unsynced log concurrently and completes at once on an empty list. The first
     * failing sync errors this step and, through createWork, the worker.
     */
    private fun syncUnsyncedLog(): Completable {
        DLog.i("BackgroundSyncWorker", "syncUnsyncedLog Start")
        return repository.getAllUnSyncLogs()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { unSyncLogs ->
                DLog.i(
                    "BackgroundSyncWorker", "syncUnsyncedLog unSyncLogs size = ${unSyncLogs.size}"
                )
            }
            .flatMapCompletable { listItems ->
                if (listItems.isEmpty()) return@flatMapCompletable Completable.complete()
                
                Observable
                    .fromIterable(listItems)
                    .flatMapCompletable { item ->
                        healthLogService.syncLog(item,userAuth.getHashedToken())
                    }
            }
    }
}
