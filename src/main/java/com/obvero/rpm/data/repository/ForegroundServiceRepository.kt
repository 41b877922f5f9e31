/*
 * Backs a foreground service with preference-driven flags, a bounded band measurement run and a
 * lookup from MAC address to registered device. The flags read SharedPrefs and need userAuth to
 * report ready user info. The force_foreground count lets a set number of later checks keep the
 * service in the foreground even when monitoring is off. measureActiveWatch wraps
 * BandMeasureService in a Completable whose subscription also lives in the caller's
 * CompositeDisposable.
 */
package com.obvero.rpm.data.repository

import android.content.Context
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.rpm.data.local.db.repo.AppNotificationRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.BandMeasureService
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class ForegroundServiceRepository @Inject constructor(
        @ApplicationContext private val context: Context,
        private val userAuth: UserAuth,
        private val sharedPrefs: SharedPrefs,
        private val deviceRepository: HealthDeviceRepository,
        private val measureRepository: VitalSignMeasureRepository,
        private val notificationRepository: AppNotificationRepository,
        private val healthLogService: HealthLogService,
) {
    fun isRealtimeMonitorOn(): Boolean {
        // A missing key counts as on, so monitoring is enabled until the preference is written as
        // false.
        val mIsMonitorOn = sharedPrefs.getBoolean("is_continuous_monitor_on", true)
        return (userAuth.isUserInfoReady() && mIsMonitorOn)
    }

    fun getAndUpdateForegroundFlag(): Boolean {
        val forcedForegroundFlag = sharedPrefs.getInt("force_foreground")
        // The stored count goes down by one on every call, whatever the result, and stops at zero;
        // a stored 2 gives true with ready user info and leaves 1, then 0, then stays 0.
        val ret = userAuth.isUserInfoReady() && (isRealtimeMonitorOn() || forcedForegroundFlag > 0)
        sharedPrefs.put("force_foreground", (forcedForegroundFlag - 1).coerceAtLeast(0))
        return ret
    }

    /**
     * Reads the count without changing it, unlike getAndUpdateForegroundFlag.
     */
    fun isForceForeground(): Int = sharedPrefs.getInt("force_foreground", 0)

    fun measureActiveWatch(disposables: CompositeDisposable): Completable {
        return Completable.create { emitter ->
            val disp = BandMeasureService.measureAndSyncCompletable(
                    context, measureRepository, healthLogService, notificationRepository, sharedPrefs, userAuth,
                    3
            )
                    .subscribeOn(Schedulers.computation())
                    .timeout(3, TimeUnit.MINUTES)
                    .subscribe({
                        // Only success reaches the emitter; failures, including the three-minute
                        // timeout, are just logged, and the Completable does not terminate on
                        // them.
                        emitter.onComplete()
                    }, {
                        if (it is BleDisconnectedException) {
                            Timber.d(it, "foreground measure cancelled cause by BleDisconnectedException")
                        } else {
                            Timber.e(it, "foreground measure cancelled reason")
                        }
                    })
            // The caller's disposables and disposal of the returned Completable both cancel the
            // same measurement.
            disposables.add(disp)
            emitter.setCancellable { disp.dispose() }
        }
    }

    fun convertToUserDevice(macAddress: String): Single<Result<HealthDevice>> {
        return deviceRepository.devices
                .subscribeOn(Schedulers.io())
                .map {
                    // Matches on hwid, first hit wins; no match gives a success emission wrapping
                    // EmptyResultException rather than an Rx error.
                    val userDevice = it.find { device -> device.hwid == macAddress }
                    if (userDevice == null) Result.failure(EmptyResultException())
                    else Result.success(userDevice)
                }
    }
}
