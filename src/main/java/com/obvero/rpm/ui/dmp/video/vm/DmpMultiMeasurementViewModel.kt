/*
 * Drives a multi-device measurement step of a DMP questionnaire: it loads the active devices that
 * support autopilot and measure one of the DMP's requested vital signs, tracks which of them are
 * connected, builds one measuring view model per device, scans over Bluetooth for known devices,
 * and turns finished results into the question's answer. The lists mMeasuringList,
 * deviceConnectedList and listControllers, and the maps of results, are all keyed by the device
 * hwid. initDeviceList must run first, because the filter and addDoneDevice read the lateinit dmp
 * and question. Results pass from addDoneDevice into measureResult, then through
 * getSubmitMeasureLogs into question.data.vitalSigns.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.VitalSignHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.bluetooth.BluScanUtils
import com.obvero.core.helper.bluetooth.BluService
import com.obvero.core.helper.bluetooth.BluStateLiveData
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.jssurvey.model.response.UserDataResponse
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.UserPrepareDataState
import com.obvero.rpm.ui.measure_multi.views.DeviceMeasuringItem
import com.obvero.rpm.ui.measure_multi.views.MeasureDeviceWidget
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel
import com.obvero.rpm.ui.peripheral_setting.PeripheralService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.socket.client.Socket
import javax.inject.Inject
import kotlin.Result
import timber.log.Timber

/**
 * The injected repositories and services are not used much here. Most are passed into the
 * per-device view models that getVMofHealthDevice builds.
 */
@HiltViewModel
class DmpMultiMeasurementViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: HealthDeviceRepository,
    private val vsRepository: VitalSignMeasureRepository,
    private val userAuth: UserAuth,
    private val bleRepository: BluService,
    private val healthLogService: HealthLogService,
    private val localizedUnit: LocalizedUnit,
    private val calibSPO2Repository: CalibSPO2Repository,
    private val fileDataSource: FileDataSource,
    private val mSocket: Socket,
    private val bodyTemperatureRepository: BodyTemporatureRepository,
    private val glucoseRepository: GlucoseRepository,
    private val peripheralService: PeripheralService,
) : ViewModel() {

    /**
     * Holds only the device-list load. Scans go into scanDisposables instead, so
     * stopAutopilotScanner can end a scan without cancelling this load.
     */
    private val disposables = CompositeDisposable()
    /**
     * dmp, question and session are set only by initDeviceList. Reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dmp: DmpConfig
    lateinit var question: JsQuestion
    lateinit var session: JsQuestionnaire

    /**
     * get all requested vital signs of the DMP
     */
    private fun getAllRequestedVitalSign() = dmp.getAllVitalSigns()

    /**
     * Set to true when the device-list load subscribes and back to false in its doFinally, so it
     * also resets on error or disposal.
     */
    val loading = SingleLiveEvent(false)
    val error = SingleLiveEvent<Throwable>()

    /**
     * Is posted the mMeasuringList instance itself. Later changes made by updateDevice or
     * disconnect are therefore seen through the list an observer already holds.
     */
    val measuringList = SingleLiveEvent<List<DeviceMeasuringItem>>()
    /**
     * isReadyToUse moves this to REQUEST_USER_HEIGHT when a scale that needs a height is listed
     * and the user has no valid height.
     */
    val requestUserPrepareLive = SingleLiveEvent(UserPrepareDataState.INIT)

    /**
     * Holds the hwids that connectedDevice has accepted. disconnect removes them, so the same
     * device is not reported as connected twice.
     */
    private val deviceConnectedList = ArrayList<String>()
    private val mMeasuringList = ArrayList<DeviceMeasuringItem>()
    private val listControllers = HashMap<String, MeasureBaseViewModel>()

    /**
     * Created on first access, so no Bluetooth state observer exists until the UI reads it.
     */
    val bluetoothState: BluStateLiveData by lazy { BluStateLiveData(context) }

    /**
     * Resets the device list, the connected hwids and the cached controllers before each load.
     * sessionIds, measureResult, doneDevices and deviceViewCached are not reset here.
     */
    fun initDeviceList(dmp: DmpConfig, session: JsQuestionnaire, question: JsQuestion) {
        this.dmp = dmp
        this.question = question
        this.session = session

        listControllers.clear()
        deviceConnectedList.clear()
        mMeasuringList.clear()

        // There is no observeOn, so the callbacks below can run on a background thread. That is
        // why every result is published with postValue.
        disposables.add(repository.activeDevices
            .subscribeOn(Schedulers.io())
            .compose<List<DeviceMeasuringItem>> {
                // Keeps only the devices that pass filterDevice. Each one is wrapped in a new
                // DeviceMeasuringItem with the fixed flag pattern false, true, false.
                it.doOnSubscribe { loading.postValue(true) }
                    .map { list ->
                        list.filter { d -> filterDevice(d) }
                            .map { d -> DeviceMeasuringItem(d, false, true, false) }
                    }
                    .doFinally { loading.postValue(false) }
            }
            .subscribe({

                // isReadyToUse always returns true, so every filtered device is added. The check
                // exists only for its side effect, which can trigger the height prompt.
                it.forEach {m ->
                    if (isReadyToUse(m.device)) mMeasuringList.add(m)
                }
                measuringList.postValue(mMeasuringList)
            }, {
                error.postValue(it)
            }))
    }

    // region device filter
    private fun filterDevice(device: HealthDevice): Boolean {
        // If the DMP requests no vital signs, no device is listed.
        if (getAllRequestedVitalSign().isEmpty()) {
            return false
        }

        if (!HealthDeviceHelper.isDeviceSupportAutoPilot(device)) return false

        // Returns true on the first requested vital sign that the device model's hardware entry
        // covers. For example, a DMP asking for blood pressure and weight accepts a scale as soon
        // as the weight entry matches.
        getAllRequestedVitalSign().toList().forEach { m ->
            if (HealthDeviceHelper.checkExisted(
                    m.vitalSign,
                    HardwareMapper[device.model]
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Posts REQUEST_USER_HEIGHT for a scale of any model except "scalec" when the user has no
     * valid height, and then still returns true. Every other type returns true with no side
     * effect.
     */
    private fun isReadyToUse(healthDevice: HealthDevice): Boolean {
        if (healthDevice.type != "scale") return true
        if (healthDevice.model == "scalec") return true
        if (!isUserHasHeight()) requestUserPrepareLive.postValue(UserPrepareDataState.REQUEST_USER_HEIGHT)
        return true
    }
    // endregion

    // region update Device
    /** Update Device information **/
    fun updateDevice(measuringItem: DeviceMeasuringItem): DeviceMeasuringItem {
        // Matches items by hwid. An unknown device is appended, which can grow the list past the
        // filtered set. A known device is merged into the stored item, and that stored instance is
        // returned, so callers should keep the return value.
        val item = mMeasuringList.find { it.device.hwid == measuringItem.device.hwid }
        return if (item == null) {
            mMeasuringList.add(measuringItem)
            measuringItem
        } else {
            item.update(measuringItem)
            item
        }
    }

    /**
     * Returns null when the device has no autopilot support, is not in the list, or is already
     * marked connected. Otherwise it stores a connected item and records the hwid. For example, a
     * second call for the same hwid returns null until disconnect removes it.
     */
    fun connectedDevice(device: HealthDevice): DeviceMeasuringItem? {
        if (!HealthDeviceHelper.isDeviceSupportAutoPilot(device)) return null
        mMeasuringList.forEach { item ->
            if (item.device.hwid == device.hwid) {
                deviceConnectedList.toList().forEach { s ->
                    if (s == device.hwid) return null
                }
                 val rs = updateDevice(DeviceMeasuringItem(device, true, false, false))
                deviceConnectedList.add(device.hwid)
                return rs
            }
        }
        return null
    }

    // get and update Viewmodel right for the device
    @Throws(Exception::class)
    fun getVMofHealthDevice(
        context: Context,
        device: HealthDevice,
        ignoreSyncResult: Boolean = true
    ): MeasureBaseViewModel {
        // One controller is kept per hwid. A cached controller is returned as is, even if this
        // call passes a different ignoreSyncResult. Each new controller gets isFromDmpFeature and
        // the device before it is cached.
        if (listControllers[device.hwid] != null) {
            return listControllers[device.hwid]!!
        }

        // Picks the controller type from device.type. For "holter" it picks by model instead, and
        // "holtb" and "holtc" share MeasureVBeatViewModel.
        return when (device.type) {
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
                    it.isFromDmpFeature = ignoreSyncResult
                    it.onDeviceDataReceive(device)
                }

                listControllers[device.hwid]!!
            }

            "bpm" -> {
                listControllers[device.hwid] =
                    MeasureBPMViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        healthLogService,
                        bleRepository
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)

                    }
                listControllers[device.hwid]!!
            }

            "thermo" -> {
                listControllers[device.hwid] =
                    MeasureBodyTemperatureViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        healthLogService,
                        bodyTemperatureRepository,
                        bleRepository
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)

                    }
                listControllers[device.hwid]!!
            }

            "physical_glucose" -> {
                listControllers[device.hwid] =
                    MeasureGlucoseViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        glucoseRepository,
                        healthLogService,
                        bleRepository
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)

                    }

                listControllers[device.hwid]!!
            }

            "scale" -> {
                listControllers[device.hwid] =
                    MeasureScaleViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        bleRepository,
                        healthLogService,
                        localizedUnit
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)
                        // The user's info is loaded only when a valid height exists. Otherwise the
                        // height prompt from isReadyToUse has to be answered first.
                        if (it.isUserHasHeight()) it.loadUserInfo()
                    }

                listControllers[device.hwid]!!
            }

            "pedometer" -> {
                listControllers[device.hwid] =
                    PedometerViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        healthLogService,
                        bleRepository
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)
                    }
                listControllers[device.hwid]!!
            }

            "spirometer" -> {
                listControllers[device.hwid] =
                    SpirometerViewModel(
                        context,
                        vsRepository,
                        userAuth,
                        healthLogService,
                        bleRepository
                    ).also {
                        it.isFromDmpFeature = ignoreSyncResult
                        it.onDeviceDataReceive(device)
                    }
                listControllers[device.hwid]!!
            }

            "holter" -> {
                when (device.model) {
                    "holta" -> {
                        listControllers[device.hwid] =
                            ExtendMeasureHolterViewModel(
                                context,
                                vsRepository,
                                userAuth,
                                healthLogService,
                                bleRepository,
                                mSocket,
                                peripheralService
                            ).also {
                                it.isFromDmpFeature = ignoreSyncResult
                                it.onDeviceDataReceive(device)
                            }
                        listControllers[device.hwid]!!
                    }

                    "holtb" -> {
                        listControllers[device.hwid] =
                            MeasureVBeatViewModel(
                                context,
                                vsRepository,
                                userAuth,
                                bleRepository,
                                healthLogService,
                                peripheralService
                            ).also {
                                it.isFromDmpFeature = ignoreSyncResult
                                it.onDeviceDataReceive(device)
                            }
                        listControllers[device.hwid]!!
                    }

                    "holtc" -> {
                        listControllers[device.hwid] =
                            MeasureVBeatViewModel(
                                context,
                                vsRepository,
                                userAuth,
                                bleRepository,
                                healthLogService,
                                peripheralService
                            ).also {
                                it.isFromDmpFeature = ignoreSyncResult
                                it.onDeviceDataReceive(device)
                            }
                        listControllers[device.hwid]!!
                    }

                    else -> {
                        // Nothing is cached for an unsupported device, so each later call throws
                        // again.
                        throw Exception("The Device with mode ${device.model} is not supported on Multi measurement mode")
                    }
                }
            }

            else -> {
                throw Exception("The Device with mode ${device.model} is not supported on Multi measurement mode")
            }
        }
    }

    /**
     * Validates the stored height of the current user with VitalSignValidator.
     */
    fun isUserHasHeight(): Boolean {
        return VitalSignValidator.isValidHeight(userAuth.height())
    }
    // endregion

    private val scanDisposables = CompositeDisposable()
    /**
     * Is a SingleLiveEvent exposed as plain LiveData, so each detected device is delivered once to
     * the active observer.
     */
    private val _autopilotDevice = SingleLiveEvent<HealthDevice>()
    val autopilotDevice: LiveData<HealthDevice> = _autopilotDevice
    /**
     * Is true from the moment a scan subscribes until its doFinally runs.
     */
    private val _isScanning = MutableLiveData(false)
    /**
     * latest measuring session id per device; older results are ignored
     */
    val sessionIds = HashMap<String, Long>()
    // store the measuring result
    val measureResult = hashMapOf<String, PatientLog>()

    // List of device done measure
    val doneDevices = mutableListOf<String>()
    // cached measuring widget per device
    val deviceViewCached = HashMap<String, MeasureDeviceWidget>()

    /**
     * Each call adds another scan to scanDisposables. A scan error is only logged, and the stream
     * then ends, so scanning stops until this is called again.
     */
    fun startAutoPilotScanner(context: Context) {
        scanDisposables.add(BluScanUtils.scanHealthDevices(
            context,
            1,
            1,
            isVaProductOnly = EnvironmentHelper.isVaProduct()
        )
            .subscribeOn(Schedulers.newThread())
            .compose {
                it.doOnSubscribe {
                    _isScanning.postValue(true)
                }
                .flatMapSingle {
                    // Looks up each scanned hwid among the stored devices. flatMapSingle merges
                    // the lookups, so results can arrive in a different order from the scans.
                    convertToUserDevice(it)
                }
                .filter {
                    // An unmatched hwid arrives here as a failure, so isDeviceSupportAutoPilot
                    // receives null for it. onDeviceDetected ignores null in any case.
                    HealthDeviceHelper.isDeviceSupportAutoPilot(it.getOrNull())
                }
                .doFinally {
                    _isScanning.postValue(false)
                }
            }
            .subscribe({
                onDeviceDetected(it.getOrNull())
            }, {
                Timber.w(it, "multi scanner error")
            }))
    }

    /**
     * A null device is ignored. A non-null one is posted to autopilotDevice.
     */
    fun onDeviceDetected(it: HealthDevice?) {
        it?.let { device ->
            _autopilotDevice.postValue(device)
        }
    }

    /**
     * clear disposes the running scans, but unlike dispose it leaves the container usable, so
     * startAutoPilotScanner can be called again.
     */
    fun stopAutopilotScanner() {
        scanDisposables.clear()
    }

    private fun convertToUserDevice(scanDevice: ScanHealthDevice): Single<Result<HealthDevice>> {
        return convertToUserDevice(scanDevice.hwid)
    }

    /**
     * Reads the whole device list for each lookup. A missing hwid becomes
     * Result.failure(EmptyResultException) instead of an error signal, so one unknown device does
     * not end the scan stream.
     */
    private fun convertToUserDevice(hwid: String): Single<Result<HealthDevice>> {
        return repository.devices
            .subscribeOn(Schedulers.io())
            .map {
                it.find { device -> device.hwid == hwid }
                    ?.let { device ->
                        Result.success(device)
                    } ?: Result.failure(EmptyResultException())
            }
    }

    /**
     * Only the load subscriptions are cleared here. Scans end only through stopAutopilotScanner.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Acts only on a device that is both listed and connected. It sets the item back to scanning,
     * merges it in through updateDevice, and frees the hwid so connectedDevice can accept it
     * again. The passed item is returned, not the stored one.
     */
    fun disconnect(item: DeviceMeasuringItem): DeviceMeasuringItem? {
        if (mMeasuringList.any { it.device.hwid == item.device.hwid }) {
            if (deviceConnectedList.any { it == item.device.hwid }) {
                item.isConnected = false
                item.isScanning = true
                item.isFinish = false
                updateDevice(item)
                deviceConnectedList.remove(item.device.hwid)
                return item
            }
        }
        return null
    }

    /**
     * A result is ignored only when the stored session id is strictly greater. With 5 stored,
     * session 4 is dropped and 5 is accepted. This method never writes sessionIds. A null log
     * still marks the device done, and every call rebuilds the whole answer from measureResult.
     */
    fun addDoneDevice(hwid: String, sessionId: Long, log: PatientLog?) {
        // skip results from an older session of the same device
        if (sessionIds[hwid] != null && sessionIds[hwid]!! > sessionId) return

        if (log != null) measureResult[hwid] = log
        if (!doneDevices.contains(hwid)) doneDevices.add(hwid)

        if (question.data == null) question.data = UserDataResponse()
        question.data?.vitalSigns = getSubmitMeasureLogs()
        question.makeAnswerForMeasureType()
    }

    /**
     * Compares counts only: with three listed devices, three done hwids finish the measurement. An
     * empty list never counts as finished.
     */
    fun isFinishMeasuring(): Boolean {
        if (mMeasuringList.isEmpty()) return false
        return doneDevices.size == mMeasuringList.size
    }

    /**
     * Keeps one entry per device model and vital sign, the one with the latest startDateTime. The
     * first entry for a key is always taken, even without a time. A later entry replaces it only
     * with a strictly later time, so times 100, 90, 120 keep 120. If the stored time is null, the
     * next entry always replaces it.
     */
    private fun getSubmitMeasureLogs(): ArrayList<JsVitalSignResponse> {
        if (measureResult.isEmpty()) return ArrayList()

        // keep only the latest value per device model and vital sign
        val latestTimes = HashMap<String, Long?>()
        val infos = ArrayList<BaseVitalSignInfo>()
        for ((_, log) in measureResult) {
            for (info in VitalSignHelper.detectVitalSigns(
                log,
                log.sessionId,
                EnvironmentHelper.currentPlatform().value
            )) {
                val key = "${info.deviceModel}_${info.vitalSign}"
                val last = latestTimes[key]
                if (last != null) {
                    if (info.startDateTime == null) continue
                    if (info.startDateTime!! <= last) continue
                }
                latestTimes[key] = info.startDateTime
                infos.removeAll { "${it.deviceModel}_${it.vitalSign}" == key }
                infos.add(info)
            }
        }

        // The !! operators throw if vitalSign, hwid, deviceModel, inputType or platform is null. A
        // missing user id is sent as an empty string.
        val responses = infos.map { info ->
            JsVitalSignResponse(
                info.vitalSign!!,
                info.ssid.toString(),
                info.hwid!!,
                info.deviceId,
                info.deviceModel!!,
                info.inputType!!,
                info.platform!!,
                userAuth.userId() ?: "",
                info.value,
                info.unit?.code,
                info.startDateTime,
                info.endDateTime
            )
        }
        // Copies the mapped list into the ArrayList that the return type requires.
        return ArrayList<JsVitalSignResponse>().apply { addAll(responses) }
    }
}
