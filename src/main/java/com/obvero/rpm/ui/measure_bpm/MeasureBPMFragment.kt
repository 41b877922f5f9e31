/*
 * Shows a blood pressure measurement screen that wires its widgets to a Hilt-provided view model.
 * Button presses start, stop or close a measurement through inherited helpers, and the progress
 * widget's finish event stops the view model with a true status. LiveData from the view model
 * drives the button states, progress, error text and two data rows: row 1 for heart rate and row 2
 * for pressure. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.measure_bpm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasureBpmBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureBPMFragment : Hilt_MeasureBPMFragment<MeasureBPMViewModel>() {
    private var _binding: LayoutMeasureBpmBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutMeasureBpmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.doStopWithStatus(true)
            }
        })

        // The label reads "next" when the view model reports isFromDmpFeature, otherwise "close".
        binding.buttonGroups.setNextButtonName(
            getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun close() {
                // The measurement is stopped and the result set only when finishMeasure reports
                // true; otherwise close does nothing.
                finishMeasure { measureDone ->
                    if (measureDone) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }

            override fun start() {
                // Rows are reset before every start; with BLE not ready, the measurement starts
                // only if the message callback passes true.
                resetAdapterAndProgress()
                if (!viewModel.isBleReady) {
                    showBleOffMessageWithCallback { startSetting ->
                        if (startSetting) {
                            startMeasure()
                        }
                    }
                } else {
                    startMeasure()
                }
            }

            override fun stop() {
                stopWithDelay()
            }
        })

        // Each state goes to both the buttons and the progress so they stay in step.
        viewModel.measureState.observe(viewLifecycleOwner) { measureState ->
            binding.buttonGroups.updateState(measureState)
            binding.progress.updateState(measureState)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.tvDeviceStatus.updateErrorMessage(message)
        }

        viewModel.heartRateData.observe(viewLifecycleOwner) { data ->
            binding.measureDataRcv.updateData(1, data)
        }

        // This and the next observer both write row 2, so whichever emits last sets its text; this
        // one shows no unit, the next shows mmHg.
        viewModel.bpmResultWithoutUnit.observe(viewLifecycleOwner) { resultWithoutUnit ->
            binding.measureDataRcv.updateData(2, resultWithoutUnit, "")
        }

        viewModel.bpmResult.observe(viewLifecycleOwner) { result ->
            binding.measureDataRcv.updateData(2, result, HealthUnits.MM_HG.symbol)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            measureState.removeObservers(viewLifecycleOwner)
            errorMessage.removeObservers(viewLifecycleOwner)
            heartRateData.removeObservers(viewLifecycleOwner)
            bpmResult.removeObservers(viewLifecycleOwner)
        }
        // Cleared last, after observers are removed, so no binding access is left pending.
        _binding = null
    }

    companion object {
        const val CODE = "MeasureBPMFragment"

        @JvmStatic
        fun getInstance(hwid: String?, autoStart: Boolean?): MeasureBPMFragment {
            val fragment = MeasureBPMFragment()
            val bundle = Bundle().apply {
                putString("device_id", hwid)
                // A null autoStart throws a NullPointerException here, while a null hwid is stored
                // as is.
                putBoolean("auto_start", autoStart!!)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun resetAdapterAndProgress() {
        binding.measureDataRcv.setInitData(2, 1)
    }

    override fun mqttOnConnected(isConnected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isConnected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        // Rows are reset before the base class handles the newly ready device.
        resetAdapterAndProgress()
        super.onDeviceReady(device)
        binding.deviceView.updateDevice(device, viewModel.mHardware)
    }
}
