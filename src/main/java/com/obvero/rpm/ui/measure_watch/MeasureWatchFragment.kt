/*
 * Runs a watch measurement screen by reading the measure type from the launching intent, passing
 * button and progress events to the view model, and showing its state, errors and results.
 * onCreateView creates the binding and sets viewModel.measureType before any listener can fire.
 * onViewCreated then observes the view model's LiveData for the view's lifetime. onDestroyView
 * stops the measurement before it drops the binding.
 */
package com.obvero.rpm.ui.measure_watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.helper.ResourceHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentMeasureWatchBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureWatchFragment : Hilt_MeasureWatchFragment<MeasureWatchViewModel>() {

    companion object {
        const val CODE = "MeasureWatchFragment"
    }

    private var _binding: FragmentMeasureWatchBinding? = null
    /**
     * Non-null access that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    override fun mqttOnConnected(connected: Boolean) {
        this.binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureWatchBinding.inflate(inflater, container, false)

        // A missing extra gives 0, which resetMeasureResultView treats as the full watch layout
        // rather than a single vital sign.
        val measureType = requireActivity().intent.getIntExtra("measure_type", 0)
        requireActivity().title =
            ResourceHelper.getMeasureName(requireContext(), measureType)
        // Must be set here, because resetMeasureResultView reads it when the device becomes ready
        // and when a measurement starts.
        this.viewModel.measureType = measureType

        this.binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress run ends on its own, the measurement is stopped with status
                // true, unlike the stop button, which calls stopMeasure.
                this@MeasureWatchFragment.viewModel.doStopWithStatus(true)
            }
        })

        this.binding.buttonGroups.setNextButtonName(
            if (this@MeasureWatchFragment.viewModel.isFromDmpFeature) {
                getString(R.string.next)
            } else getString(R.string.close)
        )

        this.binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If Bluetooth is not ready, the prompt's callback decides the outcome: true
                // clears the result slots and starts; false leaves the screen unchanged.
                if (this@MeasureWatchFragment.viewModel.isBleReady.not()) {
                    showBleOffMessageWithCallback {
                        if (it) {
                            resetMeasureResultView()
                            startMeasure()
                        }
                    }
                } else {
                    resetMeasureResultView()
                    startMeasure()
                }
            }

            override fun stop() {
                this@MeasureWatchFragment.viewModel.stopMeasure()
            }

            override fun close() {
                // The first lambda stops the measurement before setting the result and finishing,
                // and the second lambda does nothing.
                finishMeasure({
                    this@MeasureWatchFragment.viewModel.stopMeasure()
                    setResultAndFinish()
                }, {})
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewModel.measureState.observe(viewLifecycleOwner) { onMeasureStateUpdate(it) }
        this.viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessageUpdate(it) }
        this.viewModel.measureResults.observe(viewLifecycleOwner) { onMeasureResultUpdate(it) }
    }

    override fun onDestroyView() {
        // Stops the measurement while the binding still exists, then clears it so the view is not
        // held after destruction.
        this.viewModel.stopMeasure()
        super.onDestroyView()
        _binding = null
    }

    // Result slots: 1 heart rate, 2 blood pressure, 3 oxygen saturation, 4 body temperature
    private fun onMeasureResultUpdate(it: MeasureRecord) {
        // Each value is written only if its validator accepts it, so a rejected value leaves that
        // slot's earlier text as it was; for example, systolic 120 and diastolic 80 show as
        // "120/80" in slot 2.
        if (VitalSignValidator.isValidHeartRate(it.heartRate)) {
            this.binding.measureDataRcv.updateData(1, "${it.heartRate}")
        }
        if (VitalSignValidator.isValidBloodPressure(it.systolic, it.diastolic)) {
            this.binding.measureDataRcv.updateData(
                2, "${it.systolic}/${it.diastolic}"
            )
        }
        if (VitalSignValidator.isValidOxygenSaturation(it.bloodOxygen)) {
            this.binding.measureDataRcv.updateData(3, "${it.bloodOxygen}")
        }
        if (VitalSignValidator.isValidTemp(it.bodyThermal)) {
            this.binding.measureDataRcv.updateData(4, "${it.bodyThermal}")
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        this.binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        this.binding.buttonGroups.updateState(state)
        this.binding.progress.updateState(state)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        // Resets the slots after the device is set, because the watch layout depends on the device
        // model.
        this.binding.deviceView.updateDevice(device, this.viewModel.mHardware)
        resetMeasureResultView()
    }

    private fun resetMeasureResultView() {
        // Type 0 builds slots in the order 1, 3, 2, adding 4 unless the model is "wva" or "wvb";
        // for example, "wva" gives [1, 3, 2] and any other model gives [1, 3, 2, 4].
        if (this.viewModel.measureType == 0) {
            // -- watch measure type
            val type = viewModel.mDevice?.let {
                val frame = mutableListOf(1, 3, 2)
                // models "wva" and "wvb" have no temperature reading
                if (it.model !in listOf("wva", "wvb")) {
                    frame.add(4)
                }
                frame
            } ?: return
            this.binding.measureDataRcv.setInitData(*(type.toIntArray()))
        } else {
            // Any other type shows a single slot whose number equals the measure type.
            this.binding.measureDataRcv.setInitData(*intArrayOf(this.viewModel.measureType))
        }
    }
}
