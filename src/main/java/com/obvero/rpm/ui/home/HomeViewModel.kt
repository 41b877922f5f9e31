/*
 * Drives the home screen: it compares the device clock with an SNTP server, reports whether the
 * user has no active devices, builds the visible feature list, and runs a Bluetooth scanner that
 * matches scanned peripherals to the user's stored devices for autopilot measurement. Results
 * leave the Rx chains as LiveData values or single events posted for the UI. Environment checks
 * and scans are held in separate composite disposables, so stopping the scanner leaves a running
 * check alone. The peripheral service supplies readiness, caching and hysteresis values that gate
 * autopilot navigation.
 */
package com.obvero.rpm.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.core.helper.SNTPClient
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluScanUtils
import com.obvero.core.helper.extension.LiveDataExtension.combineWith
import com.obvero.core.helper.rxjava.RetryWithDelay
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import com.obvero.vpncontrol.PotsService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.abs

class HomeViewModel @Inject constructor(
    val repository: HealthDeviceRepository,
    userAuth: UserAuth,
    dmpUserRepository: DmpUserRepository,
    private val peripheralService: PeripheralService
) : ViewModel() {
    /**
     * Starts at 0; a drift check posts the server time here, and checkEnv reports isEmptyDevice
     * only while the value is still 0.
     */
    val flagShowAdjustTimeWarming = SingleLiveEvent<Long>(0L)
    val disposables = CompositeDisposable()
    private val _isDmpExistLive = dmpUserRepository.isExistsDmpLive(userAuth.userId())
    private val _isScanning = MutableLiveData(false)
    val isEmptyDevice = SingleLiveEvent<Boolean>()
    /**
     * Recomputed whenever DMP existence or scanning changes; it writes fields on the FeatureItem
     * entries first, and the filter over HOME_FEATURES then reads those writes.
     */
    val featuresLiveData = _isDmpExistLive.combineWith(_isScanning) { isExistDmp, scanning ->
        FeatureItem.DMP_ADVANCE.enabled =
            (isExistDmp == true) && EnvironmentHelper.isSupportDMP()
        FeatureItem.MULTI_MEASUREMENT.enabled = EnvironmentHelper.isSupportMultiMeasurement
        FeatureItem.SCHEDULER.enabled = EnvironmentHelper.isSupportReminder
        FeatureItem.AUTO_PILOT.secondaryIcon = if (scanning == true) R.raw.radar else null
        FeatureConstant.HOME_FEATURES.filter { it.enabled }
    }

    /**
     * Support for DMP is read once at construction and wrapped in a fixed LiveData, so only
     * changes in DMP existence trigger updates.
     */
    val isDmpReady =
        _isDmpExistLive.combineWith(MutableLiveData<Boolean>(EnvironmentHelper.isSupportDMP())) { isExistDmp, isSupportDmp ->
            (isExistDmp == true) && (isSupportDmp == true)
        }
    val isScanning = _isScanning
    val flagFoundSupportedDevice = SingleLiveEvent<ScanHealthDevice>()

    private val isChecking = AtomicBoolean(false)
    /**
     * isChecking is set when the chain subscribes and cleared in doFinally, so a call made while a
     * check runs returns without starting another.
     */
    fun checkEnv() {
        if (isChecking.get()) {
            return
        }
        val disposable = checkTimeNtp()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isChecking.set(true)
            }.flatMap { isCheckTimeSuccess ->
                if (isCheckTimeSuccess) {
                    repository.activeDevices
                        .map {
                            it.isEmpty()
                        }
                } else {
                    // A failed clock check yields false, so the screen is not told the device list
                    // is empty while a time warning is pending.
                    Single.just(false)
                }
            }
            .doFinally {
                isChecking.set(false)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    val flagValue = flagShowAdjustTimeWarming.value
                    if (flagValue == 0L) {
                        // Only report when no time warning is pending
                        isEmptyDevice.postValue(it)
                    }
                },
                {
                    // Errors are ignored
                }
            )
        disposables.add(disposable)
    }

    private fun checkTimeNtp(): Single<Boolean> {
        // With the VPN running the clock is treated as not verified and no NTP request is made.
        if (PotsService.isVPNRunning()) {
            return Single.just(false)
        }
        return SNTPClient.fetchTime()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 500))
            .flatMap { timeNtp ->
                val now = Calendar.getInstance().timeInMillis
                // The threshold is 1,800,000 ms; a clock 31 minutes fast gives a diff of
                // 1,860,000, posts the server time as a warning and returns false.
                val diff = abs(now - timeNtp)
                if (diff >= 30 * 60 * 1000) {
                    flagShowAdjustTimeWarming.postValue(timeNtp)
                    Single.just(false)
                } else {
                    Single.just(true)
                }
            }.doOnError {
                // After logging, any error becomes true, so an unreachable time server does not
                // block the device check.
                Timber.e(it, "checkTimeNtp error")
            }.onErrorReturnItem(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the environment-check subscriptions are disposed here; scan subscriptions live in
        // scanDisposables.
        disposables.dispose()
    }

    private fun isDeviceReady(hwid: String): Boolean {
        return peripheralService.isDeviceReady(hwid)
    }

    private fun cacheDevice(hwid: String, model: String): Unit {
        return peripheralService.cacheDevice(hwid, model)
    }

    private fun peripheralTimeInMilli(hwid: String, model: String): Long {
        val hysteresisTime =
            peripheralService.getCurrentHysteresis(hwid, model)
        // The hysteresis arrives in seconds; 90 becomes 90,000 ms.
        return TimeUnit.MILLISECONDS.convert(hysteresisTime, TimeUnit.SECONDS)
    }

    fun remainTimeOf(hwid: String, model: String): Long {
        val cachedTime = peripheralService.lastCachedTime(hwid)
        // Expiry is the last cache time plus the hysteresis. Cached at 1,000,000 with 60 s gives
        // 1,060,000; at now 1,030,000 the result is 30,000, and a negative result means the window
        // has passed. With nothing cached the base is 0.
        val expireTime = (cachedTime ?: 0) + peripheralTimeInMilli(hwid, model)
        val now = System.currentTimeMillis()
        return expireTime - now
    }


    private fun convertToUserDevice(scanDevice: ScanHealthDevice): Single<Result<HealthDevice>> {
        return convertToUserDevice(scanDevice.hwid)
    }

    private fun convertToUserDevice(hwid: String): Single<Result<HealthDevice>> {
        return repository.devices
            .subscribeOn(Schedulers.io())
            .map { list ->
                val device = list.find { it.hwid == hwid }
                if (device == null) {
                    // A missing device becomes a failed Result instead of an error, so one unknown
                    // peripheral does not terminate the scan stream.
                    Result.failure(EmptyResultException())
                } else {
                    Result.success(device)
                }
            }
    }

    /**
     * @return true: need auto measure, false: not
     */
    private fun shouldNavigateMeasure(device: HealthDevice): Boolean {
        // Choosing to measure also caches the device, which restarts its remainTimeOf window;
        // device.model must be non-null here.
        val shouldMeasure =
            HealthDeviceHelper.isDeviceSupportAlwaysOnAutopilot(device) && isDeviceReady(device.hwid)
        if (shouldMeasure) {
            cacheDevice(device.hwid, device.model!!)
        }
        return shouldMeasure
    }

    private val scanDisposables = CompositeDisposable()
    fun startAutoPilotScanner(context: Context) {
        // Does nothing unless both the environment and the peripheral setting allow always-on
        // autopilot.
        if (!supportAlwaysOnAutopilot) {
            return
        }
        val disposable = BluScanUtils.scanHealthDevices(
            context,
            0,
            1,
            isVaProductOnly = EnvironmentHelper.isVaProduct()
        ).subscribeOn(Schedulers.newThread())
            .doOnSubscribe {
                // The scanning flag feeds featuresLiveData, which shows the radar icon on
                // AUTO_PILOT while true; doFinally resets it when the scan ends or is cleared.
                _isScanning.postValue(true)
            }
            .filter { isDeviceReady(it.hwid) }
            .flatMapSingle { scanDevice ->
                convertToUserDevice(scanDevice).map { scanDevice to it }
            }.map {
                // Each item pairs the scanned device with its lookup result. Stored devices
                // without autopilot support become failures so onDeviceDetected ignores them.
                val userDeviceResult = it.second
                if (userDeviceResult.isSuccess) {
                    val userDevice = userDeviceResult.getOrThrow()
                    if (HealthDeviceHelper.isDeviceSupportAlwaysOnAutopilot(userDevice)) {
                        userDeviceResult
                    } else {
                        Result.failure<HealthDevice>(Exception("This device ${userDevice.name} - ${userDevice.type} is not support always on autopilot"))
                    }
                } else {
                    // A scanned device that is not stored is announced through
                    // flagFoundSupportedDevice only when that option is on and the model supports
                    // autopilot, and it is cached first.
                    if (scanSupportedDeviceEnable) {
                        val scanDevice = it.first
                        if (HealthDeviceHelper.isDeviceSupportAlwaysOnAutopilot(scanDevice)) {
                            cacheDevice(scanDevice.hwid, scanDevice.model)
                            flagFoundSupportedDevice.postValue(scanDevice)
                        }
                    }
                    userDeviceResult
                }
            }
            .doFinally {
                _isScanning.postValue(false)
            }.subscribe(
                { userDeviceResult ->
                    onDeviceDetected(userDeviceResult.getOrNull())
                },
                { err ->
                    Timber.w(err, "home autopilot scanner error")
                }
            )
        scanDisposables.add(disposable)
    }

    fun stopAutopilotScanner() {
        // clear, unlike dispose, leaves the composite usable so startAutoPilotScanner can run
        // again later.
        scanDisposables.clear()
    }

    private val _autopilotDevice = SingleLiveEvent<HealthDevice>()
    val autopilotDevice: LiveData<HealthDevice> = _autopilotDevice
    private fun onDeviceDetected(userDevice: HealthDevice?) {
        // Failed lookups arrive as null from getOrNull and are dropped here.
        if (userDevice == null) {
            return
        }
        // Navigation is posted only when the device is ready per the peripheral service and
        // supports autopilot.
        if (shouldNavigateMeasure(userDevice)) {
            _autopilotDevice.postValue(userDevice)
            return
        }
    }

    val supportAlwaysOnAutopilot: Boolean
        get() {
            // Evaluated on every read, so a changed background-autopilot setting takes effect at
            // the next scanner start.
            return EnvironmentHelper.supportAlwaysOnAutopilot && peripheralService.getBgAutopilotEnable()
        }

    val scanSupportedDeviceEnable: Boolean
        get() {
            return peripheralService.getScanSupportedDeviceEnable()
        }

    fun loadUserActiveDevices(): LiveData<List<HealthDevice>> {
        if (!supportAlwaysOnAutopilot) {
            // When autopilot is unsupported, the returned LiveData never emits a value.
            return MutableLiveData()
        }
        return repository.allActiveDevices.map { list ->
            list.filter { HealthDeviceHelper.isDeviceSupportAlwaysOnAutopilot(it) }
        }
    }
}
