/*
 * Schedules and runs WorkManager jobs for DMP polling. When the environment supports timer
 * fetching and the VPN is down, the companion object starts a five-minute Rx interval. Each tick
 * enqueues a network-constrained one-time job until the VPN is up, then it switches to a 15-minute
 * unique periodic job. Otherwise it enqueues the periodic job directly. createWork reports success
 * at once. checkAndFetchDmp chains a setting-version check into either a full DMP load or a
 * session-info fetch followed by a material load. Each subscription is registered in
 * compositeDisposable, which onStopped clears along with dmpVersionControl's thread.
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
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.AppNotificationService
import com.obvero.vpncontrol.PotsService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * This worker will poll data from DMP service
 */

@Deprecated("Use DmpUpdateWorker instead")
class DmpPollingWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userAuth: UserAuth,
    private val remoteDmpRepository: RemoteDmpRepository,
    private var sharedPref: SharedPrefs,
    private val dmpVersionControl: DMPVersionControl
) : RxWorker(context, workerParams) {
    companion object {

        private const val TAG = "dmp_worker"
        private const val TAG_ONE_TIME = "dmp_onetime_worker"

        /**
         * Kept at process level so a later setupPollingFetchDmp call can dispose the earlier
         * interval; null until the first timer is created.
         */
        internal var timerFetchDmp: Disposable? = null

        fun setupPollingFetchDmp(context: Context, isRestart: Boolean = false) {
            DLog.ic(TAG,"setupPollingFetchDmp isRestart = $isRestart")

            // On restart, notifications are cancelled and both unique works are removed before
            // anything is enqueued again.
            if (isRestart) {
                AppNotificationService.cancelAllNotification(context)
                cleanTask(context)
            }
            if (EnvironmentHelper.isSupportFetchDmpByTimer()) {
                // Disposing first keeps at most one interval alive across repeated setup calls.
                timerFetchDmp?.dispose()
                if (!PotsService.isVPNRunning()) {
                    // Observable.interval waits one full period before its first tick, so the
                    // first one-time job is enqueued five minutes after setup, not immediately.
                    timerFetchDmp = Observable.interval(5, TimeUnit.MINUTES, Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Once the VPN is detected, polling moves to the periodic job and the
                            // timer stops itself, so no further one-time jobs are enqueued.
                            if(PotsService.isVPNRunning()) {
                                startFetchDmpInterval(context,15,TimeUnit.MINUTES,isRestart)
                                timerFetchDmp?.dispose()
                            } else {
                                // With ExistingWorkPolicy.KEEP, a tick that arrives while a
                                // one-time job is still pending adds nothing.
                                startFetchDmpOnetime(context)
                            }
                        }, {
                            // An error terminates the interval; no new timer is started here.
                            DLog.ec(TAG,"startFetchDmpOnetime error",it)
                        })
                } else {
                    startFetchDmpInterval(context,15,TimeUnit.MINUTES,isRestart)
                }
            } else {
                startFetchDmpInterval(context,15,TimeUnit.MINUTES,isRestart)
            }
        }


        /**
         * The defaults give one hour, but every call in this class passes 15 minutes, which is
         * WorkManager's minimum periodic interval.
         */
        fun startFetchDmpInterval(
            context: Context,
            repeatInterval: Long = 1, timeUnit: TimeUnit = TimeUnit.HOURS,
            isRestart: Boolean = false
        ) {
            val requestBuilder =
                PeriodicWorkRequest.Builder(
                    DmpPollingWorker::class.java,
                    repeatInterval,
                    timeUnit
                )
                    .addTag(
                        TAG
                    )
            val dmpTask: PeriodicWorkRequest = requestBuilder.build()
            // CANCEL_AND_REENQUEUE cancels any existing periodic work under TAG and enqueues this
            // one fresh; UPDATE keeps the existing work and applies the new request's spec to it.
            val action =
                if (isRestart) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.UPDATE
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, action, dmpTask)
        }

        /**
         * Cancels only the two WorkManager unique names; timerFetchDmp is not disposed here.
         */
        fun cleanTask(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
            WorkManager.getInstance(context).cancelUniqueWork(TAG_ONE_TIME)
        }


        fun startFetchDmpOnetime(context: Context) {
            val builder = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
            // The CONNECTED constraint holds the job until a network is available.
            val dmpOneTimeTask: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(DmpPollingWorker::class.java)
                    .setConstraints(builder.build())
                    .addTag(TAG_ONE_TIME).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG_ONE_TIME, ExistingWorkPolicy.KEEP, dmpOneTimeTask)
        }
    }

    /**
     * Public so CreateWorkDisposableConsumer can register subscriptions that onStopped will clear.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Resolves to success immediately, without network calls.
     */
    override fun createWork(): Single<Result> {
        return Single.just(Result.success())
    }

    /**
     * Logs the throwable and converts it into a failure Result instead of propagating the error.
     */
    private fun createWorkError(it: Throwable): Result {
        DLog.ec(TAG,"dmp_worker run with error", it)
        return Result.failure()
    }

    override fun onStopped() {
        super.onStopped()
        // Subscriptions are disposed before dmpVersionControl's thread is cleared.
        compositeDisposable.clear()
        dmpVersionControl.clearThread()
    }

    private fun checkAndFetchDmp(): Completable {
        // Falls back to "1.0.0" both when the key is missing and when getString returns null.
        val currentConfigVersion = sharedPref.getString(
            "_current_config_new_version",
            "1.0.0"
        ) ?: "1.0.0"
        //check dmp setting version
        return Single.just(1)
            .flatMap {
                //call to data version controller
                remoteDmpRepository.dmpSettingVersion(currentConfigVersion)
                    .map {
                        kotlin.Result.success(it)
                    }
                    .onErrorReturn {
                        // Errors from the version call become a failed kotlin.Result, so the
                        // Single does not error. The next map turns that into false: a network
                        // error routes to the session-info branch as if no update existed.
                        kotlin.Result.failure(it)
                    }
                    .map { result -> result.getOrNull()?.update == true }
                    .doOnSubscribe {
                        compositeDisposable.add(it)
                    }
            }
            .flatMapCompletable { update ->
                Timber.tag(TAG).i("checkAndFetchDmp update?=$update")
                // If has dmp new version -> fetch dmp
                // If not has new version we must call session-info to load info and fetch dpm-report
                if (update) {
                    // update true: loads the DMP with news-change notification enabled, not silent
                    // and not forced.
                    return@flatMapCompletable dmpVersionControl.loadDmpAndSetupNotification(
                        shouldShowNewsChanged = true,
                        silentBackground = false,
                        forceUpdate = false
                    )
                        .doOnSubscribe {
                            compositeDisposable.add(it)
                        }
                } else {
                    // update false: session info is fetched first, and only after it completes is
                    // the material load run.
                    return@flatMapCompletable dmpVersionControl.fetchCurrentSessionInfo()
                        .doOnSubscribe {
                            compositeDisposable.add(it)
                        }
                        .andThen(Completable.defer {
                            // Wrapping in defer builds the material Completable only after
                            // fetchCurrentSessionInfo completes; if that call fails, it is never
                            // built.
                            dmpVersionControl.loadDmpMaterialIfNeed()
                                .doOnSubscribe {
                                    compositeDisposable.add(it)
                                }
                        })
                }
            }
    }
}
