/*
 * Runs an ECG measurement screen: it wires the start, stop and close buttons and a progress timer
 * to the view model, and draws incoming ECG points on a chart. Four view model LiveData streams
 * (state, errors, results, points) are observed in onViewCreated and fan out to the widgets.
 * onDeviceReady sets the chart axes from the device's ECG capability. The binding exists only
 * between onCreateView and onDestroyView, and teardown stops measuring, drops observers and
 * unlocks Bluetooth before the binding is cleared.
 */
package com.obvero.rpm.ui.measure_ecg

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.bluetooth.BluetoothState
import com.obvero.core.helper.calculateXAxis
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentMeasureEcgBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureECGFragment :
    Hilt_MeasureECGFragment<MeasureECGViewModel>() {

    companion object {
        const val CODE = "MeasureECGFragment"
        private const val DEFAULT_ECG_TS = 12
        /**
         * autoStart must be non-null, because the bundle is built with autoStart!!, which throws
         * on null.
         */
        fun getInstance(hwid: String?, autoStart: Boolean?): MeasureECGFragment {
            val bundle = Bundle().apply {
                putString("device_id", hwid)
                putBoolean("auto_start", autoStart!!)
            }
            return MeasureECGFragment().also {
                it.arguments = bundle
            }
        }
    }

    private var _binding: FragmentMeasureEcgBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureEcgBinding.inflate(inflater, container, false)
        binding.progress.setOnOffContinuousMeasurement(viewModel.getContinuousMeasurement(), true)
        // When the progress timer finishes, the measurement is stopped with a status of true.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.doStopWithStatus(true)
            }
        })
        // The last button reads "next" when the screen is opened from the DMP feature, and "close"
        // otherwise.
        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature) R.string.next else R.string.close
            )
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // With BLE not ready, the user is shown a prompt, and measuring starts only if its
                // callback reports true.
                if (!viewModel.isBleReady) {
                    showBleOffMessageWithCallback { if (it) startMeasure() }
                } else {
                    startMeasure()
                }
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // Stops and returns a result only when finishMeasure reports true, so a false
                // answer leaves the measurement running.
                finishMeasure {
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })

        // Both zoom points are scaled by 4, giving (140, -140) and (400, -400).
        binding.cvChart.setZoomLevel(
            PointF(4 * 35f, 4 * -35f), PointF(4 * 100f, 4 * -100f)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, ::updateResultToUI)
        viewModel.ecgDataPoints.observe(viewLifecycleOwner, ::updateGraphPoints)
        // Result slots: 1 = heart rate, 2 = blood pressure
        binding.measureDataRcv.setInitData(1, 2)
        // Observers and empty result slots are set up before the base class runs its view setup.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDeviceReady(device: HealthDevice) {
        // device.model must be non-null, because of the !! here.
        val hw = HardwareMapper.get(device.model!!)
        val capability = hw?.getCapability(VSCapability.ELECTRO_CARDIO_GRAM)
        // Falls back to 12 when the mapper has no hardware or the hardware has no ECG capability.
        val ts = capability?.ts ?: DEFAULT_ECG_TS
        val zero = calculateXAxis(ts)
        // The y range is fixed at -140 to 140, and the x origin comes from calculateXAxis(ts).
        binding.cvChart.configChart(
            ECGLineChart.ChartOptions(
                zero.toFloat(),
                -140f,
                140f,
                ts
            )
        )
        binding.deviceView.updateDevice(device, viewModel.mHardware)
        super.onDeviceReady(device)
    }

    override fun onDestroyView() {
        viewModel.stopMeasure()
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.ecgDataPoints.removeObservers(viewLifecycleOwner)
        // Releases the Bluetooth lock held for this hwid.
        BluetoothState.unlock(hwid, 1L)
        super.onDestroyView()
        // Cleared after super so the base class can still reach the views during its teardown.
        _binding = null
    }

    override fun mqttOnConnected(it: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(it)
    }

    private fun updateGraphPoints(it: List<Point>) {
        binding.cvChart.pushDataPoints(it)
    }

    private fun onErrorMessageUpdate(it: String?) {
        binding.tvDeviceStatus.updateErrorMessage(it)
    }

    private fun onMeasureStateUpdate(it: MeasuringState) {
        binding.buttonGroups.updateState(it)
        binding.progress.updateState(it)
        binding.cvChart.updateState(it)
        // Clears both result slots when a measurement starts, so values from the previous run are
        // not shown.
        if (it == MeasuringState.START || it == MeasuringState.START_AND_WAIT_DATA_RESPONSE) {
            binding.measureDataRcv.setInitData(1, 2)
        }
    }

    // Result slots: 1 = heart rate, 2 = blood pressure, 11 = steps
    private fun updateResultToUI(measureRecord: MeasureRecord) {
        // Each value is written only if the validator accepts it, so a rejected value leaves its
        // slot unchanged. Blood pressure is shown as "systolic/diastolic", for example 120 and 80
        // become "120/80".
        if (VitalSignValidator.isValidHeartRate(measureRecord.heartRate)) binding.measureDataRcv.updateData(
            1,
            measureRecord.heartRate.toString()
        )
        if (VitalSignValidator.isValidBloodPressure(measureRecord.systolic, measureRecord.diastolic)) {
            binding.measureDataRcv.updateData(
                2,
                measureRecord.systolic.toString() + "/" + measureRecord.diastolic.toString()
            )
        }
        if (VitalSignValidator.isValidStep(measureRecord.step)) binding.measureDataRcv.updateData(
            11,
            measureRecord.step.toString()
        )
    }


}
