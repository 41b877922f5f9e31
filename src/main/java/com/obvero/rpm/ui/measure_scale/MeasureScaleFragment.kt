/*
 * Runs one scale measurement screen. When the device is ready, it builds the result grid from the
 * hardware's capabilities and checks that the user has a height, unless the device is a scalec
 * model. If that check passes, it loads the user info and starts measuring when autoStart is set;
 * if not, it sends the user to the profile screen and checks again on return. Results, errors,
 * measuring state and scale stage come from view-model LiveData observed in onViewCreated, and
 * they may only touch the binding between onCreateView and onDestroyView. A guest height entered
 * in a dialog replaces the user's height and redraws the last result.
 */
package com.obvero.rpm.ui.measure_scale

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.uni.UniScaleResponse
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.coreui.ui.measure_base_component.MeasuringState
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogUserHeightBinding
import com.obvero.rpm.databinding.FragmentMeasureScaleBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.widgets.MeasureButtonListener
import com.obvero.rpm.widgets.ProgressListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint
class MeasureScaleFragment : Hilt_MeasureScaleFragment<MeasureScaleViewModel>() {
    private var _binding: FragmentMeasureScaleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which sets the backing field to
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Result codes shown in the grid, seeded with 5 so the weight row is always present and listed
     * first.
     */
    private val deviceVitalSigns = mutableListOf(5)

    /**
     * Registered as the fragment is built, as the Activity Result API requires registration before
     * the fragment starts. Whatever the result code, the height check runs again, so the dialog
     * comes back if the profile still has no height.
     */
    private val requestUserHeightData: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkRequirementsForMeasure()
    }

    override fun mqttOnConnected(connected: Boolean) {
        binding.tvDeviceStatus.onConnectionUpdate(connected)
    }

    override fun onDeviceReady(device: HealthDevice) {
        onReceiveDeviceDetail(device)

        binding.deviceView.updateDevice(device, viewModel.mHardware)

        // Drops 5 from the capability codes because the list already starts with it; for example,
        // capabilities mapping to [5, 1] add only 1, giving [5, 1].
        deviceVitalSigns.addAll(VitalSigns.fromCapabilities(viewModel.mHardware.capabilities).filter { it != 5 })
        // Rebuilds the grid now that the code list includes this device's capabilities.
        resetMeasureResultView()

        checkRequirementsForMeasure()
    }

    /**
     * Before the user starts taking a measurement, check the prerequisites:
     * guide the user to input the required data (in this case the user height) if required,
     * then proceed to measure later.
     *
     * Given:
     * User start measuring
     * When:
     * User has no height or user 0 height
     * Then:
     * Guide user to update the missing data
     */
    private fun checkRequirementsForMeasure() {
        // Lowercased before comparing, so a model of "ScaleC" also skips the height requirement.
        val isScale = viewModel.mDevice?.model?.lowercase() == "scalec"
        if (viewModel.isUserHasHeight() || isScale) {
            viewModel.loadUserInfo()
            // Without autoStart the user info is still loaded, and measuring waits for the start
            // button.
            if (autoStart) startMeasure()
        }
        else{
            // Measuring does not start here; the dialog's update path comes back through
            // requestUserHeightData.
            showRequireUserHeightDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeasureScaleBinding.inflate(inflater, container, false)

        binding.progress.setEventListener(object : ProgressListener {
            override fun onFinish() {
                // When the progress view finishes, the measurement stops with status true.
                viewModel.doStopWithStatus(true)
            }
        })

        // The second button's label depends on isFromDmpFeature: "next" when set, "close"
        // otherwise.
        binding.buttonGroups.setNextButtonName(
            getString(
                if (viewModel.isFromDmpFeature)
                    R.string.next
                else
                    R.string.close
            )
        )

        binding.buttonGroups.setButtonClickListener(object : MeasureButtonListener {
            override fun start() {
                // With Bluetooth off, measuring starts only if the dialog callback passes true; a
                // false result leaves the screen idle.
                if (!viewModel.isBleReady) {
                    //Show dialog BLE is OFF
                    showBleOffMessageWithCallback {
                        if (it) {
                            resetMeasureResultView()
                            startMeasure()
                        }
                    }
                    return
                }
                resetMeasureResultView()
                startMeasure()
            }

            override fun stop() {
                viewModel.stopMeasure()
            }

            override fun close() {
                // The first lambda stops the measurement and hands the result back; the second is
                // left empty.
                finishMeasure({
                    viewModel.stopMeasure()
                    setResultAndFinish()
                }, {

                })
            }
        })

        binding.tvGuest.setOnClickListener {
            measureAsAGuest()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)        // monitor the measure state
        // Observers are bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and never reach a null binding.
        viewModel.scaleStage.observe(viewLifecycleOwner) { onScaleStageUpdate(it) }
        viewModel.measureState.observe(viewLifecycleOwner) { onMeasureStateUpdate(it) }

        // monitor the measure error
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessageUpdate(it) }

        // monitor the measure result
        viewModel.measureResults.observe(viewLifecycleOwner) { onMeasureResultUpdate(it) }
    }

    override fun onDestroyView() {
        // Stops the device before the observers and binding are released, so a late result is not
        // delivered to a destroyed view.
        viewModel.stopMeasure()
        viewModel.measureState.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.measureResults.removeObservers(viewLifecycleOwner)
        viewModel.scaleStage.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared after super so the view hierarchy is not held once the view is gone.
        _binding = null
    }

    internal fun onScaleStageUpdate(scaleState: MeasureScaleStage) {
        when(scaleState){
            // Ready and Done clear the progress title; each of the other stages sets its own text.
            MeasureScaleStage.Ready -> {
                binding.progress.setTitle(null)
            }
            MeasureScaleStage.Done -> {
                binding.progress.setTitle(null)
            }
            MeasureScaleStage.Measuring -> {
                binding.progress.setTitle(getString(R.string.measuring))
            }
            MeasureScaleStage.TestingHR -> {
                binding.progress.setTitle(getString(R.string.measuring_heart_rate))
            }
            MeasureScaleStage.TestingHRFailed -> {
                binding.progress.setTitle(getString(R.string.heart_rate_test_failed))
            }
        }
    }

    private fun showRequireUserHeightDialog() {
        SimpleAlertDialog.info(requireContext(), getString(R.string.user_height_required_desc)).apply {
            // Cannot be dismissed from outside, so the user must choose between updating the
            // profile and leaving.
            setCancelable(false)
            setPositiveButton(getString(R.string.update_information), null) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
                // Asks FragmentFactoryActivity to host UpdateProfileFragment; the result comes
                // back through requestUserHeightData.
                intent.putExtra("fragment_name", "UpdateProfileFragment")
                requestUserHeightData.launch(intent)
            }
            setNegativeButton(getString(R.string.back), null) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Leaving goes through the back dispatcher, so any registered back callbacks still
                // run.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.show()
    }


    companion object {
        const val CODE = "MeasureScaleFragment"
    }

    private fun measureAsAGuest() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.enter_guest_height)

        val inflater = LayoutInflater.from(context)
        // Passes the fragment's view only to resolve layout parameters; attachToRoot is false
        // because the dialog owns the view.
        val dialogView = inflater.inflate(R.layout.dialog_user_height, view as ViewGroup?, false)
        val dialogBinding = DialogUserHeightBinding.bind(dialogView)
        builder.setView(dialogView)
        // Prefills the current height so the guest can edit it instead of typing from nothing.
        dialogBinding.kfiHeight.setText(viewModel.userInfo.height.toString())

        builder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            val heightStr = Objects.requireNonNull(dialogBinding.kfiHeight.text).toString()
            if(VitalSignValidator.isValidHeight(heightStr)) {
                // An empty string that passes the validator becomes 0 instead of throwing in
                // toInt.
                viewModel.userInfo.height = if (heightStr.isEmpty()) 0 else heightStr.toInt()
                // Redraws the last received record, if any, so its rows reflect the new height
                // without a new weighing.
                viewModel.measureResults.value?.let { data -> onMeasureResultUpdate(data) }
            }
            else{
                showWarning(R.string.user_height_input_incorrect)
            }
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    internal fun onMeasureResultUpdate(record: ScaleResponse) {
        when {
            // The weight row is written only for a positive weight, so a 0.0 reading leaves the
            // previous value in place.
            record.weight > 0.0 -> binding.measureDataRcv.updateData(
                5,
                localizedUnit.getWeightDisplay(record.weight),
                localizedUnit.weightUnitDisplay
            )
        }
        when {
            // Heart rate is written under code 1 only when the validator accepts it.
            VitalSignValidator.isValidHeartRate(record.heartRate) -> binding.measureDataRcv.updateData(
                1,
                record.heartRate.toString()
            )
        }
        // Body-composition rows need a valid weight, a positive impedance and a user height; if
        // any is missing, only weight and heart rate are updated.
        if (VitalSignValidator.isValidWeight(record.weight) && record.impedance > 0 && viewModel.isUserHasHeight()) {
            val peopleGeneral = viewModel.getPeopleGeneral(record)

            // Codes 26 to 38 are filled from the same calculated result. Only the final call, for
            // code 38, passes true.
            binding.measureDataRcv.updateData(
                26,
                StringHelper.formatDouble2(peopleGeneral.htBMI),
                false
            )
            binding.measureDataRcv.updateData(
                27,
                StringHelper.formatDouble2(peopleGeneral.htBodyfatPercentage), HealthUnits.PERCENT.symbol,
                false
            )
            binding.measureDataRcv.updateData(
                28,
                localizedUnit.getWeightDisplay(peopleGeneral.htMuscleKg), localizedUnit.weightUnitDisplay, false
            )
            binding.measureDataRcv.updateData(
                29,
                StringHelper.formatDouble2(peopleGeneral.htWaterPercentage), HealthUnits.PERCENT.symbol,
                false
            )
            binding.measureDataRcv.updateData(
                30,
                peopleGeneral.htVFAL.toString(),
                false
            )
            binding.measureDataRcv.updateData(
                31,
                localizedUnit.getWeightDisplay(peopleGeneral.htBoneKg), localizedUnit.weightUnitDisplay, false
            )
            binding.measureDataRcv.updateData(
                32,
                peopleGeneral.htBMR.toString(), HealthUnits.KCAL.symbol,
                false
            )
            binding.measureDataRcv.updateData(
                33,
                StringHelper.formatDouble2(peopleGeneral.htProteinPercentage), HealthUnits.PERCENT.symbol,
                false
            )
            binding.measureDataRcv.updateData(
                34,
                StringHelper.formatDouble2(peopleGeneral.htBMI),
                false
            )
            binding.measureDataRcv.updateData(
                35,
                StringHelper.formatDouble2(UniScaleResponse.countVFPercentage(peopleGeneral.htBodyfatPercentage)), HealthUnits.PERCENT.symbol,
                false
            )
            binding.measureDataRcv.updateData(
                36,
                localizedUnit.getWeightDisplay(peopleGeneral.leanBodyMass), localizedUnit.weightUnitDisplay, false
            )
            binding.measureDataRcv.updateData(
                37,
                UniScaleResponse.getBodyType(requireContext(), peopleGeneral.htBodyType), false
            )
            binding.measureDataRcv.updateData(
                38,
                localizedUnit.getWeightDisplay(peopleGeneral.htIdealWeightKg), localizedUnit.weightUnitDisplay, true
            )
        }
    }
    internal fun onErrorMessageUpdate(msg: String?) {
        binding.tvDeviceStatus.updateErrorMessage(msg)
    }
    internal fun onMeasureStateUpdate(state: MeasuringState) {
        when (state) {
            // Only START and STOP change the title, and the button group and progress view get
            // every state.
            MeasuringState.START -> binding.progress.setTitle(getString(R.string.measuring))
            MeasuringState.STOP -> binding.progress.setTitle(null)
            else -> Unit
        }

        binding.buttonGroups.updateState(state)
        binding.progress.updateState(state)
    }

    internal fun resetMeasureResultView() {
        // Resets every row to its initial state for the current code list.
        binding.measureDataRcv.setInitData(*deviceVitalSigns.toIntArray())
        // Uses two columns when more than one code is shown; for example, [5] gives 1 and [5, 1]
        // gives 2.
        binding.measureDataRcv.updateSpanSize(if (deviceVitalSigns.size > 1) 2 else 1)
    }
}
