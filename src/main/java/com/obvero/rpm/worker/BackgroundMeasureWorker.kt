/*
 * Runs a periodic background job that measures and syncs by handing the worker's injected
 * repositories, service, prefs and auth to BandMeasureService.measureAndSyncCompletable. setup
 * registers the job once under a unique name. createWork turns the returned Completable into a
 * WorkManager Result: success when it completes, failure on any error or timeout.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.core.constant.Constants
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.DLog
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.BandMeasureService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BackgroundMeasureWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val healthLogService: HealthLogService,
    private val mVitalSignRepo: VitalSignMeasureRepository,
    private val mNotificationRepo: AppNotificationRepository,
    private val sharedPrefs: SharedPrefs,
    private val userAuth: UserAuth,
) : RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        DLog.ic("measureWorkerAndSync", "measureWorkerAndSync worker start")

        // The call only builds the Completable. subscribeOn moves its subscription to the io
        // scheduler. If it has not completed within three minutes, timeout errors it with a
        // TimeoutException, which the emergency fallback maps to failure.
        return BandMeasureService.measureAndSyncCompletable(
            applicationContext,
            mVitalSignRepo,
            healthLogService,
            mNotificationRepo,
            sharedPrefs,
            userAuth,
            2
        )
            .subscribeOn(Schedulers.io())
            .timeout(3, TimeUnit.MINUTES)

            // Chuyển thành success để WorkManager không retry
            .toSingleDefault(Result.success())

            // Emergency fallback
            .onErrorResumeNext { Single.just(Result.failure()) }
    }

    companion object {
        fun setup(context: Context) {
            // WorkManager raises any periodic interval below 15 minutes to that minimum, so
            // Constants.MEASURE_WORKER_INTERVAL sets the period only when it is at least 15.
            val request = PeriodicWorkRequest.Builder(
                BackgroundMeasureWorker::class.java,
                Constants.MEASURE_WORKER_INTERVAL,
                TimeUnit.MINUTES
            )
                .addTag("measureWorkerAndSync")
                .build()

            // With KEEP, calling setup again while this unique work exists leaves the existing
            // schedule and its next run time untouched.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "measureWorkerAndSync",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )

        }
    }
}
