/*
 * Runs the multi-device measurement screen. It loads the user's active devices that support
 * autopilot into a shared measuring list, scans over Bluetooth for registered devices and
 * publishes each match, and hands out one measurement controller per device, keyed by hardware id.
 * The measuring list, the connected-hwid list and the controller map are in-memory state shared by
 * initDeviceList, connectedDevice, disconnect and getVMofHealthDevice; initDeviceList clears all
 * three, so it runs before the others. Scanner subscriptions live in their own set, so stopping a
 * scan leaves the device-list load running, and onCleared clears both sets.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.bluetooth.BluScanUtils
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.bluetooth.BluStateLiveData
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel
import com.obvero.rpm.ui.measure_multi.views.DeviceMeasuringItem
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.socket.client.Socket

import javax.inject.Inject

import timber.log.Timber

class MultiMeasurementViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: HealthDeviceRepository,
    private val vsRepository: VitalSignMeasureRepository,
    val userAuth: UserAuth,
    val bleRepository: BluService,
    val healthLogService: HealthLogService,
    val localizedUnit: LocalizedUnit,
    private val calibSPO2Repository: CalibSPO2Repository,
    val fileDataSource: FileDataSource,
    private val mSocket: Socket,
    private val bodyTemperatureRepository: BodyTemporatureRepository,
    val glucoseRepository: GlucoseRepository,
    val peripheralService: PeripheralService
) : ViewModel() {
    /**
     * Holds the device-list load subscription. The scanner's subscriptions are kept apart in
     * scanDisposables.
     */
    private val disposables = CompositeDisposable()
    val loading = SingleLiveEvent<Boolean>(false)
    val error = SingleLiveEvent<Throwable>()
    /**
     * Receives the mMeasuringList object itself, not a copy, so later changes by updateDevice,
     * connectedDevice and disconnect alter the list an observer already holds.
     */
    val measuringList = SingleLiveEvent<List<DeviceMeasuringItem>>()
    /**
     * Starts at INIT. isReadyToUse posts REQUEST_USER_HEIGHT when a scale whose model is not
     * "scalec" is loaded and the user's height fails validation.
     */
    val requestUserPrepareLive = SingleLiveEvent(UserPrepareDataState.INIT)

    /**
     * Hardware ids of devices currently marked connected. connectedDevice adds to it and
     * disconnect removes from it, and a hwid already present makes connectedDevice return null, so
     * each device is connected at most once at a time.
     */
    private val deviceConnectedList = ArrayList<String>()
    private var mMeasuringList = arrayListOf<DeviceMeasuringItem>()
    /**
     * Controllers cached by hwid, so a device keeps the same controller and its state across calls
     * to getVMofHealthDevice until initDeviceList clears the map.
     */
    private val listControllers = HashMap<String, MeasureBaseViewModel>()
    /**
     * Built on first access from the application context given to the constructor.
     */
    val bluetoothState by lazy {
        BluStateLiveData(context)
    }
    private val scanDisposables = CompositeDisposable()
    /**
     * Emits each registered device that the autopilot scanner matched.
     */
    private val _autopilotDevice = SingleLiveEvent<HealthDevice>()
    val autopilotDevice: LiveData<HealthDevice> = _autopilotDevice
    /**
     * True while the scan subscription is active: set on subscribe and reset in doFinally, whether
     * the scan completes, fails or is cleared.
     */
    private val _isScanning = MutableLiveData(false)

    fun initDeviceList() {
        listControllers.clear()
        deviceConnectedList.clear()
        mMeasuringList.clear()
        disposables.add(repository.activeDevices
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .map {
                val list = arrayListOf<DeviceMeasuringItem>()
                // Keeps only devices that HealthDeviceHelper reports as autopilot-capable. For
                // example, three active devices of which one is unsupported give a list of two
                // items.
                it.filter { healthDevice ->
                    HealthDeviceHelper.isDeviceSupportAutoPilot(healthDevice)
                }.map { healthDevice -> DeviceMeasuringItem(healthDevice, false, true, false) }.forEach { item ->
                    list.add(item)
                }
                return@map list
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe(
                { items ->
                    items.forEach { item ->
                        if (isReadyToUse(item.device)) mMeasuringList.add(item)
                    }
                    // Posted even when no device qualifies, so observers also receive an empty
                    // list.
                    measuringList.postValue(mMeasuringList)
                },
                {
                    // On a load failure only the error is posted, and the measuring list stays
                    // empty after the clear above.
                    error.postValue(it)
                }
            ))

    }

    /**
     * Check something before user using the device
     * For example: scales other than model C need the user's height, which is requested when missing
     * @return always true
     */
    private fun isReadyToUse(healthDevice: HealthDevice): Boolean {
        return when (healthDevice.type) {
            "scale" -> {
                when (healthDevice.model) {
                    "scalec" -> {
                        true
                    }
                    else -> {
                        val isUserHasHeight = isUserHasHeight()
                        if (!isUserHasHeight) {
                            requestUserPrepareLive.postValue(UserPrepareDataState.REQUEST_USER_HEIGHT)
                        }
                        true
                    }
                }
            }
            else -> true
        }
    }

    /**
     * Merges by hwid. An item already in the list is updated in place and that stored instance is
     * returned; otherwise the given item is appended and returned.
     */
    fun updateDevice(measuringItem: DeviceMeasuringItem): DeviceMeasuringItem {
        val foundItem = mMeasuringList.firstOrNull { it.device.hwid == measuringItem.device.hwid }
        return if (foundItem == null) {
            mMeasuringList.add(measuringItem)
            measuringItem
        } else {
            foundItem.update(measuringItem)
            foundItem
        }
    }

    /**
     * Returns an item only for an autopilot device that is already in the measuring list and not
     * yet connected. Unsupported, unlisted or already connected devices give null.
     */
    fun connectedDevice(device: HealthDevice): DeviceMeasuringItem? {
        if (!HealthDeviceHelper.isDeviceSupportAutoPilot(device)) return null
        mMeasuringList.forEach {
            if (it.device.hwid == device.hwid) {
                // The return inside this lambda exits connectedDevice itself, so a repeated
                // connect for the same hwid changes nothing.
                deviceConnectedList.forEach { hwid ->
                    if (hwid == device.hwid) return null
                }
                // Goes through updateDevice, so the caller gets the instance stored in the list
                // rather than the new object.
                val item = updateDevice(DeviceMeasuringItem(device, true, false, false))
                deviceConnectedList.add(device.hwid)
                return item
            }
        }
        return null
    }

    fun getVMofHealthDevice(
        context: Context,
        device: HealthDevice
    ): MeasureBaseViewModel {
        // A cached controller is returned without calling onDeviceDataReceive again.
        val vm = listControllers[device.hwid]
        vm?.let {
            return vm
        }
        // Each branch stores the new controller before returning it and calls
        // onDeviceDataReceive(device) once, at creation.
        return when (device.type) {
            "thermo" -> {
                listControllers[device.hwid] = MeasureBodyTemperatureViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    healthLogService,
                    bodyTemperatureRepository,
                    bleRepository
                )
                listControllers[device.hwid]!!.onDeviceDataReceive(device)
                listControllers[device.hwid]!!
            }
            "bpm" -> {
                listControllers[device.hwid] = MeasureBPMViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    healthLogService,
                    bleRepository
                ).also {
                    it.onDeviceDataReceive(device)
                }
                listControllers[device.hwid]!!
            }
            "pedometer" -> {
                listControllers[device.hwid] = PedometerViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    healthLogService,
                    bleRepository
                ).also {
                    it.onDeviceDataReceive(device)
                }
                listControllers[device.hwid]!!
            }
            "spirometer" -> {
                listControllers[device.hwid] = SpirometerViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    healthLogService,
                    bleRepository
                ).also {
                    it.onDeviceDataReceive(device)
                }
                listControllers[device.hwid]!!
            }
            "physical_glucose" -> {
                listControllers[device.hwid] = MeasureGlucoseViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    glucoseRepository,
                    healthLogService,
                    bleRepository
                ).also {
                    it.onDeviceDataReceive(device)
                }
                listControllers[device.hwid]!!
            }
            "spo2" -> {
                listControllers[device.hwid] = ExtendMeasureSPO2ViewModel(
                    context,
                    vsRepository,
                    calibSPO2Repository,
                    userAuth,
                    bleRepository,
                    healthLogService,
                    fileDataSource,
                    mSocket,
                    peripheralService
                ).also {
                    it.onDeviceDataReceive(device)
                }
                listControllers[device.hwid]!!
            }
            "holter" -> {
                // Holters are chosen by model: "holtb" and "holtc" both get a
                // MeasureVBeatViewModel, and any other model throws before anything is cached.
                when (device.model) {
                    "holta" -> {
                        listControllers[device.hwid] = ExtendMeasureHolterViewModel(
                            context,
                            vsRepository,
                            userAuth,
                            healthLogService,
                            bleRepository,
                            mSocket,
                            peripheralService
                        ).also {
                            it.onDeviceDataReceive(device)
                        }
                        listControllers[device.hwid]!!
                    }

                    "holtb" -> {
                        listControllers[device.hwid] = MeasureVBeatViewModel(
                            context,
                            vsRepository,
                            userAuth,
                            bleRepository,
                            healthLogService,
                            peripheralService
                        ).also {
                            it.onDeviceDataReceive(device)
                        }
                        listControllers[device.hwid]!!
                    }

                    "holtc" -> {
                        listControllers[device.hwid] = MeasureVBeatViewModel(
                            context,
                            vsRepository,
                            userAuth,
                            bleRepository,
                            healthLogService,
                            peripheralService
                        ).also {
                            it.onDeviceDataReceive(device)
                        }
                        listControllers[device.hwid]!!
                    }

                    else -> {
                        throw Exception("The Device with mode ${device.model} is not supported on Multi measurement mode")
                    }
                }

            }
            "scale" -> {
                listControllers[device.hwid] = MeasureScaleViewModel(
                    context,
                    vsRepository,
                    userAuth,
                    bleRepository,
                    healthLogService,
                    localizedUnit
                ).also {
                    it.onDeviceDataReceive(device)
                    // User info is loaded only when the new scale controller reports a valid
                    // height.
                    if (it.isUserHasHeight()) {
                        it.loadUserInfo()
                    }
                }
                listControllers[device.hwid]!!
            }
            else -> {
                // Unknown types throw and nothing is cached, so a later call with the same device
                // throws again.
                throw Exception("The Device with mode ${device.model} is not supported on Multi measurement mode")
            }
        }
    }

    /**
     * Validates whatever userAuth currently holds as the height, so the answer can change after
     * the user enters a height.
     */
    fun isUserHasHeight(): Boolean {
        return VitalSignValidator.isValidHeight(userAuth.height())
    }

    fun startAutoPilotScanner(context: Context) {
        // Each scan result is resolved to the user's registered device, filtered for autopilot
        // support and then published through onDeviceDetected.
        scanDisposables.add(
            BluScanUtils.scanHealthDevices(
                context,
                1,
                1,
                isVaProductOnly = EnvironmentHelper.isVaProduct()
            )
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    _isScanning.postValue(true)
                }
                .flatMapSingle { result ->
                    convertToUserDevice(result)
                }
                .filter { deviceResult ->
                    HealthDeviceHelper.isDeviceSupportAutoPilot(deviceResult.getOrNull())
                }
                .doFinally {
                    _isScanning.postValue(false)
                }
                .subscribe(
                    {
                        onDeviceDetected(it.getOrNull())
                    },
                    {
                        // A scan error ends the stream and is only logged. Scanning resumes only
                        // after startAutoPilotScanner is called again.
                        Timber.w(it, "multi scanner error")
                    }
                )
        )
    }

    /**
     * A null device is ignored and nothing is posted.
     */
    fun onDeviceDetected(device: HealthDevice?) {
        device?.let {
            _autopilotDevice.postValue(it)
        }
    }

    /**
     * clear disposes the active scan but keeps the set usable, so startAutoPilotScanner can be
     * called again later.
     */
    fun stopAutopilotScanner() {
        scanDisposables.clear()
    }

    private fun convertToUserDevice(scanDevice: ScanHealthDevice) =
        convertToUserDevice(scanDevice.hwid)

    // Looks up the user's registered device with the scanned hardware id
    private fun convertToUserDevice(hwid: String): Single<Result<HealthDevice>> {
        // Searches all of the user's devices from repository.devices, not only the active ones
        // that initDeviceList loads.
        return repository.devices
            .subscribeOn(Schedulers.io())
            .map { list ->
                val result = list.firstOrNull { it.hwid == hwid }
                if (result == null)
                    // Wrapped as a value so that the Single succeeds and flatMapSingle keeps the
                    // scan stream alive.
                    Result.failure(EmptyResultException())
                else
                    Result.success(result)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending device-list load so it cannot post to observers after the ViewModel is
        // cleared.
        disposables.clear()
        scanDisposables.clear()
    }

    /**
     * Returns null when the item's hwid is not in the measuring list or not marked connected.
     * Otherwise it marks the passed item as not connected, scanning and unfinished, merges it into
     * the list and returns the passed item, not the stored instance.
     */
    fun disconnect(item: DeviceMeasuringItem): DeviceMeasuringItem? {
        if (mMeasuringList.none { it.device.hwid == item.device.hwid }) {
            return null
        }
        // With nothing connected there is nothing to undo, so the loop below is skipped.
        if (deviceConnectedList.isEmpty()) return null
        deviceConnectedList.forEach {
            if (it == item.device.hwid) {
                item.isConnected = false
                item.isScanning = true
                item.isFinish = false
                updateDevice(item)
                // Freeing the hwid lets a later connectedDevice call connect this device again.
                // The return right after it ends the forEach, so iteration does not continue over
                // the changed list.
                deviceConnectedList.remove(item.device.hwid)
                return item
            }
        }
        return null
    }
}
