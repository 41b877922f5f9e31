/*
 * Lets the user register a custom device by naming it and picking vital-sign ranges, then saving
 * it through the view model. onCreate turns two JSON arguments into template records and hands
 * them to the view model before any view exists. onCreateView wires the add, close and save
 * buttons, and onViewCreated links view-model LiveData to the name field, list, buttons and
 * loading spinner. On save, doRegisterDevice checks the input, turns each added range into
 * capabilities and passes the built device to the view model. A success signal returns navigation
 * to device management.
 */
package com.obvero.rpm.ui.byod_device.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentAddByodDeviceBinding
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.byod_device.adapter.CheckBoxAdapter
import com.obvero.rpm.ui.byod_device.viewModel.AddBYODDeviceViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddBYODDeviceFragment : Hilt_AddBYODDeviceFragment() {

    /**
     * Argument keys; both JSON arguments are read in onCreate, which throws through
     * requireArguments if the fragment was created without an arguments bundle.
     */
    companion object {
        const val CODE = "AddBYODDeviceFragment"
        const val BYOD_DEVICE_DATA = "BYOD_DEVICE_DATA"
        const val BYOD_MANUAL_DEVICE_DATA = "BYOD_MANUAL_DEVICE_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val byodDeviceDataJson = requireArguments().getString(BYOD_DEVICE_DATA)
        val byodManualDeviceDataJson = requireArguments().getString(BYOD_MANUAL_DEVICE_DATA)
        val gson = Gson()
        // Both strings are parsed into DeviceTemplateRecord with Gson, so they must hold JSON
        // matching that class's fields.
        val byodDeviceRecord: DeviceTemplateRecord =
            gson.fromJson(byodDeviceDataJson, DeviceTemplateRecord::class.java)
        val byodManualDeviceRecord: DeviceTemplateRecord =
            gson.fromJson(byodManualDeviceDataJson, DeviceTemplateRecord::class.java)
        // This runs before onViewCreated, so the view model already has its templates when the
        // default name and LiveData are read there.
        viewModel.initBYODDevice(byodDeviceRecord, byodManualDeviceRecord)
    }

    private var _binding: FragmentAddByodDeviceBinding? = null
    /**
     * Throws if used after onDestroyView clears the backing field, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    internal val viewModel: AddBYODDeviceViewModel by viewModels()
    val adapter: CheckBoxAdapter = CheckBoxAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAddByodDeviceBinding.inflate(LayoutInflater.from(requireContext()))

        requireActivity().title = requireContext().getString(R.string.custom_vital_signs)

        binding.btnAdd.setOnClickListener {
            // The dialog gets only the vital signs still available, and the chosen ranges go back
            // to the view model through the callback.
            val target =
                SelectVitalSignDialog.newInstance(
                    viewModel.remainVsCanSupports,
                    object : SelectedVitalSign {
                        override fun select(data: List<VitalSignRange>) {
                            viewModel.doAddMoreVitalSignList(data)
                        }
                    }
                )
            target.show(parentFragmentManager, "dialog")
        }

        binding.btnClose.setOnClickListener {
            Navigation.findNavController(binding.root).popBackStack()
        }

        binding.btnSave.setOnClickListener {
            // The button is disabled and re-enabled around a synchronous call; afterwards the
            // saveEnable observer also sets its state.
            it.isEnabled = false
            this.doRegisterDevice()
            it.isEnabled = true
        }

        binding.byodDeviceRyc.adapter = adapter

        return binding.root
    }

    private fun doRegisterDevice() {

        val deviceName = binding.inputDeviceName.text.toString()
        // Validation stops at the first failure, showing one error dialog and registering nothing.
        if (deviceName.isBlank()) {
            SimpleAlertDialog.error(
                requireContext(),
                requireContext().getString(R.string.invalid_device_name)
            ).show()
            return
        }

        val addedRanges = viewModel.getRealVsRangeAdded()
        if (addedRanges.isEmpty()) {
            SimpleAlertDialog.error(
                requireContext(),
                requireContext().getString(R.string.invalid_add_byod_device)
            ).show()
            return
        }

        val name = binding.inputDeviceName.text.toString()
        val capabilities = mutableListOf<CapabilitiesEntity>()
        // Each range can produce several capabilities, and they are appended in order, so two
        // ranges giving two and three entries yield a list of five.
        addedRanges.forEach {
            capabilities.addAll(CapabilitiesEntity.fromTemplate(it))
        }
        // The user id comes from userAuth, which is not declared in this class.
        val device: HealthDevice = HealthDeviceHelper.buildBYODDevice(
            deviceName = name,
            userId = userAuth.userId(),
            capabilities = capabilities
        )
        this.viewModel.registerDevice(device)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment no longer holds on to views after they are
        // destroyed.
        _binding = null
        viewModel.checkBoxVsAddedLiveData.removeObservers(this)
        viewModel.addDeviceSuccess.removeObservers(this)
        viewModel.error.removeObservers(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val tempName = getString(viewModel.getDefaultDeviceNameSrc())
        // The default name resource is formatted into the byod_name string, and the user can edit
        // the result before saving.
        binding.inputDeviceName.setText(getString(R.string.byod_name).format(tempName))

        viewModel.hasMoreDataToAdd.observe(viewLifecycleOwner) {
            binding.btnAdd.visibility = if(it) View.VISIBLE else View.GONE
        }
        viewModel.checkBoxVsAddedLiveData.observe(viewLifecycleOwner) {
            // A fresh copy of the list is submitted each time instead of the LiveData's own
            // instance.
            adapter.submitList(it.toMutableList())
        }
        viewModel.addDeviceSuccess.observe(viewLifecycleOwner) {
            if (it) {
                val navHostFragment =
                    this.findNavController()
                // Pops back to the device management destination and keeps it, since inclusive is
                // false, so that screen ends up on top.
                navHostFragment.popBackStack(R.id.navigation_device_management, false)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            this.showWarning(it, R.string.register_device_failed)
        }
        viewModel.saveEnable.observe(viewLifecycleOwner) {
            binding.btnSave.isEnabled = it
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
