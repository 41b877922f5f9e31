/*
 * Shows three device settings switches loaded from PeripheralViewModel and writes them back only
 * when Save is tapped. Any switch tap marks the screen as edited. Back presses and Cancel then ask
 * for confirmation before leaving, while Save writes all three values and clears that mark before
 * going back. The scan switch can be used only while the autopilot switch is on.
 */
package com.obvero.rpm.ui.peripheral_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentPeripheralSettingBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PeripheralFragment : Hilt_PeripheralFragment() {
    companion object {
        const val CODE = "PeripheralFragment"
    }

    private val vm : PeripheralViewModel by viewModels()
    private var _binding: FragmentPeripheralSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Set by a tap on any switch, even one that restores the old value; cleared only by
     * handleSave.
     */
    private var hasValueChanged = false
    var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it intercepts back only while the fragment is
        // active and is removed when it is destroyed.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        if (!hasValueChanged) {
            findNavController().navigateUp()
        } else {
            SimpleAlertDialog.warning(
                requireContext(),
                R.string.exit_screen_warning
            ).setNegativeButton(
                requireContext().getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(
                    requireContext().resources.getString(R.string.ok)
                ) { dialog, _ ->
                    callback?.remove()
                    dialog.dismiss()
                    findNavController().navigateUp()
                }
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPeripheralSettingBinding.inflate(inflater, container, false)
        binding.btnCancel.setOnClickListener {
            // Cancel goes through the dispatcher, so it gets the same unsaved-changes check as the
            // system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnSave.setOnClickListener {
            handleSave()
        }

        binding.swEnableBgAutopilot.isChecked = vm.getBgAutopilotEnable()
        binding.swEnableContinuousMeasurement.isChecked = vm.getContinuousMeasurement()

        binding.swEnableBgAutopilot.setOnClickListener {
            hasValueChanged = true
            // Turning autopilot off also unchecks and locks the scan switch; turning it on only
            // unlocks it and leaves it unchecked.
            if (!binding.swEnableBgAutopilot.isChecked) {
                binding.swEnableScanSupportedDevice.isChecked = false
                binding.swEnableScanSupportedDevice.isEnabled = false
            } else {
                binding.swEnableScanSupportedDevice.isEnabled = true
            }
        }

        binding.swEnableContinuousMeasurement.setOnClickListener {
            hasValueChanged = true
        }

        // Setting isChecked in code does not call the click listeners, so loading the saved values
        // does not mark the screen as changed.
        binding.swEnableScanSupportedDevice.isEnabled = binding.swEnableBgAutopilot.isChecked
        binding.swEnableScanSupportedDevice.isChecked = vm.getScanSupportedEnable()
        binding.swEnableScanSupportedDevice.setOnClickListener {
            hasValueChanged = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleSave() {
        vm.updateAutopilotEnable(binding.swEnableBgAutopilot.isChecked)
        vm.updateContinuousMeasurement(binding.swEnableContinuousMeasurement.isChecked)
        vm.onScanSupportedDeviceToggle(binding.swEnableScanSupportedDevice.isChecked)
        // Reset before the back press, so handleBackPress takes the no-dialog branch and just
        // navigates up.
        hasValueChanged = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
