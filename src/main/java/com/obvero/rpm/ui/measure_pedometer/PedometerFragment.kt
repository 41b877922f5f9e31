/*
 * Shows a pedometer measurement screen. The binding is inflated in onCreateView, and onViewCreated
 * wires the progress and button listeners before subscribing to view-model LiveData. That LiveData
 * drives the button and progress state, the error text and the step-count row. When the progress
 * finishes, the measurement stops with a status, and start first checks Bluetooth readiness.
 * Observers and the binding are released in onDestroyView, so binding is usable only between view
 * creation and destruction.
 */
package com.obvero.rpm.ui.measure_pedometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasurePedometerBinding
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PedometerFragment : Hilt_PedometerFragment<PedometerViewModel>() {

    companion object {
        const val CODE = "PedometerFragment"

        @JvmStatic
        fun getInstance(hwid: String?, autoStart: Boolean?): PedometerFragment {
            return PedometerFragment().apply {
                arguments = Bundle().apply {
                    putString("device_id", hwid)
                    putBoolean("auto_start", autoStart!!)
                }
            }
        }
    }

    private var _binding: LayoutMeasurePedometerBinding? = null
    /**
     * Throws outside the view lifecycle, since _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutMeasurePedometerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.setEventListener(object : ProgressListener{
            override fun onFinish() {
                viewModel.doStopWithStatus(true)
            }
        })

        // The label reads next when viewModel.isFromDmpFeature is true, and close otherwise.
        binding.buttonGroups
            .setNextButtonName(getString(if(viewModel.isFromDmpFeature)R.string.next else R.string.close))

        binding.buttonGroups.setButtonClickListener(object: MeasureButtonListener{
            override fun close() {
                // The measurement is stopped and the result returned only when finishMeasure's
                // callback passes true.
                finishMeasure{
                    if(it){
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }

            override fun start() {
                // Resets the step row before each run so an earlier count is not left on screen.
                resetAdapterAndProgress()

                val isReady = viewModel.isBleReady

                // When Bluetooth is not ready, measuring starts only if the message callback
                // passes true.
                if(!isReady){
                    showBleOffMessageWithCallback { p ->
                        if(p){
                            startMeasure()
                        }
                    }
                }else startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }
        })

        observeViewModel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.stepCountResult.removeObservers(viewLifecycleOwner)
        // Nulled after the observers are removed, so no later callback touches the destroyed
        // views.
        _binding = null
    }

    private fun observeViewModel() {
        viewModel.measureState.observe(viewLifecycleOwner){
            binding.buttonGroups.updateState(it)
            binding.progress.updateState(it)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.tvDeviceStatus.updateErrorMessage(it)
        }

        // Each count is written as text with the steps unit symbol into the same row that
        // resetAdapterAndProgress initialises.
        viewModel.stepCountResult.observe(viewLifecycleOwner) {
            // 11 is the result item for the step count
            binding.measureDataRcv.updateData(11, it.toString(), HealthUnits.STEPS.symbol)
        }
    }

    fun resetAdapterAndProgress(){
        binding.measureDataRcv.setInitData(11)
    }

    override fun mqttOnConnected(isConnected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isConnected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        // The device view is refreshed with the ready device and the view model's mHardware.
        binding.deviceView.updateDevice(device, viewModel.mHardware)
    }
}
