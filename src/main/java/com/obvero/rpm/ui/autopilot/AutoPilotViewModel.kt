/*
 * Runs an automatic measurement flow. It loads the user's active health devices and scans over
 * BLE. Each scanned hardware id is matched to a stored device, and matches that support auto mode
 * and are in the active list are posted to deviceScanned. While scanning, a one-second timer feeds
 * timerLive, and handleStopScan tears down both the scan and the timer. Finished devices are
 * tracked by hardware id along with their session ids. checkEnv separately compares the clock with
 * SNTP time, and loadUserActiveDevices must run before scanning because the scan filter
 * dereferences the active list.
 */
package com.obvero.rpm.ui.autopilot

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.core.helper.SNTPClient
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluScanUtils
import com.obvero.core.helper.bluetooth.BluStateLiveData
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.core.helper.rxjava.ObservableRetryWithDelay
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.vpncontrol.PotsService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

import timber.log.Timber

class AutoPilotViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: HealthDeviceRepository,
    val dmpUserRepository: DmpUserRepository,
) : ViewModel() {

    /**
     * Set only by loadUserActiveDevices; the filter reads its current value, so until the LiveData
     * holds a list every scanned device is rejected.
     */
    private var mActiveDevices: LiveData<List<HealthDevice>>? = null
    private var mTimerDisposable: Disposable? = null
    private var scanSubscription: Disposable? = null
    /**
     * Hardware ids already measured in this session; emptied only when a different user is loaded.
     */
    private val ignoredDevices = arrayListOf<String>()
    private var mUserId: String = ""
    /**
     * Appended in step with ignoredDevices, but loadUserActiveDevices does not clear it.
     */
    var sessionIds = arrayListOf<Long>()


    private val disposables = CompositeDisposable()
    /**
     * A device passes only if the helper reports auto support and its hwid matches an entry in the
     * active list.
     */
    private fun isSupportAutoPilot(device: HealthDevice?): Boolean {
        if (!HealthDeviceHelper.isDeviceSupportAutoPilot(device)) {
            return false
        }
        for (d in mActiveDevices!!.value.orEmpty()) {
            if (d.hwid == device?.hwid) return true
        }
        return false
    }

    fun loadUserActiveDevices(userId: String?): LiveData<List<HealthDevice>>? {
        // The same user keeps the cached LiveData and the done list, so a repeat call does not
        // reset progress.
        if (mUserId == userId) {
            return mActiveDevices
        }
        ignoredDevices.clear()
        // A null userId throws here when it differs from the stored id.
        mUserId = userId!!
        mActiveDevices = repository.allActiveDevices
        return mActiveDevices
    }

    fun addDoneDevice(hwid: String, sessionId: Long) {
        sessionIds.add(sessionId)
        ignoredDevices.add(hwid)
    }

    fun getDoneDevices(): List<String> {
        return ignoredDevices
    }

    val hasDeviceDone: Boolean
        get() = ignoredDevices.isNotEmpty()

    fun isDeviceDone(healthDevice: HealthDevice): Boolean {
        return ignoredDevices.contains(healthDevice.hwid)
    }

    // sntp
    val flagShowAdjustTimeWarming = SingleLiveEvent<Long>(0)
    /**
     * The emitted boolean is discarded; the only visible effect is the warning posted by
     * checkTimeNtp.
     */
    fun checkEnv() {
        val subscribe = checkTimeNtp()
            .subscribeOn(Schedulers.io())
            .subscribe({
            }) { t: Throwable? -> Timber.e(t, "checkEnv") }
        disposables.add(subscribe)
    }

    // Emits false and flags a warning when the device clock is off from NTP time by 30 minutes or more
    private fun checkTimeNtp(): Single<Boolean> {
        // While the VPN is running, the check is skipped and reports false without posting a
        // warning.
        if (PotsService.isVPNRunning()) {
            return Single.just(false)
        }
        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    3,
                    500L
                )
            )
            .flatMap { ntpTime: Long ->
                if (abs(Calendar.getInstance().timeInMillis - ntpTime) >= 1800000L) {
                    // For example, a clock 40 minutes ahead gives a difference of 2,400,000 ms,
                    // which is at least 1,800,000, so the NTP time is posted and the result is
                    // false.
                    flagShowAdjustTimeWarming.postValue(ntpTime)
                    Single.just(false)
                } else Single.just(true)
            }
            .doOnError { t: Throwable? -> Timber.e(t, "checkTimeNtp error") }
            .onErrorReturnItem(false)
    }

    private fun convertToUserDevice(scanDevice: ScanHealthDevice): Single<Result<HealthDevice>> {
        return convertToUserDevice(scanDevice.hwid)
    }

    /**
     * A hwid that is not among the stored devices yields a failure Result; getOrNull turns it into
     * null, and the support filter then drops it.
     */
    private fun convertToUserDevice(hwid: String): Single<Result<HealthDevice>> {
        return repository.devices
            .subscribeOn(Schedulers.io())
            .map { userDevices: List<HealthDevice> ->
                userDevices.firstOrNull { it.hwid == hwid }?.let {
                    return@map Result.success(it)
                }
                return@map Result.failure(EmptyResultException())
            }
    }

    // timer
    val timerLive = SingleLiveEvent<Long>(0)

    // BLE scanning
    val isBLEScanning = SingleLiveEvent<Boolean>(false)
    val scanError = SingleLiveEvent<Throwable?>()
    val deviceScanned = SingleLiveEvent<HealthDevice>()
    val bluetoothState: BluStateLiveData by lazy {
        BluStateLiveData(context)
    }

    fun scanBleDevices(context: Context) {
        // Cancels any earlier scan so that only one scan subscription feeds deviceScanned.
        if (scanSubscription != null && !scanSubscription!!.isDisposed) {
            scanSubscription!!.dispose()
        }
        // The timeout makes the stream error if 15 seconds pass before the next matching device,
        // and that error goes through retryWhen with ObservableRetryWithDelay(6, 1000).
        val disposable = BluScanUtils.scanHealthDevices(
            context, 1, 2, emptyList(),
            EnvironmentHelper.isVaProduct()
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Runs on each subscription, including retries; startDurationTimer ignores repeat
                // calls while a timer exists.
                isBLEScanning.postValue(true)
                startDurationTimer()
            }
            .flatMapSingle { convertToUserDevice(it) }
            .filter { result: Result<HealthDevice> ->
                isSupportAutoPilot(result.getOrNull())
            }
            .map { result: Result<HealthDevice> -> result.getOrNull()!! }
            .timeout(SCAN_TIMEOUT, TimeUnit.SECONDS)
            .retryWhen(
                ObservableRetryWithDelay(
                    6,
                    1000
                )
            )
            .doFinally { isBLEScanning.postValue(false) }
            .subscribe(
                { h: HealthDevice? ->
                    Timber.i("healthDevice: " + h!!.hwid)
                    deviceScanned.postValue(h)
                }
            ) { t: Throwable? ->
                scanError.postValue(t)
                // Only errors that reach the subscriber land here, so the UI sees at most one
                // error per scan.
                Timber.e(t, "scan ble devices error")
            }
        disposables.add(disposable)
        // The scan is kept both in the composite, for bulk disposal, and separately, so a rescan
        // can cancel just this one.
        scanSubscription = disposable
    }

    fun handleStopScan() {
        if (scanSubscription != null && !scanSubscription!!.isDisposed) {
            scanSubscription!!.dispose()
        }
        if (mTimerDisposable != null) {
            mTimerDisposable!!.dispose()
            mTimerDisposable = null
        }
        // clear also disposes the checkEnv subscription, but the composite stays usable for later
        // scans.
        disposables.clear()
    }

    private fun startDurationTimer() {
        // Only handleStopScan nulls the timer, so rescanning without stopping keeps counting from
        // the earlier start.
        if (mTimerDisposable != null) return
        timerLive.postValue(0L)
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({ t: Long -> timerLive.postValue(t) }
            ) { }
        disposables.add(disposable)
        mTimerDisposable = disposable
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the scan, the timer and the time check when the ViewModel is destroyed.
        disposables.clear()
    }

    companion object {
        /**
         * In seconds; passed to timeout together with TimeUnit.SECONDS.
         */
        private const val SCAN_TIMEOUT = 15L
    }
}
