/*
 * Shows one health device's live measurement inside a multi-device measuring screen. It picks the
 * layout, vital-sign tiles and charts from the hardware entry registered for the device model. It
 * feeds the screen from LiveData on whichever measure view model subtype it was given. On
 * construction, refreshUI lays out the static parts first, then registerLiveData attaches the
 * observers that push readings into the result grid and waveform charts. Stop, rescan and tutorial
 * requests go out through the DeviceWidgetAction listener. clearData undoes the registration and
 * stops the measurement, so any observer added in registerLiveData needs a matching removal there.
 */
package com.obvero.rpm.ui.measure_multi.views

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.enums.MealRelation
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.CapabilitiesBuilder
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.calculateXAxis
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DeviceMeasuringLayoutBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.measure_base_component.MeasureBaseViewModel
import com.obvero.rpm.ui.measure_bpm.MeasureBPMViewModel
import com.obvero.rpm.ui.measure_glucose.DismissMetaInputToast
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureHolterViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.ExtendMeasureSPO2ViewModel
import com.obvero.rpm.ui.measure_pedometer.PedometerViewModel
import com.obvero.rpm.ui.measure_scale.MeasureScaleStage
import com.obvero.rpm.ui.measure_scale.MeasureScaleViewModel
import com.obvero.rpm.ui.measure_spirometer.SpirometerViewModel
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureViewModel
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatViewModel
import com.obvero.rpm.widgets.ContinueButtonToggle
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureMiniButtonListener
import com.obvero.rpm.widgets.ProgressListener

import java.util.ArrayList

/**
 * The view holds no measurement logic of its own: readings come from the view model's LiveData and
 * end up in measureDataRcv tiles keyed by integers, with the same key written by several device
 * types.
 */
class MeasureDeviceWidget : LinearLayout {

    /**
     * Set by the full constructor and read again by clearData to remove observers, so a widget
     * built only from XML has no owner to detach from.
     */
    var viewLifecycleOwner: LifecycleOwner? = null
    /**
     * Inflated in the three-argument constructor, which every other constructor reaches through
     * this(...), so it exists before refreshUI runs.
     */
    private lateinit var binding: DeviceMeasuringLayoutBinding
    /**
     * Null until the full constructor or bindData supplies it, and most getters below (device,
     * mHardware, capabilities) resolve to null or false until then.
     */
    private var data: DeviceMeasuringItem? = null
    private var baseViewModel: MeasureBaseViewModel? = null
    var listener: DeviceWidgetAction? = null
    /**
     * Not used by refreshUI itself, but the temperature, glucose and scale observers format values
     * with it, so it must be set before those observers fire.
     */
    lateinit var localizedUnit: LocalizedUnit

    /**
     * Holds only the most recently created glucose meta-input prompt, so clearData can hide that
     * one.
     */
    var dismissMetaInputToast: DismissMetaInputToast? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Main entry point: the chain this(context) then this(context, null) then this(context, attrs,
     * 0) inflates the binding before the body assigns the fields.
     */
    constructor(
        context: Context,
        data: DeviceMeasuringItem,
        baseViewModel: MeasureBaseViewModel,
        viewLifecycleOwner: LifecycleOwner,
        localizedUnit: LocalizedUnit,
        listener: DeviceWidgetAction?
    ) : this(context) {
        // The fields are assigned before refreshUI and registerLiveData because both read data,
        // baseViewModel and listener through the instance rather than through the parameters.
        this.localizedUnit = localizedUnit
        this.data = data
        this.viewLifecycleOwner = viewLifecycleOwner
        this.baseViewModel = baseViewModel
        this.listener = listener
        // The static layout is drawn before any observer is attached, so charts are already
        // configured when the first data points arrive.
        refreshUI()
        registerLiveData(viewLifecycleOwner)
    }

    /**
     * All constructors end here, so this is the only place the binding gets inflated and attached
     * to this LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            DeviceMeasuringLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }


    /**
     * Replaces the item and redraws only the static layout; observers are not re-registered, so
     * they stay tied to the view model given at construction.
     */
    fun bindData(data: DeviceMeasuringItem) {
        this.data = data
        refreshUI()
    }

    /**
     * Builds everything that depends on the device model and capabilities: icon, name, state
     * labels, result tiles, chart setup and the progress control's listeners.
     */
    private fun refreshUI() {
        // The item must carry a device with a model, or the !! throws before anything is drawn.
        val deviceModel = device?.model!!
        // A model without a hardware entry leaves the whole layout untouched, including the
        // visibility flags below.
        val hardware = HardwareMapper[deviceModel] ?: return
        // device icon
        binding.imvDeviceIcon.setImageResource(hardware.image)

        // mac address
        binding.tvMacAddress.text = HealthDeviceHelper.formatDeviceShortName(device).uppercase()

        // device name
        binding.tvDeviceName.setText(
            HardwareMapper.getTypeDescription(
                type = device?.type!!,
                isVaProduct = EnvironmentHelper.isVaProduct()
            ))

        // connect state
        binding.tvConnected.visibility = if (data?.isConnected == true) VISIBLE else GONE
        // scanning state
        binding.llScanning.visibility = if (data?.isScanning == true) VISIBLE else GONE
        // measure finish state
        binding.tvFinished.visibility = if (data?.isFinish == true) VISIBLE else GONE
        // layout for measuring
        binding.llMeasuring.visibility = if (data?.isConnected == true) VISIBLE else GONE
        // config fix span
        binding.measureDataRcv.setFixSpan(this.hasFixSpan)
        // Seeds the grid with one tile per measured vital sign in deviceVitalSigns order;
        // observers later fill those tiles by key.
        binding.measureDataRcv.setInitData(*deviceVitalSigns.toIntArray())
        // Graph pleth option
        binding.cvCvPpg.visibility = if (this.hasPPGChart) VISIBLE else GONE
        // The SpO2 view model's pleth sample rate drives the chart time scale, and connect() is
        // issued here, so each refreshUI call, including those from bindData, connects again.
        if (this.hasPPGChart && this.baseViewModel is ExtendMeasureSPO2ViewModel) {
            val baseModel = (this.baseViewModel as ExtendMeasureSPO2ViewModel)
            binding.cvPpg.configChart(
                ECGLineChart.ChartOptions(
                    ts = baseModel.devicePlethTs,
                )
            )
            baseModel.connect()
        }
        // Holter pleth uses the fixed DEVICE_TS rate with a 0 to 200 Y range and a 400-unit X
        // span, while the SpO2 case keeps the chart defaults apart from ts.
        if (this.hasPPGChart && this.baseViewModel is ExtendMeasureHolterViewModel) {
            val chartOptions = ECGLineChart.ChartOptions(
                ts = DEVICE_TS,
                maxY = 200f,
                minY = 0f,
                maxX = 400f
            )
            binding.cvPpg.configChart(chartOptions)
        }

        binding.cvCvEcg.visibility = if (this.hasECGChart) VISIBLE else GONE
        if (this.hasECGChart && this.baseViewModel is ExtendMeasureHolterViewModel) {
            val chartOptions = ECGLineChart.ChartOptions(
                ts = DEVICE_TS,
                maxX = 300f,
                maxY = 140f,
                minY = -140f,
            )
            binding.cvEcg.configChart(chartOptions)
            // The first point repeats the chart's own Y range (140, -140) and the second is a
            // wider (400, -400) pair.
            binding.cvEcg.setZoomLevel(
                PointF(chartOptions.maxY, chartOptions.minY),
                PointF(400f, -400f)
            )
        }
        if (this.hasECGChart && this.baseViewModel is MeasureVBeatViewModel) {
            // draw ECG
            val deviceTs = hardware.getCapability(VSCapability.ELECTRO_CARDIO_GRAM)?.ts ?: 8
            // If the hardware declares no ECG capability or no ts, the rate falls back to 8, the
            // same value as DEVICE_TS, and the X span is derived from that rate by calculateXAxis.
            val chartOptions = ECGLineChart.ChartOptions(
                ts = deviceTs,
                maxX = calculateXAxis(deviceTs).toFloat(),
                maxY = 140f,
                minY = -140f,
            )
            binding.cvEcg.configChart(chartOptions)
            // Same zoom pair as the holter branch, because both use the ±140 Y range.
            binding.cvEcg.setZoomLevel(
                PointF(chartOptions.maxY, chartOptions.minY),
                PointF(400f, -400f)
            )
        }

        // contious control
        val countinuos = data?.hasContinuousControl ?: false
        // Both flags default to false when there is no item, which passes false for both arguments
        // to the progress widget's continuous control.
        val continuousOn = data?.isContinuous ?: false
        binding.progress.showContinuousControl(countinuos, continuousOn)
        // When the progress widget reports finish, the view model is stopped through
        // doStopWithStatus(true) rather than stopMeasure.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                baseViewModel?.doStopWithStatus(true)
            }

        })
        binding.progress.setToggleListener(object : ContinueButtonToggle {
            override fun onToggle(isOn: Boolean) {
                // The item's flag is updated first, so the choice is kept even for view models
                // that ignore the toggle. Only the SpO2 view model is told about it.
                data?.setContinuous(isOn)
                if (baseViewModel == null) {
                    return
                }
                val spo2VM = baseViewModel as? ExtendMeasureSPO2ViewModel ?: return
                spo2VM.onContinuousMeasurementToggle(isOn)
            }
        })
        // The mini button's start does not start a measurement: it asks the listener to disconnect
        // and scan again for this item. Stop goes straight to the view model.
        binding.progress.setButtonClickListener(object : MeasureMiniButtonListener {
            override fun start() {
                data?.let { listener?.disconnectToScanAgain(item = it) }
            }

            override fun stop() {
                baseViewModel?.stopMeasure()
            }
        })


        // The button is disabled only while openTutorialPage runs and is re-enabled right after
        // that call returns.
        binding.ivInfo.setOnClickListener {v ->
            v.isEnabled = false
            device?.let { device -> listener?.openTutorialPage(device) }
            v.isEnabled = true
        }
    }

    /**
     * Only the exact model string "scaleb" gets a fixed span in the result grid.
     */
    private val hasFixSpan: Boolean
        get() = device?.model == "scaleb"
    /**
     * Re-evaluated on every access through mHardware, so refreshUI and each measureState emission
     * check the current capabilities.
     */
    private val hasPPGChart: Boolean
        get() {
            val hardware = mHardware ?: return false
            return hardware.capabilities.any { capabilitiesEntity: CapabilitiesEntity -> capabilitiesEntity.vitalSign == VSCapability.PLETH.value }
        }

    private val hasECGChart: Boolean
        get() {
            val hardware = mHardware ?: return false
            return hardware.capabilities.any { element -> element.vitalSign == VSCapability.ELECTRO_CARDIO_GRAM.value }
        }
    /**
     * Looks up HardwareMapper on every read rather than caching, so it follows whatever item was
     * last bound.
     */
    val mHardware: IHardware?
        get() {
            val modelHardware = data?.device?.model
            return HardwareMapper[modelHardware]
        }
    val device: HealthDevice?
        get() = data?.device

    /**
     * Returns an empty list when the model has no hardware entry, which seeds the grid with no
     * tiles.
     */
    private val deviceVitalSigns: ArrayList<Int>
        get() {
            val vitalSigns = ArrayList<Int>()
            if (mHardware != null) {
                val capabilities = ArrayList<CapabilitiesEntity>()
                // Only capabilities typed "measured" become tiles. Peak flow is swapped for the
                // capability set that CapabilitiesBuilder builds from PEAK_FLOW_TRANSIENT, and
                // every other entry is kept as is.
                mHardware!!.capabilities.filter { it.type == "measured" }
                    .forEach { element ->
                        // peak flow is displayed through its transient vital sign
                        if (element.vitalSign == VSCapability.PEAK_FLOW.value) {
                            val capabilityHashMap = CapabilitiesBuilder()
                                .add(VSCapability.PEAK_FLOW_TRANSIENT)
                                .build()
                            capabilities.addAll(capabilityHashMap)
                        } else {
                            capabilities.add(element)
                        }
                    }
                // The capability list becomes the integer keys that setInitData and updateData
                // use.
                vitalSigns.addAll(VitalSigns.fromCapabilities(capabilities = capabilities))
            }
            return vitalSigns
        }


    /**
     * Does nothing when no view model was supplied.
     */
    fun startMeasure() {
        baseViewModel?.startMeasure()
    }

    /**
     * Each branch uses an is-check, so only observers for the matching view model subtype are
     * attached. The measureState and errorMessage observers at the end are attached for every view
     * model.
     */
    private fun registerLiveData(viewLifecycleOwner: LifecycleOwner) {
        val viewModel = baseViewModel ?: return
        // Scale stage drives the progress title and scale results fill the body composition tiles
        // through the two helpers further down.
        if (viewModel is MeasureScaleViewModel) {
            viewModel.scaleStage.observe(viewLifecycleOwner) {
                onScaleStageUpdate(it)
            }
            viewModel.measureResults.observe(viewLifecycleOwner) {
                onScaleMeasureResultUpdate(it)
            }
        }

        // Pleth visibility follows the view model at runtime, overriding the capability-based
        // visibility set in refreshUI.
        if (viewModel is ExtendMeasureSPO2ViewModel) {
            viewModel.isSupportPleth.observe(viewLifecycleOwner) { isSupportPleth ->
                binding.cvPpg.visibility = if (isSupportPleth) VISIBLE else GONE
            }
            viewModel.graphStorageResult.observe(viewLifecycleOwner) {
                binding.cvPpg.pushDataPoints(it)
            }
            // Oxygen saturation and PI are only written when the result has an oxygenSaturation
            // part, and the PI text comes from StringHelper.formatPiValue.
            viewModel.measureResult.observe(viewLifecycleOwner) { measureResult ->
                measureResult.oxygenSaturation?.let {
                    val pi = StringHelper.formatPiValue(it.pi?.value)
                    binding.measureDataRcv.updateData(3, "${it.oxygenSaturation?.value}")
                    binding.measureDataRcv.updateData(10, pi)
                }
                measureResult.heartRate?.let {
                    binding.measureDataRcv.updateData(1, "${it.heartRate.value}")
                }
            }
            // Blood pressure is shown as systolic/diastolic, for example 120 and 80 become
            // "120/80", on the same key the BPM view model uses.
            viewModel.processedData.observe(viewLifecycleOwner) { pressureAndRRDomain ->
                pressureAndRRDomain.bloodPressure?.let {
                    binding.measureDataRcv.updateData(2, it.systolic.value.toString() + "/"  + it.diastolic.value)
                }
                pressureAndRRDomain.respiratoryRate?.let { binding.measureDataRcv.updateData(9, it.rr.value.toString()) }
            }
        }

        // Key 1 gets heart rate as a bare string and key 2 gets pressure twice, once with an empty
        // unit and once with the mmHg symbol. Whichever LiveData emits last decides the unit
        // shown.
        if (viewModel is MeasureBPMViewModel) {
            viewModel.heartRateData.observe(viewLifecycleOwner) {
                binding.measureDataRcv.updateData(
                    1,
                    it
                )
            }
            viewModel.bpmResultWithoutUnit.observe(viewLifecycleOwner) {
                binding.measureDataRcv.updateData(
                    2,
                    it,
                    ""
                )
            }
            viewModel.bpmResult.observe(viewLifecycleOwner) {
                binding.measureDataRcv.updateData(
                    2,
                    it,
                    HealthUnits.MM_HG.symbol
                )
            }
        }
        // Readings without a body temperature part are skipped. Otherwise the value goes through
        // the two-digit localized display with the user's temperature unit.
        if (viewModel is MeasureBodyTemperatureViewModel) {
            viewModel.measureDataResponse.observe(viewLifecycleOwner) { data ->
                val bodyTemperature = data.bodyTemperature ?: return@observe
                binding.measureDataRcv.updateData(
                    4,
                    localizedUnit.getTemperatureDisplay2Digit(bodyTemperature.temperature.value),
                    localizedUnit.temperatureUnitDisplay
                )
            }
        }
        // Each new glucose reading both updates its tile and opens a new meta-input prompt for
        // meal relation.
        if (viewModel is MeasureGlucoseViewModel) {

            // Once receiving turns true, null is passed to updateMeasureError. Receiving turning
            // false is ignored.
            viewModel.measureReceivingData.observe(viewLifecycleOwner) {
                if (it) viewModel.updateMeasureError(null)
            }

            viewModel.measureDataResponse.observe(viewLifecycleOwner) { glucose ->
                updateGlucoseResultToUI(glucose)
                showGlucoseMetaInput(glucose, viewModel)
            }
        }

        // Heart rate and SpO2 tiles are updated only when VitalSignValidator accepts the value, so
        // an invalid reading keeps the previous tile text. PI is written only alongside a valid
        // SpO2.
        if (viewModel is ExtendMeasureHolterViewModel) {
            viewModel.measureResults.observe(viewLifecycleOwner) {measureResults ->
                if (VitalSignValidator.isValidHeartRate(measureResults.heartRate)) {
                    binding.measureDataRcv.updateData(1, "${measureResults.heartRate}")
                }
                if (VitalSignValidator.isValidOxygenSaturation(measureResults.bloodOxygen)) {
                    binding.measureDataRcv.updateData(3, "${measureResults.bloodOxygen}")
                    binding.measureDataRcv.updateData(10, StringHelper.formatFloat2(measureResults.pi))
                }
            }
            viewModel.ecgPoints.observe(viewLifecycleOwner) { points ->
                binding.cvEcg.pushDataPoints(points)
            }

            viewModel.ppgPoints.observe(viewLifecycleOwner) { points ->
                binding.cvPpg.pushDataPoints(points)
            }

            // connect() is issued after the result and waveform observers are attached, and before
            // the processedData observer.
            viewModel.connect()

            viewModel.processedData.observe(viewLifecycleOwner) { pressureAndRRDomain ->
                pressureAndRRDomain?.let { data ->
                    data.bloodPressure?.let {
                        val dataString = it.systolic.value.toString() + "/"  + it.diastolic.value
                        binding.measureDataRcv.updateData(2, dataString)
                    }
                    data.respiratoryRate?.let {
                        binding.measureDataRcv.updateData(9, it.rr.value.toString())
                    }
                }
            }
        }

        // Unlike the holter, this branch updates only the ECG chart and heart rate, with no SpO2
        // or pressure keys.
        if (viewModel is MeasureVBeatViewModel) {
            viewModel.ecgPoints.observe(viewLifecycleOwner) { points ->
                binding.cvEcg.pushDataPoints(points)
            }

            viewModel.measureResults.observe(viewLifecycleOwner) {measureResults ->
                if (VitalSignValidator.isValidHeartRate(measureResults.heartRate)) {
                    binding.measureDataRcv.updateData(1, "${measureResults.heartRate}")
                }
            }
        }

        // Transient samples show a single live flow tile (key 20). A result replaces the grid with
        // six result tiles and then drops the live tile.
        if (viewModel is SpirometerViewModel) {
            viewModel.spiroDataLive.observe(viewLifecycleOwner) {
                // setInitData(20) runs for every transient sample, even when it has no flow value.
                if (it.type == MeasureDataType.TRANSIENT) {
                    binding.measureDataRcv.setInitData(20)
                    // %d requires flow to be an integer type, and a null flow leaves the tile as
                    // just initialised.
                    it.flow?: return@observe
                    binding.measureDataRcv.updateData(
                        20,
                        String.format(
                            "%d",
                            it.flow
                        )
                    )
                } else if (it.type == MeasureDataType.RESULT) {
                    // Reseeds the grid with keys 13 to 18 before filling them. A missing measure
                    // leaves its tile at its initial state.
                    binding.measureDataRcv.setInitData(
                        13,
                        14,
                        15,
                        16,
                        17,
                        18
                    )

                    it.fvc?.let {
                        binding.measureDataRcv.updateData(
                            13,
                            String.format("%.2f", it),
                            false
                        )
                    }
                    it.fev1?.let {
                        binding.measureDataRcv.updateData(
                            14,
                            String.format("%.2f", it),
                            false
                        )
                    }
                    it.fev6?.let {
                        binding.measureDataRcv.updateData(
                            15,
                            String.format("%.2f", it),
                            false
                        )
                    }
                    // Ratio is truncated to a whole percent: fev1 2.4 and fvc 3.2 give 2.4 / 3.2 *
                    // 100 = 75. It needs both values, so it is skipped if either is null.
                    if (it.fvc != null && it.fev1 != null) {
                        binding.measureDataRcv.updateData(
                            16,
                            (it.fev1!! / it.fvc!! * 100).toInt().toString(),
                            false
                        )
                    }
                    it.fef2575?.let {
                        binding.measureDataRcv.updateData(
                            17,
                            String.format("%.2f", it),
                            false
                        )
                    }

                    it.pef?.let {
                        binding.measureDataRcv.updateData(
                            18,
                            String.format("%.2f", it),
                            false
                        )
                    }

                    // Each update in this branch passes false, and the grid is redrawn once, 300
                    // ms later, through a Runnable posted on this view.
                    binding.measureDataRcv.removeKey(20)
                    postDelayed({ binding.measureDataRcv.refreshUI() }, 300)
                }
            }
        }

        // Step count is shown with the steps unit symbol and no validation.
        if (viewModel is PedometerViewModel) {
            viewModel.stepCountResult.observe(viewLifecycleOwner) {
                binding.measureDataRcv.updateData(
                    11,
                    it.toString(),
                    HealthUnits.STEPS.symbol
                )
            }
        }
        // Handles state for every view model type. The branch-specific label changes run first,
        // then the charts and progress widget receive the same state.
        viewModel.measureState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // A new start clears any warning look and title left from the previous run.
                MeasuringState.START -> {
                    binding.progress.normalIndicator()
                    binding.progress.setTitle(null)
                }

                // The finished label replaces the connected label, and the layout is not redrawn
                // through refreshUI.
                MeasuringState.STOP -> {
                    binding.progress.setTitle(null)
                    binding.tvConnected.visibility = GONE
                    binding.tvFinished.visibility = VISIBLE
                    binding.progress.setTitle(null)

                    // Reports the finished measurement with the view model's startTime as session
                    // id and the current lastMeasureResult value as the log. Nothing is reported
                    // when no item is bound.
                    data?.let { item ->
                        listener?.onStop(
                            item = item,
                            sessionId = viewModel.startTime,
                            log = viewModel.lastMeasureResult.get()
                        )
                    }
                }

                else -> {}
            }
            // Charts only get state updates when the hardware declares the matching capability,
            // consistent with the visibility set in refreshUI.
            if (this.hasPPGChart) {
                binding.cvPpg.updateState(state)
            }
            if (this.hasECGChart) {
                binding.cvEcg.updateState(state)
            }
            binding.progress.updateState(state)
        }
        // A null or empty message hides the message row and restores the normal indicator. Any
        // text shows it with the warning indicator.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.tvMsg.text = message ?: ""
            binding.llMsg.visibility = if (message.isNullOrEmpty()) GONE else VISIBLE
            if (message.isNullOrEmpty()) {
                binding.progress.normalIndicator()
            } else {
                binding.progress.warningIndicator()
            }
        }
    }

    /**
     * Uses an inclusive 20 to 600 range: 20 and 600 show the localized value with its unit, while
     * 19 shows the under_lo text and 601 the over_hi text, both with an empty unit.
     */
    private fun updateGlucoseResultToUI(glucose: BloodGlucose) {
        val glucoseValue = glucose.glucose.value
        if (glucoseValue in 20..600) {
            binding.measureDataRcv.updateData(
                6,
                localizedUnit.getBloodGlucoseDisplay(glucoseValue),
                localizedUnit.bloodGlucoseUnitDisplay
            )
        } else if (glucoseValue < 20) {
            val lowStr = context.getString(R.string.under_lo)
            binding.measureDataRcv.updateData(6, lowStr, "")
        } else {
            val hiStr = context.getString(R.string.over_hi)
            binding.measureDataRcv.updateData(6, hiStr, "")
        }
    }

    /**
     * Meal relation comes from the user after the reading. Either callback records it on the view
     * model, warns if the value is out of range, then sends the metadata with doUpdateMeta.
     */
    private fun showGlucoseMetaInput(glucose: BloodGlucose, viewModel: MeasureGlucoseViewModel) {
        // The widget must be hosted in an Activity context, or this cast throws.
        val activity: Activity = this.context as Activity

        // Dismissing without a choice stores RANDOM and reports it. Choosing a value stores and
        // reports that value.
        dismissMetaInputToast = DismissMetaInputToast(
            activity,
            { // no meal relation chosen: fall back to random
                viewModel.mealRel = MealRelation.RANDOM
                showOutRange(glucose)
                viewModel.doUpdateMeta(glucose, viewModel.mealRel)
            }, { mealRelation ->
                viewModel.mealRel = mealRelation
                showOutRange(glucose)
                viewModel.doUpdateMeta(glucose, mealRelation)
            })

        // Showing happens right after creation, so the non-null assertion holds.
        dismissMetaInputToast!!.show()
    }

    /**
     * Uses the same bounds as the tile display, so a warning pops up only when the tile also shows
     * the under/over text.
     */
    private fun showOutRange(glucose : BloodGlucose) {
        val glucoseValue = glucose.glucose.value
        if (glucoseValue < 20 || glucoseValue > 600) {
            showGlucosePopupWarning(glucoseValue)
        }
    }


    /**
     * Values above 600 get the high warning. Any other value reaching here, which through
     * showOutRange means below 20, gets the low warning.
     */
    private fun showGlucosePopupWarning(glucoseValue: Int) {
        val message = if (glucoseValue > 600) {
            R.string.contour_one_high_glucose_waring
        } else {
            R.string.contour_one_low_glucose_waring
        }

        SimpleAlertDialog.warning(context, context.getString(message)).show()
    }

    /**
     * Stages not listed leave the current title unchanged.
     */
    private fun onScaleStageUpdate(scaleState: MeasureScaleStage) {
        when (scaleState) {
            MeasureScaleStage.Ready -> {
                binding.progress.setTitle(null)
            }

            MeasureScaleStage.Done -> {
                binding.progress.setTitle(context.getString(R.string.finished))
            }

            MeasureScaleStage.Measuring -> {
                binding.progress.setTitle(context.getString(R.string.measuring))
            }

            MeasureScaleStage.TestingHR -> {
                binding.progress.setTitle(context.getString(R.string.measuring_heart_rate))
            }

            MeasureScaleStage.TestingHRFailed -> {
                binding.progress.setTitle(
                    context.getString(R.string.heart_rate_test_failed)
                )
            }

            else -> {}
        }
    }

    /**
     * Must run before the widget is discarded: it hides the latest glucose prompt, stops the
     * measurement, then detaches what registerLiveData attached.
     */
    fun clearData() {
        // The prompt is hidden first, even if no view model was ever set.
        this.dismissMetaInputToast?.hide()
        val viewModel = baseViewModel ?: return
        viewModel.stopMeasure()
        // Without a lifecycle owner the measurement is stopped but observers stay attached and no
        // disconnect is issued.
        val viewLifecycleOwner: LifecycleOwner = this.viewLifecycleOwner ?: return
        // These two are attached for every view model type, so they are removed unconditionally.
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)

        if (viewModel is MeasureScaleViewModel) {
            viewModel.measureResults.removeObservers(viewLifecycleOwner)
            viewModel.scaleStage.removeObservers(viewLifecycleOwner)

        }
        if (viewModel is ExtendMeasureSPO2ViewModel) {
            viewModel.isSupportPleth.removeObservers(viewLifecycleOwner)
            viewModel.graphStorageResult.removeObservers(viewLifecycleOwner)
            viewModel.measureResult.removeObservers(viewLifecycleOwner)
            // SpO2 and holter view models are the two that get connect() from this widget, and the
            // two that are disconnected here.
            viewModel.disconnect()
        }
        if (viewModel is MeasureBPMViewModel) {
            viewModel.heartRateData.removeObservers(viewLifecycleOwner)
            viewModel.bpmResultWithoutUnit.removeObservers(viewLifecycleOwner)
            viewModel.bpmResult.removeObservers(viewLifecycleOwner)
        }

        if (viewModel is MeasureBodyTemperatureViewModel) viewModel.measureDataResponse.removeObservers(viewLifecycleOwner)

        if (viewModel is MeasureGlucoseViewModel) {
            viewModel.measureReceivingData.removeObservers(viewLifecycleOwner)
            viewModel.measureDataResponse.removeObservers(viewLifecycleOwner)
        }

        if (viewModel is ExtendMeasureHolterViewModel) {
            viewModel.measureResults.removeObservers(viewLifecycleOwner)
            viewModel.ecgPoints.removeObservers(viewLifecycleOwner)
            viewModel.ppgPoints.removeObservers(viewLifecycleOwner)
            viewModel.processedData.removeObservers(viewLifecycleOwner)
            viewModel.disconnect()
        }

        if (viewModel is MeasureVBeatViewModel) {
            viewModel.ecgPoints.removeObservers(viewLifecycleOwner)
            viewModel.measureResults.removeObservers(viewLifecycleOwner)
        }

        if (viewModel is SpirometerViewModel) viewModel.spiroDataLive.removeObservers(viewLifecycleOwner)
        if (viewModel is PedometerViewModel) viewModel.stepCountResult.removeObservers(viewLifecycleOwner)


    }

    /**
     * Only registered for MeasureScaleViewModel, so the cast below matches the type checked in
     * registerLiveData.
     */
    private fun onScaleMeasureResultUpdate(record: ScaleResponse) {
        // The view model supplies the user-height check and the body composition figures computed
        // from the reading.
        val viewModel = baseViewModel as MeasureScaleViewModel

        // weight
        binding.measureDataRcv.updateData(
            5,
            localizedUnit.getWeightDisplay(record.weight),
            localizedUnit.weightUnitDisplay
        )
        // heart rate
        if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
            binding.measureDataRcv.updateData(
                1,
                "${record.heartRate}"
            )
        }
        // Weight is always shown and heart rate only if valid. The composition tiles need a valid
        // weight, a positive impedance and a stored user height, so a reading with impedance 0
        // shows weight only.
        if (VitalSignValidator.isValidWeight(record.weight) && record.impedance > 0 && viewModel.isUserHasHeight()) {
            val peopleGeneral = viewModel.getPeopleGeneral(record)
            val context = context

            // BMI
            binding.measureDataRcv.updateData(
                26,
                StringHelper.formatDouble2(peopleGeneral.htBMI),
                false
            )
            // body fat percentage
            binding.measureDataRcv.updateData(
                27,
                StringHelper.formatDouble2(peopleGeneral.htBodyfatPercentage),
                HealthUnits.PERCENT.symbol,
                false
            )
            // muscle mass
            binding.measureDataRcv.updateData(
                28,
                localizedUnit.getWeightDisplay(peopleGeneral.htMuscleKg),
                localizedUnit.weightUnitDisplay,
                false
            )
            // moisture percentage
            binding.measureDataRcv.updateData(
                29,
                StringHelper.formatDouble2(peopleGeneral.htWaterPercentage),
                HealthUnits.PERCENT.symbol,
                false
            )
            // visceral fat index
            binding.measureDataRcv.updateData(
                30,
                "" + peopleGeneral.htVFAL,
                false
            )
            // bone mass
            binding.measureDataRcv.updateData(
                31,
                localizedUnit.getWeightDisplay(peopleGeneral.htBoneKg),
                localizedUnit.weightUnitDisplay,
                false
            )


            // Basic metabolism
            binding.measureDataRcv.updateData(
                32,
                "" + peopleGeneral.htBMR,
                HealthUnits.KCAL.symbol,
                false
            )
            // protein percentage
            binding.measureDataRcv.updateData(
                33,
                StringHelper.formatDouble2(peopleGeneral.htProteinPercentage),
                HealthUnits.PERCENT.symbol,
                false
            )
            // bmi
            binding.measureDataRcv.updateData(
                34,
                StringHelper.formatDouble2(peopleGeneral.htBMI),
                false
            )
            // visceral fat percentage
            val vfPercentage: Double =
                UniScaleResponse.countVFPercentage(peopleGeneral.htBodyfatPercentage)
            // The visceral fat percentage is derived from the body fat percentage by
            // UniScaleResponse, not read from the scale record.
            binding.measureDataRcv.updateData(
                35,
                StringHelper.formatDouble2(vfPercentage),
                HealthUnits.PERCENT.symbol,
                false
            )
            // fat free mass
            binding.measureDataRcv.updateData(
                36,
                localizedUnit.getWeightDisplay(peopleGeneral.leanBodyMass),
                localizedUnit.weightUnitDisplay,
                false
            )
            // body type
            binding.measureDataRcv.updateData(
                37,
                UniScaleResponse.getBodyType(context, peopleGeneral.htBodyType),
                false
            )
            // ideal weight
            binding.measureDataRcv.updateData(
                38,
                localizedUnit.getWeightDisplay(peopleGeneral.htIdealWeightKg),
                localizedUnit.weightUnitDisplay,
                true
            )
        }
    }

    /**
     * The rate constant is shared by the holter PPG and ECG chart setups in refreshUI.
     */
    companion object {
        const val DEVICE_TS = 8
    }
}
