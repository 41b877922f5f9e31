/*
 * Runs a Holter measurement screen. ECG and PPG waveforms from the fragment's view model go into
 * two charts, and heart rate, SpO2 and PI from measure results fill numbered slots of one result
 * view. Blood pressure and respiratory rate from a separate PPG socket view model fill further
 * slots of the same view. Observers are attached in onViewCreated and removed in onDestroyView,
 * which also stops the measurement and disconnects the socket before the binding is cleared.
 * Button-group actions and the progress widget's finish event are routed to the view model or
 * base-class helpers.
 */
package com.obvero.rpm.ui.measure_holter

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.Point
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentMeasureHolterBinding
import com.obvero.rpm.ui.base.PPGSocketViewModel
import com.obvero.rpm.ui.base.ProcessedPPGData
import com.obvero.rpm.widgets.ECGLineChart
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureHolterFragment : Hilt_MeasureHolterFragment<MeasureHolterViewModel>() {
    private var _binding: FragmentMeasureHolterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every handler below relies on
     * observers being tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    companion object {
        const val CODE = "MeasureHolterFragment"
        /**
         * Passed as the first ChartOptions argument, the horizontal span of the ECG chart;
         * MAX_XAXIS_SPO does the same for the PPG chart.
         */
        const val MAX_XAXIS_ECG = 300
        const val MAX_XAXIS_SPO = 400
        const val DEVICE_TS = 8
    }

    private val ppgSocketViewModel: PPGSocketViewModel by viewModels()


    override fun mqttOnConnected(isOnline: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isOnline)
    }

    override fun onDeviceReady(mDevice: HealthDevice) {
        super.onDeviceReady(mDevice)
        // Charts are configured only once the device is ready: ECG uses a symmetric -140..140
        // range, PPG uses 0..200, and both share DEVICE_TS.
        val ecgChartOption =
            ECGLineChart.ChartOptions(MAX_XAXIS_ECG.toFloat(), -140f, 140f, DEVICE_TS)
        binding.cvEcg.configChart(ecgChartOption)
        val spoChartOption =
            ECGLineChart.ChartOptions(MAX_XAXIS_SPO.toFloat(), 0f, 200f, DEVICE_TS)
        binding.cvPpg.configChart(spoChartOption)
        //----------Device info-------------------
        binding.deviceView.updateDevice(mDevice, viewModel.mHardware)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureHolterBinding.inflate(inflater, container, false)
        // Passes the view model's continuous-measurement flag to the progress widget together with
        // true.
        binding.progress.setOnOffContinuousMeasurement(viewModel.continuousMeasurement, true)
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // Called when the progress widget reports it has finished; stops the measurement
                // with status true.
                viewModel.doStopWithStatus(true)
            }
        })
        // Configure button group
        val nextName =
            getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close)
        binding.buttonGroups.setNextButtonName(nextName)
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // When BLE is not ready, the user is asked first and the measurement starts only
                // if they agree. In both paths the result slots are reset before starting, so
                // values from an earlier run do not stay on screen.
                if (viewModel.isBleReady) {
                    resetMeasureResultView()
                    startMeasure()
                } else showBleOffMessageWithCallback { agree: Boolean ->
                    if (agree) {
                        resetMeasureResultView()
                        startMeasure()
                    }
                }
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // The first callback stops the measurement and returns the result; the second
                // callback does nothing.
                finishMeasure({
                    viewModel.stopMeasure()
                    setResultAndFinish()
                }, {})
            }
        })
        binding.cvEcg.setZoomLevel(PointF(140F, -140F), PointF(400F, -400F))
        resetMeasureResultView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.measureState.observe(viewLifecycleOwner) { measuringState: MeasuringState ->
            this.onMeasureStateUpdate(
                measuringState
            )
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message: String? ->
            this.onErrorMessageUpdate(
                message
            )
        }
        viewModel.measureResults.observe(viewLifecycleOwner) { result: MeasureRecord ->
            this.onMeasureResultsUpdate(
                result
            )
        }
        viewModel.ecgPoints.observe(viewLifecycleOwner) { points: List<Point> ->
            this.onEcgPointsUpdate(
                points
            )
        }
        viewModel.ppgPoints.observe(viewLifecycleOwner) { points: List<Point> ->
            this.onPpgPointsUpdate(
                points
            )
        }

        // connect here is paired with disconnect in onDestroyView, so each view instance opens and
        // closes its own socket session.
        ppgSocketViewModel.connect()
        ppgSocketViewModel.processedData.observe(viewLifecycleOwner) { data ->
            onReceiveSocketData(data)
        }
    }

    // Heart rate, SpO2 and PI slots
    fun resetMeasureResultView() {
        // Creates slots 1, 3 and 10, the ids that onMeasureResultsUpdate writes to. Slots 2 and 9,
        // used for socket data, are not in this list.
        binding.measureDataRcv.setInitData(
            1,
            3,
            10
        )
    }

    override fun onDestroyView() {
        // Stops the measurement before observers are detached. The binding is nulled only after
        // super.onDestroyView, as the last step.
        viewModel.stopMeasure()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.ecgPoints.removeObservers(viewLifecycleOwner)
        viewModel.ppgPoints.removeObservers(viewLifecycleOwner)
        ppgSocketViewModel.disconnect()
        super.onDestroyView()
        _binding = null
    }

    private fun onEcgPointsUpdate(points: List<Point>) {
        binding.cvEcg.pushDataPoints(points)
    }

    private fun onPpgPointsUpdate(points: List<Point>) {
        binding.cvPpg.pushDataPoints(points)
    }

    private fun onMeasureResultsUpdate(record: MeasureRecord) {
        // Each value is written only when the validator accepts it; a rejected reading leaves the
        // slot's previous text unchanged.
        if (VitalSignValidator.isValidHeartRate(record.heartRate)) {
            binding.measureDataRcv.updateData(
                1,
                record.heartRate.toString()
            )
        }
        if (VitalSignValidator.isValidOxygenSaturation(record.bloodOxygen)) {
            binding.measureDataRcv.updateData(
                3,
                record.bloodOxygen.toString()
            )
            // PI is shown only alongside a valid SpO2 reading and is formatted by formatFloat2.
            binding.measureDataRcv.updateData(
                10,
                StringHelper.formatFloat2(record.pi)
            )
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onMeasureStateUpdate(measuringState: MeasuringState) {
        // Forwards each state change to all four widgets so buttons, progress and both charts
        // switch together.
        binding.buttonGroups.updateState(measuringState)
        binding.progress.updateState(measuringState)
        binding.cvEcg.updateState(measuringState)
        binding.cvPpg.updateState(measuringState)
    }

    private fun onReceiveSocketData(data: ProcessedPPGData?) {
        // Null data is ignored. For example, systolic 120 and diastolic 80 become "120/80" in slot
        // 2, and the respiratory rate goes to slot 9 as plain text.
        data?.let {
            it.bloodPressure?.let { value ->
                val bpfStr =
                    "${value.systolic.value}/${value.diastolic.value}"
                binding.measureDataRcv.updateData(
                    2,
                    bpfStr
                )
            }
            it.respiratoryRate?.let { value ->
                binding.measureDataRcv.updateData(
                    9,
                    value.rr.value.toString()
                )
            }
        }
    }
}
