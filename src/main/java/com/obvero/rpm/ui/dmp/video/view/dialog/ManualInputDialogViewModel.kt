/*
 * Backs a manual vital-sign entry dialog: it tracks the typed values of each requested vital sign
 * and a user-chosen date and time, derives one combined validity flag, and turns the accepted
 * values into a PatientLog. The caller first passes the requested vital-sign keys to initData,
 * which seeds vitalDataMap and starts a coroutine that loads risk ranges from VitalSignRepository.
 * That coroutine publishes the ranges as ManualViewItem rows and drops any map entries that have
 * no range. Edits flow back through updateVitalData, updateDate and updateTime, and isValidateAll
 * combines data, date and time validity. generatePatientLong maps every accepted entry into the
 * log and emits it once through submittedData.
 */
package com.obvero.rpm.ui.dmp.video.view.dialog

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.model.BloodPressureManualInputData
import com.obvero.core.data.model.MeasureDataManualInputBase
import com.obvero.core.data.model.MeasureDataResultManualInputModel
import com.obvero.core.data.model.PeakFlowManualInput
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.jssurvey.model.response.JsVitalSignResponse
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
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.LoggingService
import com.obvero.rpm.ui.device_manual_input.adapter.ManualViewItem

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.launch

class ManualInputDialogViewModel @Inject constructor(
    private val vitalSignRepository: VitalSignRepository,
    val localizedUnit: LocalizedUnit,
    var userAuth: UserAuth
) : ViewModel() {
    /**
     * Set only by initData, so every path that reads it needs initData to have run first.
     */
    private lateinit var listVitalSign: List<String>
    /**
     * Handed unchanged to every ManualViewItem built once the ranges arrive.
     */
    private lateinit var initValues: List<JsVitalSignResponse>
    /**
     * Keyed by VitalSigns int key, so a key repeated in the input list keeps only its last entry.
     * The map is replaced with a filtered copy after the ranges load.
     */
    private var vitalDataMap = hashMapOf<Int, MeasureDataManualInputBase>()
    /**
     * True only when the data, date and time flags are all true. Each source recomputes the whole
     * conjunction, so a change in any one flag refreshes the result.
     */
    val isValidateAll: MediatorLiveData<Boolean> = MediatorLiveData()
    private val isValidateData: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidateDate: MutableLiveData<Boolean> = MutableLiveData(false)
    val isValidateTime: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Carries the finished PatientLog to the UI. It is posted once for each successful
     * generatePatientLong call.
     */
    val submittedData: SingleLiveEvent<PatientLog> = SingleLiveEvent()

    val vitalSignsRangeList = MutableLiveData<List<ManualViewItem>>()


    val disposables = CompositeDisposable()

    /**
     * The one date-time shared by updateDate, updateTime, both range checks and the log timestamp.
     */
    val inputDateTime: Calendar = Calendar.getInstance()

    val timezoneNameLive = MutableLiveData<String>(DeviceDetails.timeZoneName)

    val timezoneValueLive = MutableLiveData<String>(DeviceDetails.timeZone)

    init {
        isValidateAll.addSource(isValidateData) {
            isValidateAll.postValue(isValidateData.value == true && isValidateDate.value == true && isValidateTime.value == true)
        }
        isValidateAll.addSource(isValidateDate) {
            isValidateAll.postValue(isValidateData.value == true && isValidateDate.value == true && isValidateTime.value == true)
        }
        isValidateAll.addSource(isValidateTime) {
            isValidateAll.postValue(isValidateData.value == true && isValidateDate.value == true && isValidateTime.value == true)
        }

        // Drops seconds so the stored time matches the minute-level precision of the pickers.
        inputDateTime.set(Calendar.SECOND, 0)

        // Need post for first input default time
        isValidateDate.postValue(true)
        isValidateTime.postValue(true)
    }

    fun initData(listVitalSign: List<String>, initValues: List<JsVitalSignResponse>) {
        this.listVitalSign = listVitalSign
        this.initValues = initValues
        processVitalSignOfDevice()
    }

    /**
     * Blood pressure and peak flow entries start valid, while every other vital starts invalid
     * until its first update. The range lookup then runs asynchronously with the converted keys.
     */
    private fun processVitalSignOfDevice() {
        val listKeyVitalSign = listVitalSign.map { VitalSigns.vitalSignOfKey(it) }
        for (vitalKey in listKeyVitalSign) {
            when (vitalKey) {
                // Blood pressure
                VitalSigns.BLOOD_PRESSURE -> {
                    vitalDataMap[VitalSigns.BLOOD_PRESSURE] = BloodPressureManualInputData(VitalSigns.BLOOD_PRESSURE, optional = false, isValid = true)
                }
                // Peak flow
                VitalSigns.PEAK_FLOW -> {
                    vitalDataMap[VitalSigns.PEAK_FLOW] = PeakFlowManualInput(VitalSigns.PEAK_FLOW, optional = false, isValid = true)
                }
                else -> {
                    vitalDataMap[vitalKey] = MeasureDataResultManualInputModel(vitalKey, optional = false, isValid = false)
                }
            }
        }
        getVitalRangeValidatorFromDB(listKeyVitalSign)
    }

    /**
     * month is 1-based, so 3 becomes Calendar index 2, which is March.
     */
    fun updateDate(month: Int, dayOfMonth: Int, year: Int) {
        inputDateTime.set(Calendar.MONTH, month - 1)
        inputDateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        inputDateTime.set(Calendar.YEAR, year)
    }

    fun updateTime(hourOfDay: Int, min: Int) {
        inputDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        inputDateTime.set(Calendar.MINUTE, min)
    }

    /**
     * True when the chosen moment is now or earlier.
     */
    fun isValidDateTimeFuture(): Boolean {
        return inputDateTime.timeInMillis <= Calendar.getInstance().timeInMillis
    }

    /**
     * The cutoff is three months before now, and the check is strict, so a time exactly at the
     * cutoff fails.
     */
    fun isValidDateTimePast(): Boolean {
        val oneMonthAgo = Calendar.getInstance()
        oneMonthAgo.add(Calendar.MONTH, -3)
        return (inputDateTime.timeInMillis > oneMonthAgo.timeInMillis)
    }

    /**
     * Copies the incoming fields into the existing entry for that key, keeping the same object in
     * the map. The casts need data to have the subtype registered for vitalType, and they throw if
     * the key was never registered.
     */
    fun updateVitalData(vitalType: Int, data: MeasureDataManualInputBase) {
        when (vitalType) {
            VitalSigns.BLOOD_PRESSURE -> {
                val bloodPressure = vitalDataMap[vitalType] as BloodPressureManualInputData
                bloodPressure.optional = (data as BloodPressureManualInputData).optional
                bloodPressure.isValid = data.isValid
                bloodPressure.value = data.value
                bloodPressure.diastolic = data.diastolic
                bloodPressure.systolic = data.systolic
                vitalDataMap[vitalType] = bloodPressure
            }
            VitalSigns.PEAK_FLOW -> {
                val peakFlow = vitalDataMap[vitalType] as PeakFlowManualInput
                peakFlow.isValid = (data as PeakFlowManualInput).isValid
                peakFlow.value = data.value
                peakFlow.fet = data.fet
                peakFlow.fvc = data.fvc
                peakFlow.fev1 = data.fev1
                peakFlow.fev6 = data.fev6
                peakFlow.fef2575 = data.fef2575
                peakFlow.pef = data.pef
                vitalDataMap[vitalType] = peakFlow
            }
            else -> {
                val vital = vitalDataMap[vitalType] as MeasureDataResultManualInputModel
                vital.isValid = (data as MeasureDataResultManualInputModel).isValid
                vital.value = data.value
                vitalDataMap[vitalType] = vital
            }
        }
        checkValidate()
    }

    /**
     * An entry passes when it is valid. Another vital also passes when it is optional, but blood
     * pressure and peak flow must always be valid. Every entry is cast to
     * MeasureDataResultManualInputModel, so each stored type must be that class or a subclass.
     */
    private fun checkValidate() {
        val isValid = vitalDataMap.all { entry ->
            val data = entry.value as MeasureDataResultManualInputModel
            (data.optional || data.isValid) && ((data.key != VitalSigns.BLOOD_PRESSURE && data.key != VitalSigns.PEAK_FLOW) || data.isValid)
        }
        isValidateData.postValue(isValid)
    }

    private fun getVitalRangeValidatorFromDB(vitalTypeSupport: List<Int>) {
        // Runs on viewModelScope, so the work is cancelled with the ViewModel. If the repository
        // returns null, nothing is posted and vitalDataMap stays unfiltered.
        viewModelScope.launch {
            val vitalSignRangeRes = vitalSignRepository.getVitalRiskRangeWithFallback("byod".lowercase())
            vitalSignRangeRes?.let { resVitalResponse ->
                val vitalSignsRangeSupport = vitalTypeSupport.flatMap {
                    when (it) {
                        // Blood pressure becomes one composite range built from the separately
                        // stored diastolic and systolic ranges. Either part is null when the
                        // repository has no entry of that name.
                        VitalSigns.BLOOD_PRESSURE -> listOf(
                            VitalSignRange(
                                VSCapability.BLOOD_PRESSURE.value,
                                false,
                                HealthUnits.MM_HG.symbol,
                                Range(),
                                BloodPressureRange(
                                    findVitalSignRange(VSCapability.DIASTOLIC_BLOOD_PRESSURE.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.SYSTOLIC_BLOOD_PRESSURE.value, resVitalResponse.vitalSign)
                                )
                            )
                        )
                        // Peak flow becomes one composite range made of six sub-ranges, each
                        // looked up by capability name.
                        VitalSigns.PEAK_FLOW -> listOf(
                            VitalSignRange(
                                VSCapability.PEAK_FLOW.value,
                                false,
                                HealthUnits.MM_HG.symbol,
                                Range(),
                                null,
                                PeakFlowRange(
                                    findVitalSignRange(VSCapability.FVC.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.FEV1.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.FEV6.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.FEF2575.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.PEF.value, resVitalResponse.vitalSign),
                                    findVitalSignRange(VSCapability.FET.value, resVitalResponse.vitalSign),
                                )
                            )
                        )
                        else -> {
                            // Other vitals keep each repository range whose name maps back to the
                            // current key.
                            resVitalResponse.vitalSign.filter { vitalSignRange ->
                                VitalSigns.vitalSignOfKey(vitalSignRange.name) == it
                            }.flatMap { vitalSignRange ->
                                val ranges = mutableListOf<VitalSignRange>()
                                // Oxygen saturation also gets an optional PI row, placed before
                                // its own range. PI is registered in vitalDataMap here, so it is
                                // validated and submitted like the other vitals.
                                if (it == VitalSigns.OXYGEN_SATURATION) {
                                    // PI range, falling back to the SpO2 range
                                    val piRange = resVitalResponse.vitalSign.firstOrNull { range ->
                                        range.name == VSCapability.PI.value
                                    }
                                    ranges.add(
                                        VitalSignRange(
                                            VSCapability.PI.value,
                                            true,
                                            HealthUnits.PERCENT.symbol,
                                            piRange?.range ?: vitalSignRange.range
                                        )
                                    )
                                    vitalDataMap[VitalSigns.PI] = MeasureDataResultManualInputModel(VitalSigns.PI, "", false, true)
                                }
                                // Ranges for keys already present in the map are shown as
                                // required.
                                if (vitalDataMap[it] != null) {
                                    vitalSignRange.optional = false
                                }
                                ranges.add(vitalSignRange)
                                ranges
                            }
                        }
                    }
                }
                // Keeps only the keys that have at least one range, so a vital with no repository
                // range is left out of both validation and the submitted log.
                vitalDataMap = vitalDataMap.filter {
                    vitalSignsRangeSupport.find { vitalRange -> VitalSigns.vitalSignOfKey(vitalRange.name) == it.key } != null
                } as HashMap<Int, MeasureDataManualInputBase>
                vitalSignsRangeList.postValue(vitalSignsRangeSupport.map { vitalSignRange ->
                    ManualViewItem(vitalSignRange, initValues)
                })
            }
        }
    }

    /**
     * Linear scan that returns the range of the first entry with that exact name, or null when
     * none matches.
     */
    private fun findVitalSignRange(vitalKey: String, vitalSignRange: ArrayList<VitalSignRange>): Range? {
        vitalSignRange.forEach {
            if (it.name == vitalKey) {
                return it.range
            }
        }
        return null
    }

    /**
     * Reads the userId with !!, so it throws when no user id is available. Nothing is built or
     * posted unless isValidateAll currently holds true. It reads the last dispatched value, and
     * because the flags use postValue, a very recent change may not be counted yet.
     */
    fun generatePatientLong() {
        val timestamp = inputDateTime.timeInMillis
        val logHealth = LoggingService.generateManualBasic(userAuth.userId()!!, userAuth.clinicId(), timestamp)
        // Start, end and the point time are all the same chosen instant.
        val effectiveTimeFrame = EffectiveTimeFrame(dateTime = timestamp, timeInterval = TimeInterval(timestamp, timestamp))
        if (isValidateAll.value == true) {
            vitalDataMap.forEach { vital ->
                when {
                    // Blood pressure and peak flow go through without a check here, because
                    // mapVitalSignAndLog applies their own null and validity checks.
                    vital.value is BloodPressureManualInputData -> {
                        mapVitalSignAndLog(logHealth, vital.key, vital.value as MeasureDataResultManualInputModel, effectiveTimeFrame)
                    }
                    vital.value is PeakFlowManualInput -> {
                        mapVitalSignAndLog(logHealth, vital.key, vital.value as MeasureDataResultManualInputModel, effectiveTimeFrame)
                    }
                    else -> {
                        val model = vital.value as MeasureDataResultManualInputModel
                        // For other vitals, an empty or invalid value is skipped rather than
                        // blocking the whole log.
                        if (model.value.isNotEmpty() && model.isValid) {
                            mapVitalSignAndLog(logHealth, vital.key, model, effectiveTimeFrame)
                        }
                    }
                }
            }
            sendLogSuccess(logHealth)
        }
    }

    private fun mapVitalSignAndLog(
        logHealth: PatientLog,
        vitalType: Int,
        valueMeasure: MeasureDataResultManualInputModel,
        effectiveTimeFrame: EffectiveTimeFrame
    ) {
        when (vitalType) {
            VitalSigns.HEART_RATE -> {
                logHealth.heartRate = RecordBuilder.createHeartRate(bpm = valueMeasure.value.toInt(), start = effectiveTimeFrame.startTime, end = effectiveTimeFrame.endTime)
            }
            // SpO2 and PI share one oxygenSaturation record. HashMap iteration order is not fixed,
            // so whichever runs first creates the record and the other one fills in its field.
            VitalSigns.OXYGEN_SATURATION -> {
                if (logHealth.oxygenSaturation == null) {
                    logHealth.oxygenSaturation = RecordBuilder.createSPO2(spo2 = valueMeasure.value.toInt(), time = effectiveTimeFrame.startTime)
                } else {
                    val percent = MeasureIntValue(valueMeasure.value.toInt(), HealthUnits.PERCENT)
                    logHealth.oxygenSaturation.apply {
                        this?.oxygenSaturation = percent
                    }
                }
            }
            // Perfusion index
            VitalSigns.PI -> {
                if (logHealth.oxygenSaturation == null) {
                    // When PI is processed first, the record is created with SpO2 set to 0, and
                    // the SpO2 branch later replaces that value.
                    logHealth.oxygenSaturation = RecordBuilder.createSPO2(spo2 = 0, pi = valueMeasure.value.toFloat(), time = effectiveTimeFrame.time)
                } else {
                    logHealth.oxygenSaturation.apply {
                        this?.pi = MeasureFloatValue(valueMeasure.value.toFloat(), HealthUnits.PERCENT)
                    }
                }
            }
            VitalSigns.BLOOD_PRESSURE -> {
                val measureData = valueMeasure as BloodPressureManualInputData
                // The log gets blood pressure only when both systolic and diastolic values are
                // present.
                if (measureData.systolic != null && measureData.diastolic != null) {
                    logHealth.bloodPressure = RecordBuilder.createBloodPressure(sys = measureData.systolic!!.value.toInt(), dia = measureData.diastolic!!.value.toInt(), time = effectiveTimeFrame.time)
                }
            }
            VitalSigns.BODY_WEIGHT -> {
                var weight = valueMeasure.value.toDouble()
                // Any unit other than kilograms is divided by pounds per kilogram, so 154 becomes
                // about 69.85 kg.
                if (localizedUnit.getConfig().weight != HealthUnits.KG) {
                    weight /= 2.2046225f
                }
                logHealth.bodyWeight = RecordBuilder.createBodyWeight(weight = weight, time = effectiveTimeFrame.time)
            }
            VitalSigns.BLOOD_GLUCOSE -> {
                logHealth.bloodGlucose = RecordBuilder.createGlucose(value = valueMeasure.value.toFloat(), end = effectiveTimeFrame.time)
            }
            VitalSigns.RESPIRATORY_RATE -> {
                logHealth.respiratoryRate = RecordBuilder.createRR(value = valueMeasure.value.toFloat(), time = effectiveTimeFrame.time)
            }
            VitalSigns.BODY_TEMPERATURE -> {
                var temp = valueMeasure.value.toFloat()
                // Any unit other than Celsius goes through convertToCelsius before storage.
                if (localizedUnit.getConfig().temperature != HealthUnits.CELSIUS) {
                    temp = convertToCelsius(temp)
                }

                logHealth.bodyTemperature = RecordBuilder.createBodyTemperature(temperature = temp, time = effectiveTimeFrame.time)
            }
            VitalSigns.STEP_COUNT -> {
                // A step count at a single instant uses the same time for start and end.
                logHealth.stepCount = RecordBuilder.createStepCount(
                    step = valueMeasure.value.toInt(), start = effectiveTimeFrame.time,
                    end = effectiveTimeFrame.time
                )
            }
            VitalSigns.PEAK_FLOW -> {
                val peakFlow = valueMeasure as PeakFlowManualInput
                // The log gets peak flow only when its own input check passes.
                if (peakFlow.isValidInput()) {
                    logHealth.peakFlow = RecordBuilder.createPeakFlow(
                        fvc = peakFlow.fvcValue,
                        fev1 = peakFlow.fev1Value,
                        fev6 = peakFlow.fev6Value,
                        fef2575 = peakFlow.fef2575Value,
                        pef = peakFlow.pefValue,
                        fet = peakFlow.fetValue,
                        from = effectiveTimeFrame.time,
                        effectiveTimeFrame.time
                    )
                }
            }
        }
    }

    /**
     * postValue lets this be called off the main thread, and the SingleLiveEvent delivers the log
     * once.
     */
    private fun sendLogSuccess(alertDataBody: PatientLog) {
        submittedData.postValue(alertDataBody)
    }

    /**
     * Releases any Rx subscriptions added to disposables when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Fahrenheit to Celsius. For example, 98.6 gives 37.0 and 32 gives 0.
     */
    private fun convertToCelsius(temp: Float): Float {
        return ((temp - 32) * 5) / 9
    }
}
