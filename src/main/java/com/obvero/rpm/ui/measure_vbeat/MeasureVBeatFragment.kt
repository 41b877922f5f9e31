/*
 * Drives an ECG measurement screen: it inflates the layout, connects the progress bar, button
 * group and chart to the view model, and then observes measuring state, error messages, results
 * and ECG points. Each state change goes to the buttons, progress bar and chart together, so they
 * stay in step. ECG points go straight into the chart, and heart rates go into the result widget
 * only when they pass validation. When a device becomes ready, the chart's x range is worked out
 * from that device's ECG ts value.
 */
package com.obvero.rpm.ui.measure_vbeat

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.VitalSignValidator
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
class MeasureVBeatFragment : Hilt_MeasureVBeatFragment<MeasureVBeatViewModel>() {

    private var _binding: FragmentMeasureEcgBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    private val binding get() = _binding!!

    companion object {
        const val CODE = "MeasureVBeatFragment"
        const val DEFAULT_ECG_HEIGHT = 140f
        const val DEVICE_TS = 8
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMeasureEcgBinding.inflate(inflater, container, false)
        binding.progress.setOnOffContinuousMeasurement(viewModel.getContinuousMeasurement(), true)
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress bar reports it has finished, the measurement is stopped with a
                // status of true.
                viewModel.doStopWithStatus(true)
            }
        })


        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature) R.string.next else R.string.close
            )
        )

        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If BLE is off, the user is asked first, and the measurement starts only if they
                // turn it on; declining does nothing.
                if (viewModel.isBleReady.not()) {
                    showBleOffMessageWithCallback { isTurnOn ->
                        if (isTurnOn) {
                            resetValuesAndStartMeasure()
                        }

                    }
                } else {
                    resetValuesAndStartMeasure()
                }
            }

            override fun stop() {
                stopWithDelay()
            }

            override fun close() {
                // The measurement is stopped and the screen closed only when the finishMeasure
                // callback reports true.
                finishMeasure { isFinished ->
                    if (isFinished) {
                        stopMeasureAndFinish()
                    }
                }
            }
        })

        // The first point uses the default ±140 chart height and the second uses ±400.
        binding.cvChart.setZoomLevel(PointF(DEFAULT_ECG_HEIGHT, -(DEFAULT_ECG_HEIGHT)), PointF(400f, -400f))
        // Clears the result slot before any measurement has run.
        resetMeasureResultView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop before _binding is cleared in
        // onDestroyView.
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureResults.observe(viewLifecycleOwner, ::onMeasureResultUpdate)
        viewModel.ecgPoints.observe(viewLifecycleOwner, ::onEcgPointsUpdate)
    }

    override fun onDestroyView() {
        // The measurement is stopped while the view still exists, and only then is the binding
        // released.
        viewModel.stopMeasure()
        super.onDestroyView()
        _binding = null
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        // Throws if the device has no model. An unknown model returns null and falls through to
        // DEVICE_TS.
        val hardware = HardwareMapper.get(device.model!!)
        // For example, if there is no ECG capability, ts is 8, and the x range becomes
        // calculateXAxis(8).
        val ts = hardware?.getCapability(VSCapability.ELECTRO_CARDIO_GRAM)?.ts ?: DEVICE_TS
        val chartWidth = calculateXAxis(ts)
        val option = ECGLineChart.ChartOptions(
            maxX = chartWidth.toFloat(),
            minY = -DEFAULT_ECG_HEIGHT,
            maxY = DEFAULT_ECG_HEIGHT,
            ts = ts,
        )

        binding.cvChart.configChart(option)
        binding.deviceView.updateDevice(device, viewModel.mHardware)

        // The chart is configured before the base class handles the ready device.
        super.onDeviceReady(device)
    }

    private fun onEcgPointsUpdate(points: List<Point>) {
        binding.cvChart.pushDataPoints(points)
    }

    private fun onMeasureResultUpdate(result: MeasureRecord) {
        // A rejected heart rate leaves whatever the slot already shows.
        if (VitalSignValidator.isValidHeartRate(result.heartRate)) {
            // Slot 1 of the result widget holds the heart rate
            binding.measureDataRcv.updateData(1, result.heartRate.toString())
        }
    }

    private fun onErrorMessageUpdate(errorMessage: String?) {
        binding.tvDeviceStatus.updateErrorMessage(errorMessage)
    }

    private fun onMeasureStateUpdate(measureState: MeasuringState) {
        binding.buttonGroups.updateState(measureState)
        binding.progress.updateState(measureState)
        binding.cvChart.updateState(measureState)
    }

    private fun stopMeasureAndFinish() {
        viewModel.stopMeasure()
        // The measurement is stopped before the result is set and the screen finishes.
        setResultAndFinish()
    }

    private fun resetValuesAndStartMeasure() {
        resetMeasureResultView()
        startMeasure()
    }

    private fun resetMeasureResultView() {
        // Resets slot 1, the same slot that onMeasureResultUpdate fills, so a new run does not
        // show the previous heart rate.
        binding.measureDataRcv.setInitData(1)
    }
}
