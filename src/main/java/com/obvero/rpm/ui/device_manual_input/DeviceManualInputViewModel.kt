/*
 * Collects vital-sign values that a user types in by hand for one device and publishes them as a
 * single manual-input patient log. Loading happens in a chain: initData asks the base class for
 * the device, the onDeviceDataReceive hook loads the matching device template,
 * processVitalSignOfDevice creates one input entry per supported vital sign, and
 * getVitalRangeValidatorFromDB posts the range items that drive the input list and prunes the
 * entries. The UI then calls updateVitalData, updateDate and updateTime, which keep the three
 * validation flags behind isValidateAll current. generatePatientLong reads vitalDataMap and
 * inputDateTime and publishes only when isValidateAll is true.
 */
package com.obvero.rpm.ui.device_manual_input

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.BloodPressureManualInputData
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.MeasureDataManualInputBase
import com.obvero.core.data.model.MeasureDataResultManualInputModel
import com.obvero.core.data.model.PeakFlowManualInput
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.omh.HealthUnits
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.EffectiveTimeFrame
import com.obvero.omh.schema.MeasureFloatValue
import com.obvero.omh.schema.MeasureIntValue
import com.obvero.omh.schema.PatientLog
import com.obvero.omh.schema.TimeInterval
import com.obvero.omh.schema.advance.BloodPressureRange
import com.obvero.omh.schema.advance.PeakFlowRange
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.omh.schema.custom.InputType
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.device_manual_input.adapter.ManualViewItem
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import com.obvero.vpncontrol.PotsService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds all input state for one manual-entry screen. It relies on mDevice, mHardware, getDevice
 * and publishPatientLog from DeviceMqttViewModel being set or usable before the template and range
 * steps run.
 */
class DeviceManualInputViewModel @Inject constructor(
    @param:ApplicationContext context: Context,
    repository: VitalSignMeasureRepository,
    healthLogService: HealthLogService,
    private val vitalSignRepository: VitalSignRepository,
    var sharedPrefs: SharedPrefs,
    var userAuth: UserAuth,
    private val remoteDeviceTemplateRepository: RemoteDeviceTemplateRepository,
    val localizedUnit: LocalizedUnit
) : DeviceMqttViewModel(context, healthLogService, repository) {

    /**
     * Last stored or remote template whose deviceType equals mDevice's type. While it is null,
     * every optional lookup below falls back to true, so no vital sign is required.
     */
    var byodTemplate: DeviceTemplateRecord? = null

    /**
     * Keyed by VitalSigns int constants. The value's subtype follows the key:
     * BloodPressureManualInputData, PeakFlowManualInput or MeasureDataResultManualInputModel. The
     * whole map is replaced in getVitalRangeValidatorFromDB, so callers must not keep a reference
     * to it.
     */
    private var vitalDataMap: HashMap<Int, MeasureDataManualInputBase> = HashMap()

    /**
     * True only when the data, date and time flags are all true. Every update goes through
     * postValue, so observers see the combined value on a later main-thread pass.
     */
    val isValidateAll: MediatorLiveData<Boolean> = MediatorLiveData()
    private val isValidateData: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidateDate: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidateTime: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Posted true once a log has been handed to publishPatientLog; it is never posted false after
     * construction.
     */
    val submittedData: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    val vitalSignsRangeList: MutableLiveData<List<ManualViewItem>> = MutableLiveData()

    val disposables = CompositeDisposable()
    /**
     * Measurement time that the date and time pickers edit. It starts at the moment the ViewModel
     * is created.
     */
    val inputDateTime: Calendar = Calendar.getInstance()
    val connectError = MutableLiveData<Throwable>()
    /**
     * Both timezone values are read from DeviceDetails once, at construction, and are never
     * refreshed here.
     */
    val timezoneNameLive = MutableLiveData(DeviceDetails.timeZoneName)
    val timezoneValueLive = MutableLiveData(DeviceDetails.timeZone)

    init {
        // Each of the three sources recomputes the same AND of all flags, so a change to any flag
        // re-evaluates the whole result. A flag that is null counts as false.
        isValidateAll.addSource(isValidateData) {
            val value =
                ((isValidateData.value ?: false) && isValidateDate.value == true && (isValidateTime.value
                    ?: false))
            isValidateAll.postValue(value)
        }
        isValidateAll.addSource(isValidateDate) {
            val value = (isValidateData.value == true) && (isValidateDate.value == true) && (isValidateTime.value == true)
            isValidateAll.postValue(value)
        }
        isValidateAll.addSource(isValidateTime) {
            val value = (isValidateData.value == true) && (isValidateDate.value == true) && (isValidateTime.value == true)
            isValidateAll.postValue(value)
        }
        // Seconds are zeroed because the pickers only set hour and minute. Milliseconds keep their
        // value from construction.
        inputDateTime.apply { set(Calendar.SECOND, 0) }
        // Date and time start valid because the default is "now", which passes both the future and
        // the past checks. So isValidateAll first depends only on the vital data.
        isValidateDate.postValue(true)
        isValidateTime.postValue(true)
    }

    /**
     * The empty callback leaves all follow-up work to the onDeviceDataReceive override.
     */
    fun initData(hwId: String) {
        getDevice(hwId) { }
    }

    /**
     * Each device delivery starts a fresh template load and rebuild, and adds another subscription
     * to disposables.
     */
    override fun onDeviceDataReceive(device: HealthDevice) {
        getBYODDeviceList()
    }

    private fun getBYODDeviceList() {
        // Counts as offline while PotsService reports a running VPN, even if the network is up.
        // The flag is only passed through to getBYODDeviceTemplate.
        val hasConnection =
            !PotsService.isVPNRunning() && CoreDeviceHelper.hasConnection(mContext.get() as Context)
        // Checks stored templates first and fetches remote ones only when no stored template
        // matches. Every error is completed away, so processVitalSignOfDevice runs in all cases,
        // with byodTemplate left null if nothing matched.
        val syncBYODTemplate =
            remoteDeviceTemplateRepository.getStoredBYODDeviceTemplate().subscribeOn(Schedulers.io())
                .map { byodDeviceList ->
                    byodTemplate = byodDeviceList.findLast { it.deviceType == mDevice?.type }
                    return@map byodDeviceList
                }.ignoreElement()
                .andThen(Completable.defer {
                    if (byodTemplate != null) {
                        Completable.complete()
                    } else {
                        remoteDeviceTemplateRepository.getBYODDeviceTemplate(hasConnection)
                            .subscribeOn(Schedulers.io()).map { byodDeviceList ->
                                byodTemplate = byodDeviceList.findLast { it.deviceType == mDevice?.type }
                                return@map byodDeviceList
                            }.ignoreElement().doOnError { Timber.w(it, "getBYODDeviceTemplate failed") }
                            .onErrorComplete()
                    }
                })
                .onErrorComplete()
                .subscribe({ processVitalSignOfDevice() }, { connectError.postValue(it) })

        // Kept so onCleared can cancel a load that is still running.
        disposables.add(syncBYODTemplate)
    }

    private fun processVitalSignOfDevice() {
        val isFromMobileDevice: Boolean
        // Manual devices carry their capabilities as a JSON string in capabilitiesManual. Any
        // other device uses mHardware's capability list, which is cast directly to an ArrayList.
        val supportedCapabilities: ArrayList<CapabilitiesEntity> = if (mDevice?.type == "manual") {
            isFromMobileDevice = false
            // An anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build CapabilitiesEntity objects instead of untyped maps.
            val type = object : TypeToken<ArrayList<CapabilitiesEntity?>?>() {}.type
            val gson = Gson()
            gson.fromJson<ArrayList<CapabilitiesEntity>>(mDevice?.capabilitiesManual, type)
        } else {
            isFromMobileDevice = true
            mHardware.capabilities as ArrayList<CapabilitiesEntity>
        }
        val vitalSignSupport =
            VitalSigns.manualInputVitalSignFromCapabilities(supportedCapabilities, isFromMobileDevice)
        // Every supported vital sign gets an entry that starts invalid. Whether it is optional
        // comes from the last template entry with a matching name and defaults to true.
        for (k in vitalSignSupport) {
            when (k) {
                // blood pressure
                VitalSigns.BLOOD_PRESSURE -> {
                    // Blood pressure and peak flow look up their template entry by VSCapability
                    // value. Every other type uses VitalSigns.keyOfVitalSign.
                    vitalDataMap[VitalSigns.BLOOD_PRESSURE] = BloodPressureManualInputData(
                        VitalSigns.BLOOD_PRESSURE, false, byodTemplate?.vitalSigns?.findLast {
                            it.name == VSCapability.BLOOD_PRESSURE.value
                        }?.optional ?: true
                    )
                }

                // peak flow
                VitalSigns.PEAK_FLOW -> {
                    vitalDataMap[VitalSigns.PEAK_FLOW] = PeakFlowManualInput(
                        VitalSigns.PEAK_FLOW, false, byodTemplate?.vitalSigns?.findLast {
                            it.name == VSCapability.PEAK_FLOW.value
                        }?.optional ?: true
                    )
                }

                else -> {
                    vitalDataMap[k] = MeasureDataResultManualInputModel(
                        k, isValid = false, optional = byodTemplate?.vitalSigns?.findLast {
                            it.name == VitalSigns.keyOfVitalSign(k)
                        }?.optional ?: true
                    )
                }
            }
        }
        // Runs after the map is filled, because the range step reads vitalDataMap, adds a PI entry
        // to it and then prunes it.
        getVitalRangeValidatorFromDB(vitalSignSupport)
    }

    /**
     * monthOfYear is 1-based, while Calendar.MONTH is 0-based. For example, 3 (March) is stored as
     * 2.
     */
    fun updateDate(monthOfYear: Int, dayOfMonth: Int, year: Int) {
        inputDateTime.set(Calendar.MONTH, monthOfYear - 1)
        inputDateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        inputDateTime.set(Calendar.YEAR, year)
    }

    fun updateTime(hourOfDay: Int, minute: Int) {
        inputDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        inputDateTime.set(Calendar.MINUTE, minute)
    }

    /**
     * True for times up to and including the current instant, so a reading taken "now" is
     * accepted.
     */
    fun isValidDateTimeFuture(): Boolean {
        return inputDateTime.timeInMillis <= Calendar.getInstance().timeInMillis
    }

    /**
     * Accepts only times strictly after the same clock time three calendar months ago. For
     * example, on June 15 at 10:00, March 15 at 10:00 is rejected and 10:01 is accepted.
     */
    fun isValidDateTimePast(): Boolean {
        val pastDate = Calendar.getInstance()
        pastDate.add(Calendar.MONTH, -3)
        return inputDateTime.timeInMillis > pastDate.timeInMillis
    }

    /**
     * Copies fields into the existing entry instead of storing the argument, so the entry keeps
     * its subtype. It throws if the key has no entry (never supported, or pruned) or if the
     * argument's subtype does not match. Only blood pressure also copies optional; the other types
     * keep the value taken from the template.
     */
    fun updateVitalData(vitalSignDataType: Int, vitalSignData: MeasureDataManualInputBase) {
        when (vitalSignDataType) {
            // blood pressure
            VitalSigns.BLOOD_PRESSURE -> {
                (vitalDataMap[vitalSignDataType]!! as BloodPressureManualInputData).let {
                    it.optional = (vitalSignData as BloodPressureManualInputData).optional
                    it.isValid = vitalSignData.isValid
                    it.value = vitalSignData.value
                    it.diastolic = vitalSignData.diastolic
                    it.systolic = vitalSignData.systolic
                    vitalDataMap[vitalSignDataType] = it
                }
            }

            // peak flow
            VitalSigns.PEAK_FLOW -> {
                (vitalDataMap[vitalSignDataType]!! as PeakFlowManualInput).let {
                    it.isValid = (vitalSignData as PeakFlowManualInput).isValid
                    it.value = vitalSignData.value
                    it.fvc = vitalSignData.fvc
                    it.fet = vitalSignData.fet
                    it.fev1 = vitalSignData.fev1
                    it.fev6 = vitalSignData.fev6
                    it.fef2575 = vitalSignData.fef2575
                    it.pef = vitalSignData.pef
                    vitalDataMap[vitalSignDataType] = it
                }
            }

            else -> {
                (vitalDataMap[vitalSignDataType]!! as MeasureDataResultManualInputModel).let {
                    it.isValid = (vitalSignData as MeasureDataResultManualInputModel).isValid
                    it.value = vitalSignData.value
                    vitalDataMap[vitalSignDataType] = it
                }
            }
        }
        // Re-runs the check over every entry, not just the one that changed.
        checkValidate()
    }

    /**
     * Every entry is cast to MeasureDataResultManualInputModel, which works because the blood
     * pressure and peak flow types are passed to mapVitalSignAndLog as that type. The check stops
     * at the first failing entry. An empty map posts true.
     */
    private fun checkValidate() {
        for (item in vitalDataMap.values) {
            with(item as MeasureDataResultManualInputModel) {
                if (!item.optional && !item.isValid) {
                    isValidateData.postValue(false)
                    return
                }
                // blood pressure and peak flow always need a valid value
                if ((key == VitalSigns.BLOOD_PRESSURE || key == VitalSigns.PEAK_FLOW) && !item.isValid) {
                    isValidateData.postValue(false)
                    return
                }
            }
        }
        isValidateData.postValue(true)
    }

    private fun getVitalRangeValidatorFromDB(vitalTypeSupport: List<Int>) {
        // Runs in viewModelScope, so the job is cancelled automatically when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val deviceName = mHardware.name.lowercase()
            // If no risk range record is found for the lowercased hardware name, nothing is posted
            // and vitalDataMap keeps every entry, including ones that no range will ever back.
            vitalSignRepository.getVitalRiskRangeWithFallback(deviceName)?.also {

                val vitalSignRangeList = arrayListOf<VitalSignRange>().apply {
                    vitalTypeSupport.forEach { vitalType ->
                        val optional = byodTemplate?.vitalSigns?.findLast {
                            it.name == VitalSigns.keyOfVitalSign(vitalType)
                        }?.optional ?: true
                        when (vitalType) {
                            // blood pressure
                            VitalSigns.BLOOD_PRESSURE -> add(
                                VitalSignRange(
                                    VSCapability.BLOOD_PRESSURE.value,
                                    optional,
                                    HealthUnits.MM_HG.symbol,
                                    Range(),
                                    BloodPressureRange(
                                        findVitalSignRange(VSCapability.DIASTOLIC_BLOOD_PRESSURE.value, it.vitalSign),
                                        findVitalSignRange(VSCapability.SYSTOLIC_BLOOD_PRESSURE.value, it.vitalSign)
                                    )
                                )
                            )

                            // peak flow
                            VitalSigns.PEAK_FLOW -> add(
                                VitalSignRange(
                                    VSCapability.PEAK_FLOW.value,
                                    optional,
                                    HealthUnits.MM_HG.symbol,
                                    Range(),
                                    null,
                                    PeakFlowRange(
                                        fvcRange = findVitalSignRange(VSCapability.FVC.value, it.vitalSign),
                                        fev1Range = findVitalSignRange(VSCapability.FEV1.value, it.vitalSign),
                                        fev6Range = findVitalSignRange(VSCapability.FEV6.value, it.vitalSign),
                                        fef2575Range = findVitalSignRange(VSCapability.FEF2575.value, it.vitalSign),
                                        pefRange = findVitalSignRange(VSCapability.PEF.value, it.vitalSign),
                                        fetRange = findVitalSignRange(VSCapability.FET.value, it.vitalSign)
                                    )
                                )
                            )

                            else -> {
                                // Adds every record entry whose name maps to this type, so
                                // duplicates in the record give duplicate rows.
                                it.vitalSign.forEach { defaultRange ->
                                    if (VitalSigns.vitalSignOfKey(defaultRange.name) == vitalType) {
                                        // oxygen saturation also brings the perfusion index (key 10)
                                        if (vitalType == VitalSigns.OXYGEN_SATURATION) {
                                            // The perfusion index row uses its own PI range when
                                            // the record has one and falls back to the oxygen
                                            // saturation range otherwise.
                                            val piRange = it.vitalSign.find { range -> range.name == VSCapability.PI.value }
                                            val optionalPI = byodTemplate?.vitalSigns?.findLast { range -> range.name == VSCapability.PI.value }?.optional ?: true
                                            add(
                                                VitalSignRange(
                                                    VSCapability.PI.value,
                                                    optionalPI,
                                                    HealthUnits.PERCENT.symbol,
                                                    piRange?.range ?: defaultRange.range
                                                )
                                            )
                                            // The PI entry is created here rather than in
                                            // processVitalSignOfDevice. It starts with an empty
                                            // value, invalid, and optional according to its own
                                            // template entry.
                                            vitalDataMap[VitalSigns.PI] = MeasureDataResultManualInputModel(VitalSigns.PI, "", false, optionalPI)
                                        }
                                        if (vitalDataMap[vitalType] != null) {
                                            // Writes optional into the range object from the
                                            // repository itself. This is skipped when the type has
                                            // no entry in the map.
                                            defaultRange.optional = optional
                                        }
                                        add(defaultRange)
                                    }
                                }
                            }
                        }
                    }
                }
                // Drops entries whose key no posted range maps back to. For example, a supported
                // type missing from the risk range record no longer takes part in validation or
                // submission.
                vitalDataMap =
                    vitalDataMap.filter { k -> vitalSignRangeList.any { VitalSigns.vitalSignOfKey(it.name) == k.key } }
                        .toMap(HashMap())
                // Posted from the coroutine. Observers receive one ManualViewItem per range, in
                // the order they were added.
                vitalSignsRangeList.postValue(vitalSignRangeList.map { o -> ManualViewItem(vsRange = o) })
            }
        }
    }

    /**
     * Returns the first range whose name equals key, or null if none does.
     */
    private fun findVitalSignRange(key: String, vitalSignRanges: List<VitalSignRange>): Range? {
        vitalSignRanges.forEach {
            if (it.name == key) return it.range
        }
        return null
    }

    /**
     * Does nothing, and posts no event, when basic log creation returns null or isValidateAll is
     * not true.
     */
    fun generatePatientLong() {
        val measureTime = inputDateTime.timeInMillis
        val patientLog = LoggingService.generateBasicSyncLog(
            mDevice,
            userAuth.isUserInfoReady(),
            userAuth.userId(),
            userAuth.clinicId(),
            measureTime
        ) ?: return
        patientLog.apply { this.measureTime = measureTime; inputType = InputType.MANUAL }
        // A zero-length interval that starts and ends at the chosen time, so every record carries
        // one timestamp.
        val effectiveTimeFrame = EffectiveTimeFrame(measureTime, TimeInterval(measureTime, measureTime))

        if (isValidateAll.value == true) {
            for ((k, v) in vitalDataMap) {
                when (v) {
                    is BloodPressureManualInputData -> {
                        // Blood pressure and peak flow are always passed on, because
                        // mapVitalSignAndLog checks their parts itself.
                        mapVitalSignAndLog(patientLog, k, v, effectiveTimeFrame)
                    }

                    is PeakFlowManualInput -> {
                        mapVitalSignAndLog(patientLog, k, v, effectiveTimeFrame)
                    }

                    else -> {
                        v as MeasureDataResultManualInputModel
                        // Other types are skipped when empty or invalid, which is how optional
                        // fields the user left blank stay out of the log.
                        if (v.value.isNotEmpty() && v.isValid) {
                            mapVitalSignAndLog(patientLog, k, v, effectiveTimeFrame)
                        }
                    }
                }
            }
            sendLogSuccess(patientLog)
        }
    }

    private fun mapVitalSignAndLog(
        patientLog: PatientLog,
        vitalType: Int,
        vitalData: MeasureDataResultManualInputModel,
        effectiveTimeFrame: EffectiveTimeFrame
    ) {
        when (vitalType) {
            // heart rate
            VitalSigns.HEART_RATE -> {
                patientLog.heartRate =
                    RecordBuilder.createHeartRate(vitalData.value.toInt(), effectiveTimeFrame.startTime,
                        effectiveTimeFrame.endTime)
            }

            // blood pressure
            VitalSigns.BLOOD_PRESSURE -> {
                // Nothing is recorded unless both parts are present.
                if ((vitalData as BloodPressureManualInputData).systolic != null && vitalData.diastolic != null) {
                    patientLog.bloodPressure = RecordBuilder.createBloodPressure(
                        vitalData.systolic!!.value.toInt(),
                        vitalData.diastolic!!.value.toInt(),
                        effectiveTimeFrame.time
                    )
                }
            }

            // oxygen saturation
            VitalSigns.OXYGEN_SATURATION -> {
                // Oxygen saturation and perfusion index share one record, and HashMap order is not
                // fixed. Whichever key comes first creates the record and the second fills in its
                // own field. If PI comes first, its saturation placeholder of 0 is then
                // overwritten here.
                if (patientLog.oxygenSaturation == null) {
                    patientLog.oxygenSaturation = RecordBuilder.createSPO2(vitalData.value.toInt(), effectiveTimeFrame.time)
                } else {
                    patientLog.oxygenSaturation?.oxygenSaturation = MeasureIntValue(vitalData.value.toInt(), HealthUnits.PERCENT)
                }
            }

            // perfusion index
            VitalSigns.PI -> {
                if (patientLog.oxygenSaturation == null) {
                    patientLog.oxygenSaturation =
                        RecordBuilder.createSPO2(0, vitalData.value.toFloat(), effectiveTimeFrame.time)
                } else {
                    patientLog.oxygenSaturation?.pi = MeasureFloatValue(vitalData.value.toFloat(), HealthUnits.PERCENT)
                }
            }

            // body temperature
            VitalSigns.BODY_TEMPERATURE -> {
                // Any non-Celsius configuration is treated as Fahrenheit. For example, 98.6
                // becomes 37.0.
                val temperatureWithUnit =
                    if (localizedUnit.getConfig().temperature != HealthUnits.CELSIUS) {
                        convertToCelsius(vitalData.value.toFloat())
                    } else {
                        vitalData.value.toFloat()
                    }
                patientLog.bodyTemperature = RecordBuilder.createBodyTemperature(
                    temperatureWithUnit,
                    effectiveTimeFrame.time
                )
            }

            // blood glucose
            VitalSigns.BLOOD_GLUCOSE -> {
                patientLog.bloodGlucose =
                    RecordBuilder.createGlucose(vitalData.value.toFloat(), effectiveTimeFrame.time)
            }

            // respiratory rate
            VitalSigns.RESPIRATORY_RATE -> {
                patientLog.respiratoryRate =
                    RecordBuilder.createRR(vitalData.value.toFloat(), effectiveTimeFrame.time)
            }

            // body weight
            VitalSigns.BODY_WEIGHT -> {
                val bodyWeight =
                    if (localizedUnit.getConfig().weight != HealthUnits.KG) {
                        // Any weight unit other than KG is treated as pounds and divided by
                        // LocalizedUnitHelper.LBS_RATIO.
                        vitalData.value.toDouble() / LocalizedUnitHelper.LBS_RATIO
                    } else {
                        vitalData.value.toDouble()
                    }

                patientLog.bodyWeight = RecordBuilder.createBodyWeight(
                    bodyWeight,
                    effectiveTimeFrame.time
                )
            }

            // peak flow
            VitalSigns.PEAK_FLOW -> {
                (vitalData as PeakFlowManualInput)
                // The peak flow record is built only when isValidInput passes. Its start and end
                // are the same instant.
                if (vitalData.isValidInput()) {
                    patientLog.peakFlow = RecordBuilder.createPeakFlow(
                        vitalData.fvcValue,
                        vitalData.fev1Value,
                        vitalData.fev6Value,
                        vitalData.fef2575Value,
                        vitalData.pefValue,
                        vitalData.fetValue,
                        effectiveTimeFrame.time,
                        effectiveTimeFrame.time
                    )
                }
            }

            // step count
            VitalSigns.STEP_COUNT -> {
                patientLog.stepCount =
                    RecordBuilder.createStepCount(vitalData.value.toInt(), effectiveTimeFrame.time,
                        effectiveTimeFrame.time)
            }
        }
    }

    /**
     * submittedData is posted as soon as publishPatientLog returns. It does not wait for any
     * delivery result.
     */
    private fun sendLogSuccess(patientLog: PatientLog) {
        publishPatientLog(patientLog, false, RemotePatientLog.RPMLogType.MANUAL_INPUT)
        submittedData.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any template load still running. The range coroutine is cancelled separately
        // through viewModelScope.
        disposables.dispose()
    }

    private fun convertToCelsius(temp: Float): Float {
        // Standard Fahrenheit-to-Celsius formula; for example, 212 becomes 100.
        return (temp - 32) * 5 / 9
    }

}
