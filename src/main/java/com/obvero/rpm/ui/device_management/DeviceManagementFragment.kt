/*
 * Shows the signed-in user's health devices in a list and routes to the add, scan or preview
 * screens. onCreate builds one adapter and, if the arguments carry one of the two companion flags,
 * navigates straight away. onCreateView inflates the binding, wires the two quick actions and
 * attaches the adapter. onViewCreated observes the view model's device list, and onResume re-posts
 * the user id so the list can reload. Each emission is filtered to models HardwareMapper knows,
 * sorted, and handed to the adapter, and the empty-state panel or the list body is shown
 * accordingly.
 */
package com.obvero.rpm.ui.device_management

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.databinding.FragmentDeviceManagementBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.adapter.ActiveDeviceAdapter
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import com.obvero.core.data.local.db.entity.HealthDevice
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections

@AndroidEntryPoint
class DeviceManagementFragment : Hilt_DeviceManagementFragment() {
	private var _binding: FragmentDeviceManagementBinding? = null

	/**
	 * Non-null accessor that is valid only between onCreateView and onDestroyView; using it after
	 * _binding is cleared throws.
	 */
	private val binding get() = _binding!!

	private val homeViewModel by viewModels<DeviceManagementViewModel>()

	/**
	 * Created in onCreate rather than onCreateView, so the same adapter instance is reattached by
	 * initView each time the view is recreated.
	 */
	private var adapter: ActiveDeviceAdapter? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		requireActivity().title =
			requireContext().getString(com.obvero.rpm.R.string.title_device_management)
		_binding = FragmentDeviceManagementBinding.inflate(inflater, container, false)
		binding.groupQuick.llAddDevice.setOnClickListener {
			navigateToAddDevice()
		}
		binding.groupQuick.llNearby.setOnClickListener {
			navigateToScanDevice()
		}

		initView()
		return binding.root
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never reach a
		// cleared binding through this observer.
		homeViewModel.devices.observe(viewLifecycleOwner) { allDevices ->
			updateDevicesToUI(allDevices)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		adapter = ActiveDeviceAdapter()
		// The add flag wins when both are true; missing arguments or keys read as false, so
		// neither navigation runs.
		if (arguments?.getBoolean(SHOULD_MOVE_ADD_DEVICE) == true) {
			navigateToAddDevice()
		} else if (arguments?.getBoolean(SHOULD_MOVE_SCAN_ALL_DEVICE) == true) {
			navigateToScanDevice()
		}
	}

	private fun initView() {
		// Relies on _binding being set, so it is called only after inflation in onCreateView.
		binding.rvDeviceOperation.adapter = adapter
		adapter?.setBleItemOnclick { healthDevice ->
			navigateToDevicePreview(healthDevice)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onResume() {
		super.onResume()
		homeViewModel.refreshDevices()
	}

	private fun handleEmptyDevices() {
	}

	private fun updateDevicesToUI(allDevices: List<HealthDevice>) {
		// Only devices with a known hardware mapping are shown
		val filteredDevices = allDevices.filter {
			// A device is dropped when its model has no mapping, e.g. three devices with one
			// unmapped model give two rows.
			HardwareMapper.get(it.model) != null
		}.toMutableList()

		if (filteredDevices.isEmpty()) {
			handleEmptyDevices()
			binding.lnlNoDeviceFound.visibility = View.VISIBLE
			binding.llBody.visibility = View.GONE
		} else {
			binding.lnlNoDeviceFound.visibility = View.GONE
			binding.llBody.visibility = View.VISIBLE
			val sortDevices = HealthDeviceHelper.sortDevice()
			// Sorts in place, so the list handed to the adapter below is already ordered.
			Collections.sort(filteredDevices, sortDevices)
		}
		// Runs in the empty case too, so an empty list still replaces rows from an earlier
		// emission.
		adapter?.updateDevices(filteredDevices)
	}

	private fun navigateToAddDevice() {
		findNavController().safeNavigate(com.obvero.rpm.R.id.action_navigation_home_to_navigation_connect_device)
	}

	private fun navigateToScanDevice() {
		// Fetches the activity-scoped instance, so the reset applies to state shared with other
		// fragments of the same activity before the scan screen opens.
		activityViewModels<AddDeviceShareViewModel>().value.resetProcess()
		findNavController().safeNavigate(com.obvero.rpm.R.id.action_navigation_to_scan_device)
	}


	companion object {
		const val SHOULD_MOVE_ADD_DEVICE = "should_move_add_device"
		const val SHOULD_MOVE_SCAN_ALL_DEVICE = "should_move_scan_all_device"
	}

	private fun navigateToDevicePreview(healthDevice: HealthDevice) {
		val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
			putExtra("fragment_name", "DevicePreviewFragment")
			// Both extras use plain string keys, which the receiving activity must read with the
			// same spelling.
			putExtra("device_id", healthDevice.hwid)
		}
		startActivity(intent)
	}

}
