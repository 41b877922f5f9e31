/*
 * Runs a glucose measurement screen. It inflates the layout binding and wires the progress view
 * and the button group to the view model's start, stop and close actions. It observes four view
 * model streams to refresh the buttons, the progress view, the error text and the result slot.
 * Each reading is shown in slot 6, then a meal-relation toast opens; dismissing or submitting it
 * records the relation, may warn about an out-of-range value, and sends the metadata to the view
 * model. The binding only exists between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.measure_glucose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.enums.MealRelation
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentMeasureGlucoseBinding
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeasureGlucoseFragment : Hilt_MeasureGlucoseFragment<MeasureGlucoseViewModel>() {

    private var _binding: FragmentMeasureGlucoseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: FragmentMeasureGlucoseBinding
        get() = _binding!!

    /**
     * Kept so onDestroyView can hide the toast. It is replaced each time a result arrives.
     */
    var dismissMetaInputToast: DismissMetaInputToast? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeasureGlucoseBinding.inflate(inflater, container, false)
        binding.let {
            it.progress.setEventListener(object : ProgressListener {
                override fun onFinish() {
                    // When the progress view reports that it has finished, the measurement is
                    // stopped with a true status.
                    viewModel.doStopWithStatus(true)
                }
            })
            // The label is "next" when isFromDmpFeature is true, otherwise "close".
            it.buttonGroups.setNextButtonName(
                getString(
                    if (viewModel.isFromDmpFeature) R.string.next else R.string.close,
                )
            )
            it.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
                override fun stop() {
                    stopWithDelay()
                }

                override fun close() {
                    finishMeasure {
                        // Stops the measurement and finishes only when finishMeasure passes true
                        // to its callback.
                        if (it) {
                            viewModel.stopMeasure()
                            setResultAndFinish()
                        }
                    }
                }

                override fun start() {
                    if (!viewModel.isBleReady) {
                        // When BLE is not ready, the message callback decides: the measurement
                        // starts only if it passes true.
                        showBleOffMessageWithCallback {
                            if (it) startMeasure()
                        }
                        return
                    } else {
                        startMeasure()
                    }
                }
            })
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 6 is the result slot used for glucose readings
        binding.measureDataRcv.setInitData(6)
        viewModel.let {
            // Observers are tied to viewLifecycleOwner, so they fire only while the view, and so
            // the binding, exists.
            it.measureState.observe(viewLifecycleOwner) { measureState ->
                onMeasureStateUpdate(measureState)
            }
            it.errorMessage.observe(viewLifecycleOwner) { msg ->
                onErrorMessageUpdate(msg)
            }
            it.measureReceivingData.observe(viewLifecycleOwner) {
                onMeasureReceivingData(it)
            }
            it.measureDataResponse.observe(viewLifecycleOwner) {
                onUpdateResultToUI(it)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }


    private fun showMetaInput(glucose: BloodGlucose) {
        dismissMetaInputToast = DismissMetaInputToast(
            requireActivity(),
            actionDismiss = {
                viewModel.mealRel = MealRelation.RANDOM
                showOutRange(glucose)
                viewModel.doUpdateMeta(glucose, viewModel.mealRel)
            },
            actionSubmit = {
                viewModel.mealRel = it
                showOutRange(glucose)
                viewModel.doUpdateMeta(glucose, it)
            },
            duration = 3
        )
        dismissMetaInputToast?.show()
    }

    override fun onDestroyView() {
        // The measurement is stopped and the toast hidden before the observers are removed and the
        // binding is cleared.
        viewModel.stopMeasure()
        dismissMetaInputToast?.hide()
        viewModel.let { vm ->
            vm.errorMessage.removeObservers(viewLifecycleOwner)
            vm.measureState.removeObservers(viewLifecycleOwner)
            vm.measureDataResponse.removeObservers(viewLifecycleOwner)
            vm.measureReceivingData.removeObservers(viewLifecycleOwner)
        }
        super.onDestroyView()
        _binding = null
    }

    fun onMeasureReceivingData(res: Boolean?) {
        // Only true clears the error. False and null leave the current message in place.
        if (res == true) viewModel.updateMeasureError(null)
    }

    fun onMeasureStateUpdate(state: MeasuringState) {
        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
    }

    fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }

    fun onUpdateResultToUI(bloodGlucose: BloodGlucose) {
        updateResultToUI(bloodGlucose)
        // The reading is shown before the toast. The out-of-range popup waits until the toast is
        // dismissed or submitted.
        showMetaInput(bloodGlucose)
    }


    override fun mqttOnConnected(isMqttConnected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(isMqttConnected)
    }

    override fun startMeasure() {
        super.startMeasure()
        // Slot 6 is re-initialised after the base start, the same call onViewCreated makes.
        binding.measureDataRcv.setInitData(6)
    }

    private fun updateResultToUI(bloodGlucose: BloodGlucose) {
        val value = bloodGlucose.glucose.value
        // Both limits are inclusive. 20 and 600 show the localized value and unit, 19 shows the
        // under_lo text, 601 shows the over_hi text, and out-of-range values get an empty unit.
        if (value in LOW_LIMIT..HIGH_LIMIT) {
            binding.measureDataRcv.updateData(
                6,
                localizedUnit.getBloodGlucoseDisplay(value),
                localizedUnit.bloodGlucoseUnitDisplay
            )
        } else {
            if (value < LOW_LIMIT) {
                val strError = getString(R.string.under_lo)
                binding.measureDataRcv.updateData(
                    6,
                    strError,
                    ""
                )
            } else {
                val strError = getString(R.string.over_hi)
                binding.measureDataRcv.updateData(
                    6,
                    strError,
                    ""
                )
            }
        }
    }

    private fun showOutRange(bloodGlucose: BloodGlucose) {
        val value = bloodGlucose.glucose.value
        // Uses the same bounds as updateResultToUI, so a popup appears exactly when the slot shows
        // the under_lo or over_hi text.
        if (value < LOW_LIMIT || value > HIGH_LIMIT)
            showPopupWarning(value)
    }

    private fun showPopupWarning(glucoseValue: Int) {
        // Above HIGH_LIMIT picks the high warning. Any other value reaching here is below
        // LOW_LIMIT, so it gets the low warning.
        val strError = getString(
            if (glucoseValue > HIGH_LIMIT)
                R.string.contour_one_high_glucose_waring
            else R.string.contour_one_low_glucose_waring
        )
        showWarning(strError)
    }

    override fun onDeviceReady(it: HealthDevice) {
        binding.deviceView.updateDevice(it, viewModel.mHardware)
        // With autoStart set, the measurement begins as soon as the device view has been updated.
        if (autoStart) this.startMeasure()
    }

    companion object {
        const val CODE = "MeasureGlucoseFragment"
        /**
         * Compared against the raw integer glucose value, before any localized unit conversion.
         */
        private const val LOW_LIMIT = 20
        private const val HIGH_LIMIT = 600
    }


}
