/*
 * Takes one reading from the user's active band and then uploads every log not yet synced.
 * measureAndSyncCompletable runs measure first and sync only after it. measure reserves the band's
 * Bluetooth lock, reads from the device for up to two minutes, frees the lock, and stores each
 * valid reading as a PatientLog. A valid reading resets a failure counter in SharedPrefs. A failed
 * run of lock type 2 raises that counter through checkLastTime, which fires a notification once
 * the count passes five.
 */
package com.obvero.rpm.services

import android.content.Context
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.helper.DLog
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.bluetooth.BluetoothState
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

object BandMeasureService {
    private const val TAG = "MeasureService"

    // A missing active band ends the measurement quietly instead of failing it
    private val filterWrongExceptions = Function<Throwable, ObservableSource<out Long>> { throwable ->
        if (throwable is EmptyResultSetException) {
            Timber.w(TAG, "Cancelled: no valid device")
            // Returning one item in place of the error lets the stream complete. Because measure
            // ignores elements, the Completable then succeeds and sync still runs.
            Observable.just(1L)
        } else {
            Observable.error(throwable)
        }
    }

    private fun getActiveBand(
        context: Context,
        repo: VitalSignMeasureRepository
    ): Single<HealthDevice> {
        // The band is emitted only if DeviceFactory can build a device for it and the Bluetooth
        // lock for its hwid is acquired, with 2 and 180000L passed. Otherwise the Single errors.
        return repo
            .getActiveBand("band", "active")
            .subscribeOn(Schedulers.io())

            .map { device ->
                if (DeviceFactory.create(context, device.model, device.hwid) == null)
                    // This check runs before tryToAcquire, so an unsupported model never takes the
                    // lock.
                    throw UnsupportedOperationException("Unsupported device")

                if (!BluetoothState.tryToAcquire(
                        device.hwid, 2,
                        180000L
                    )
                )
                    throw HealthDeviceBusy.create(context, device.hwid)

                Timber.v("$TAG", "Send cmd to device=${device.hwid}")

                return@map device
            }
    }

    private fun measure(
        context: Context,
        repo: VitalSignMeasureRepository,
        notificationRepo: AppNotificationRepository,
        sharedPrefs: SharedPrefs,
        userAuth: UserAuth,
        lockType: Int
    ): Completable {
        Timber.tag(TAG).v("Start ${ResourceHelper.getLockName(context, lockType).lowercase(Locale.getDefault())}")

        // Without user info the method finishes at once. The device and failure counter are left
        // alone, and sync still runs afterwards.
        if (!userAuth.isUserInfoReady()) {
            return Completable.complete()
        }

        // Later operators work on records rather than the device, so the band is kept here. It
        // stays null if getActiveBand failed, which makes both unlocks receive null and skips
        // checkLastTime.
        val healthDevice = AtomicReference<HealthDevice>()
        // Becomes the fallback start time in toPatientLog for records that carry no from.
        val from = System.currentTimeMillis()
        return getActiveBand(context, repo)
            .subscribeOn(Schedulers.io())

            .map { device: HealthDevice ->
                healthDevice.set(device)
                // getActiveBand has already checked that DeviceFactory returns non-null for this
                // model. A device that is not an IBandDevice would fail with ClassCastException.
                DeviceFactory.create(context, device.model, device.hwid) as IBandDevice
            }

            .flatMapObservable { api: IBandDevice ->
                api.measure().timeout(2, TimeUnit.MINUTES)
            }
            .doOnNext {
                // Each emitted reading frees the lock right away. doOnTerminate below covers
                // completion, errors and the two-minute timeout, so one run may call unlock
                // several times.
                BluetoothState.unlock(healthDevice.get()?.hwid, 2L)
            }
            .doOnTerminate {
                BluetoothState.unlock(healthDevice.get()?.hwid, 2L)
            }

            .filter { MeasureRecord.isValid(it) }
            .doOnNext { notifyNewMeasureSignal(context, sharedPrefs) }

            .map { measure: MeasureRecord ->
                toPatientLog(measure, healthDevice.get(), userAuth, from)
            }

            .flatMapSingle { pt: PatientLog ->
                repo.addMeasureRecord(pt)
            }

            .onErrorResumeNext(filterWrongExceptions)

            .doOnError { throwable ->
                Timber.tag(TAG).w(throwable, "Failed: ${throwable.message}")
                // Errors swallowed by filterWrongExceptions never reach this point. Only lock type
                // 2 with a known band counts as a failure, and its Completable is started without
                // being awaited.
                if (lockType == 2 && healthDevice.get() != null)
                    checkLastTime(
                        context,
                        notificationRepo,
                        sharedPrefs,
                        userAuth.userId(),
                        healthDevice.get()
                    ).subscribe()
            }
            .ignoreElements()
    }

    fun toPatientLog(
        record: MeasureRecord,
        healthDevice: HealthDevice,
        userAuth: UserAuth,
        startTime: Long
    ): PatientLog {
        Timber.tag(TAG).v("Measure result=$record")
        // The record is changed in place. For example, to=0 becomes the current time and from=0
        // becomes startTime, while positive values are kept.
        if (record.to <= 0L) record.to = System.currentTimeMillis()
        if (record.from <= 0L) record.from = startTime

        // The !! throws if composePatientLog returns null, and measure's stream then fails with
        // that error.
        return LoggingService.composePatientLog(
            record,
            healthDevice,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId()
        )!!
    }

    private fun notifyNewMeasureSignal(
        context: Context,
        sharedPrefs: SharedPrefs
    ) {
        // Any valid reading sets the counter that checkLastTime increments back to zero.
        sharedPrefs.put("measure_failed_count", 0)
        AppNotificationService.clearWorkerFailedNotification(context)
    }

    private fun sync(
        repo: VitalSignMeasureRepository,
        healthLogService: HealthLogService,
        userAuth: UserAuth
    ): Completable {
        DLog.ic("$TAG", "start sync")

        // All logs are uploaded across as many parallel rails as there are processors, with
        // prefetch 4. sequential and ignoreElements complete only after every upload finishes, and
        // one failed upload fails the whole sync.
        return repo.getUnSyncLogs()
            .map {
                DLog.i("$TAG", "start sync with item count = ${it.size}")
                return@map it
            }

            .flatMapObservable { Observable.fromIterable(it) }

            .toFlowable(BackpressureStrategy.BUFFER)

            .parallel(Runtime.getRuntime().availableProcessors(), 4)

            .flatMap { log ->
                healthLogService
                    .syncLog(log, userAuth.getHashedToken())
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete {
                        DLog.i(
                            "$TAG",
                            "hwid=${log.hwId} send_data=${log.sentDate} published"
                        )
                    }
                    .toFlowable()
            }

            .sequential()

            .ignoreElements()

            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is EmptyResultSetException) {
                    DLog.w("$TAG", "Cancelled: no valid log")
                    // EmptyResultSetException here means there was nothing to upload, so it counts
                    // as success.
                    Completable.complete()
                } else {
                    DLog.w("$TAG", "Cancelled: no valid log", throwable)
                    Completable.error(throwable)
                }
            }
    }

    fun measureAndSyncCompletable(
        context: Context,
        repository: VitalSignMeasureRepository,
        healthLogService: HealthLogService,
        notificationRepo: AppNotificationRepository,
        sharedPrefs: SharedPrefs,
        userAuth: UserAuth,
        lockType: Int
    ): Completable {
        // defer postpones building sync until measure completes, so getUnSyncLogs also picks up
        // the records just stored.
        return measure(context, repository, notificationRepo, sharedPrefs, userAuth, lockType)
            .andThen(Completable.defer { sync(repository, healthLogService, userAuth) })
    }

    fun checkLastTime(
        context: Context,
        repository: AppNotificationRepository,
        sharedPrefs: SharedPrefs,
        userId: String?,
        device: HealthDevice?
    ): Completable {
        // Each call adds one to the stored count. A stored 5 becomes 6 and fires the notification,
        // while 0 becomes 1 and fires nothing. device!! is evaluated only after the count passes
        // 5.
        return Observable
            .just(1)
            .subscribeOn(Schedulers.io())
            .map { sharedPrefs.getInt("measure_failed_count") + 1 }
            .doOnNext { failedCount ->
                sharedPrefs.put("measure_failed_count", failedCount)

                if (failedCount > 5) {
                    AppNotificationService.fireBackgroundMeasureProblem(
                        context,
                        repository,
                        userId,
                        device!!
                    )
                }
            }
            .firstOrError()
            .ignoreElement()
    }
}
