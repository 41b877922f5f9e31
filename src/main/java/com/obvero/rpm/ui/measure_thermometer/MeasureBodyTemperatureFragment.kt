/*
 * Runs a body-temperature measurement screen: it inflates a view binding, connects the progress
 * widget and the start, stop and close buttons to the view model, and shows the view model's
 * LiveData in those widgets. Each measuring state goes to both the buttons and the progress
 * widget, and a START state resets the reading to a dash. Each result that carries a body
 * temperature is formatted through localizedUnit. The binding is usable only between onCreateView
 * and onDestroyView, where measuring is stopped and the observers are removed before the binding
 * is cleared.
 */
package com.obvero.rpm.ui.measure_thermometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.MeasureResult
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentMeasureTemperatureBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class MeasureBodyTemperatureFragment :
    Hilt_MeasureBodyTemperatureFragment<MeasureBodyTemperatureViewModel>() {

    companion object {
        const val CODE = "MeasureBodyTemperatureFragment"
    }

    private var _binding: FragmentMeasureTemperatureBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has nulled _binding.
     */
    private val binding
        get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureTemperatureBinding.inflate(inflater, container, false)
        // When the progress widget finishes, the view model is stopped with status true.
        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                viewModel.doStopWithStatus(true)
            }
        })

        // The label is the next string when isFromDmpFeature is set, otherwise the close string.
        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature) R.string.next else R.string.close
            )
        )
        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // If BLE is not ready, a message is shown first, and measuring starts only when
                // its callback reports true.
                if (!viewModel.isBleReady) {
                    showBleOffMessageWithCallback {
                        if (it) {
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


            override fun close() {
                // The measurement is stopped and the result set only when finishMeasure reports
                // true.
                finishMeasure {
                    if (it) {
                        viewModel.stopMeasure()
                        setResultAndFinish()
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.measureDataRcv.setInitData(4)
        // Observers are tied to viewLifecycleOwner, so updates only reach a live binding.
        viewModel.measureState.observe(viewLifecycleOwner, ::onMeasureStateUpdate)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessageUpdate)
        viewModel.measureDataResponse.observe(viewLifecycleOwner, ::onUpdateResultToUI)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        viewModel.stopMeasure()
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.measureDataResponse.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _binding = null
    }

    private fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
        // Resets the value set up with 4 at setInitData, so a new run does not show the previous
        // reading.
        if (state == MeasuringState.START) {
            binding.measureDataRcv.updateData(
                4, getString(R.string.measure_dash_text)
            )
        }
    }

    private fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    private fun onUpdateResultToUI(res: MeasureResult) {
        Timber.i("measure result: $res")
        // Results without a body temperature leave the shown value unchanged.
        res.bodyTemperature?.let {
            binding.measureDataRcv.updateData(
                4,
                localizedUnit.getTemperatureDisplay2Digit(it.temperature.value),
                localizedUnit.temperatureUnitDisplay
            )
        }
    }

    override fun onDeviceReady(device: HealthDevice) {
        super.onDeviceReady(device)
        // The device view is updated only after the base handling of the ready device has run.
        binding.deviceView.updateDevice(device, viewModel.mHardware)
    }

    override fun mqttOnConnected(connected: Boolean) {
        // The connection flag goes straight to the status view.
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }
}
