/*
 * Runs the DMP payload sync from WorkManager, either every 15 minutes or once when a network is
 * connected. Each run does exactly one of two repository syncs. It syncs risk payloads when the
 * stored last-risk-sync time is missing or falls in a different date hour from now. Otherwise it
 * syncs unsynced payloads. That time is saved to SharedPrefs when the risk sync is subscribed,
 * before it ends, so a failed risk sync still counts for that hour. The periodic and one-time
 * requests use different unique names, so one of each can be queued at the same time.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.data.repository.RemoteDmpRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class SyncDmpWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dmpRepository: RemoteDmpRepository,
    private val prefs: SharedPrefs,
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // A run that takes the risk branch does not sync unsynced payloads; they wait for a later
        // run in the same hour.
        return if (getShouldSyncRisk()) syncRiskPayloads() else syncUnSyncedPayloads()
    }

    // Risk payloads are synced at most once per calendar hour.
    private fun getShouldSyncRisk(): Boolean {
        val lastSync: Long =
            prefs.getLong("_last_sync_risk_payload_dmp", 0L)
        // A stored value of 0L means no risk sync has been recorded, so the first run always syncs
        // risk. For example, last at 10:05 and now 10:50 gives false; now 11:01 gives true.
        if (lastSync == 0L) {
            return true
        }

        val lastTimeCalendar: Calendar =
            DateTimeHelper.convertToCalendar(lastSync, Locale.getDefault())
        val nowCalendar: Calendar =
            DateTimeHelper.convertToCalendar(System.currentTimeMillis(), Locale.getDefault())

        return !DateTimeHelper.isSameDateHour(lastTimeCalendar, nowCalendar)
    }

    private fun syncUnSyncedPayloads(): Single<Result> {
        DLog.ic(WORKER_TAG, "syncUnSyncedPayloads START")
        // Errors here are not caught, so a failing sync makes the Single error, and RxWorker then
        // reports the work as failed.
        return dmpRepository.syncUnSyncedPayloads()
            .subscribeOn(Schedulers.io())
            .toSingleDefault(Result.success())
    }

    private fun syncRiskPayloads(): Single<Result> {
        DLog.ic(WORKER_TAG, "syncRiskPayloads START")
        return dmpRepository.syncRiskPayloads()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                val now = System.currentTimeMillis()
                prefs.put("_last_sync_risk_payload_dmp", now)
            }
            .onErrorComplete()
            .toSingleDefault(Result.success())
    }

    companion object {
        private const val WORKER_TAG = "SyncDmpWorker"
        private const val SYNC_DMP_ONETIME_TAG = "SyncOneTimeDmp"
        /**
         * Fifteen minutes is WorkManager's minimum repeat interval for periodic work.
         */
        private const val WORKER_INTERVAL = 15L

        fun configWorker(context: Context) {
            // Unlike the one-time request, the periodic request sets no network constraint.
            val mGetTimelineRequest =
                PeriodicWorkRequest.Builder(
                    SyncDmpWorker::class.java, WORKER_INTERVAL, TimeUnit.MINUTES
                )
                    .addTag(WORKER_TAG)
                    .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    WORKER_TAG,
                    ExistingPeriodicWorkPolicy.KEEP,
                    mGetTimelineRequest,
                )
        }

        fun startOneTimeSyncDmpThread(context: Context) {
            DLog.ic(SYNC_DMP_ONETIME_TAG, "$SYNC_DMP_ONETIME_TAG worker setup onetime")
            val myConstraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val mSyncPatientRequest = OneTimeWorkRequest.Builder(SyncDmpWorker::class.java)
                .setConstraints(myConstraints)
                .addTag(SYNC_DMP_ONETIME_TAG)
                .build()

            // The unique name differs from the periodic one, so KEEP only blocks a second pending
            // one-time run.
            WorkManager.getInstance(context).enqueueUniqueWork(
                SYNC_DMP_ONETIME_TAG,
                ExistingWorkPolicy.KEEP,
                mSyncPatientRequest,
            )
        }
    }
}
