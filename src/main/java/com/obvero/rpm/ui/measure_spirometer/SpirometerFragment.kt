/*
 * Shows a spirometer measurement screen: it inflates its layout, wires the button group to start,
 * stop and close actions, and observes the view model's live data to drive the buttons, the
 * progress, the error status and the results list. A start first resets the results list and
 * checks BLE before calling startMeasure. Transient samples update only row 20 with the live flow,
 * while a final sample fills rows 13 to 18 and removes row 20. The binding exists only between
 * onCreateView and onDestroyView, so all view access happens in that window.
 */
package com.obvero.rpm.ui.measure_spirometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.device_api.spirometer.SpirometerData
import com.obvero.rpm.R
import com.obvero.rpm.databinding.LayoutMeasureSpirometerBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpirometerFragment : Hilt_SpirometerFragment<SpirometerViewModel>() {

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        binding.deviceView.updateDevice(device, viewModel.mHardware)
    }

    private var _binding: LayoutMeasureSpirometerBinding? = null

    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!


    companion object {

        const val CODE = "SpirometerFragment"
        @JvmStatic
        fun getInstance(hwid: String?, autoStart: Boolean?) =
                SpirometerFragment().apply {
                    arguments = Bundle().apply {
                        putString("device_id", hwid)
                        // autoStart must be non-null here, or the !! throws while the fragment is
                        // being created; hwid may be null.
                        putBoolean("auto_start", autoStart!!)
                    }
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutMeasureSpirometerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress indicator finishes, the measurement is stopped with status
                // true.
                viewModel.doStopWithStatus(true)
            }
        })

        binding.buttonGroups.setNextButtonName(getString(if (viewModel.isFromDmpFeature) R.string.next else R.string.close))
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun close() {
                // The measurement is stopped and the result is set before finishing only when
                // finishMeasure reports true.
                finishMeasure {
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }

            override fun start() {
                resetAdapterAndProgress()
                // When BLE is not ready, the measurement starts only if the message callback
                // reports true, and the return prevents a second start.
                if (!viewModel.isBleReady) {
                    showBleOffMessageWithCallback {
                        if (it) startMeasure()
                    }
                    return
                }

                startMeasure()
            }

            override fun stop() {
                stopWithDelay()
            }
        })

        (viewModel as SpirometerViewModel).measureState.observe(viewLifecycleOwner) {
            binding.buttonGroups.updateState(it)
            binding.progress.updateState(it)
        }

        (viewModel as SpirometerViewModel).errorMessage.observe(viewLifecycleOwner) {
            binding.tvDeviceStatus.updateErrorMessage(it)
        }

        (viewModel as SpirometerViewModel).spiroDataLive.observe(viewLifecycleOwner){
            updateMeasureResultToUI(it)
        }


    }


    private fun updateMeasureResultToUI(spiro: SpirometerData){
        if (spiro.type == MeasureDataType.TRANSIENT){
            // Transient samples only carry the live flow value (row 20)
            spiro.flow?.run {
                binding.measureDataRcv.updateData(20 , String.format("%d", this))
            }
        } else {
            spiro.fvc?.run {
                binding.measureDataRcv.updateData(13 , String.format("%.2f", this) , false)
            }
            spiro.fev1?.run {
                binding.measureDataRcv.updateData(14 , String.format("%.2f", this) , false)
            }
            spiro.fev6?.run {
                binding.measureDataRcv.updateData(15 , String.format("%.2f", this) , false)
            }
            if (spiro.fvc != null && spiro.fev1 != null)
                // FEV1/FVC is shown as a truncated percentage, for example 2.9 / 3.7 = 0.784,
                // which gives 78.4 and then "78". It appears only when both values are present.
                binding.measureDataRcv.updateData(16 , (spiro.fev1!! / spiro.fvc!! * 100 ).toInt().toString())

            spiro.fef2575?.run {
                binding.measureDataRcv.updateData(17 , String.format("%.2f", this) , false)
            }
            spiro.pef?.run {
                binding.measureDataRcv.updateData(18 , String.format("%.2f", this) , false)
            }
            // Final results replace the live flow row
            binding.measureDataRcv.removeKey(20)
        }

    }



    fun resetAdapterAndProgress(){
        // This runs at every start, before the BLE check, so the list is reset even when the
        // measurement then does not start.
        binding.measureDataRcv.setInitData(20)
    }
}
