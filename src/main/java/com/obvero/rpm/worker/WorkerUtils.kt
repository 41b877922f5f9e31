/*
 * Groups worker start-up calls: one entry starts immediate one-time syncs, the other re-registers
 * the recurring workers after a device restart.
 */
package com.obvero.rpm.worker

import android.content.Context
import com.obvero.core.helper.DLog

object WorkerUtils {
    const val TAG = "WorkerUtils"

    fun startOneTimeSyncData(context: Context) {
        DLog.ic(TAG, "startOneTimeSyncData")

        BackgroundSyncWorker.startSyncImmeBackgroundThread(context)
        SyncDmpWorker.startOneTimeSyncDmpThread(context)
        DmpUpdateWorker.setupOneTimeWorker(context)
    }

    /**
     * Calls each worker's periodic or polling setup in turn; this function does not cancel any
     * work first.
     */
    fun startAllWorkerWhenDeviceRestart(context: Context) {
        DLog.ic(TAG, "startAllWorkerWhenDeviceRestart")

        BackgroundMeasureWorker.setup(context)
        BackgroundSyncWorker.setupPolling(context)
        SyncDmpWorker.configWorker(context)
        DmpUpdateWorker.setupPeriodicWorker(context, false)
        ScheduleWorker.setupPolling(context)
        LocalAlarmWorker.startPollingReminder(context)
    }
}
