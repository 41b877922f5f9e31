/*
 * Runs a screen that measures several health devices at once, with one widget per device hardware
 * id fed by the view model's live data. onViewCreated wires observers for errors, loading, the
 * measuring list, devices reported by the automatic scanner and the user-height request, loads the
 * device list, then follows Bluetooth state. That state drives the chain of enabling Bluetooth,
 * checking permissions and starting the scanner. Pausing stops the scanner, and onDestroyView
 * releases widgets, views and the binding; KumoService is told when measuring starts and ends.
 */
package com.obvero.rpm.ui.measure_multi.views

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentMultiMeasurementBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.services.KumoService
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.measure_multi.viewmodels.MultiMeasurementViewModel
import com.obvero.rpm.ui.measure_multi.viewmodels.UserPrepareDataState
import com.polidea.rxandroidble3.RxBleClient
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class MultiMeasurementFragment : Hilt_MultiMeasurementFragment() {

    private var _binding: FragmentMultiMeasurementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is cleared; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private val vm: MultiMeasurementViewModel by viewModels()
    /**
     * Keys are device hwids, and each value is also a child of llDatas, so a device gets one
     * widget however many list updates arrive.
     */
    private val deviceViewCached = hashMapOf<String, MeasureDeviceWidget>()

    private val requestEnableBle = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Declining shows the retry row, whose turn-on button relaunches this request; accepting
        // goes on to the permission check.
        if (it.resultCode != Activity.RESULT_OK) {
            binding.lnlRetry.visibility = View.VISIBLE
        } else {
            verifyScanPermissions()
        }
    }
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Decides by reading the granted state again rather than the result map; if
            // permissions are still missing, the alert text explains why scanning cannot proceed.
            if (BluUtils.isBlePermissionGranted(requireContext())) {
                verifyScanPermissions()
            } else {
                binding.tvAlertMessage.visibility = View.VISIBLE
                binding.tvAlertMessage.setText(R.string.bluetooth_permission_required_desc)
            }
        }

    /**
     * Whatever result code the profile screen returns, the device list is reloaded.
     */
    private var requestUserHeightData = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        vm.initDeviceList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMultiMeasurementBinding.inflate(inflater, container, false)
        requireActivity().setTitle(getString(R.string.multimeasurement))
        // ORs in the underline flag so the button's existing paint flags are kept.
        binding.btnAddDevice.paintFlags = binding.btnAddDevice.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        KumoService.enterMeasure(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.loading.observe(viewLifecycleOwner) {
            binding.loadingBar.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
        vm.measuringList.observe(viewLifecycleOwner) { devices ->
            binding.lnlNoDeviceFound.setVisibility(if (devices.isEmpty()) View.VISIBLE else View.GONE)
            binding.scrollDatas.setVisibility(if (devices.isEmpty()) View.GONE else View.VISIBLE)
            // Each item is either rebound to its cached widget or given a new one by
            // refreshDeviceData.
            devices.forEach { refreshDeviceData(it) }
        }
        vm.autopilotDevice.observe(viewLifecycleOwner) {
            // The non-null assertion expects autopilotDevice never to emit null.
            handleScanDeviceReceived(it!!)
        }

        vm.requestUserPrepareLive.observe(viewLifecycleOwner) { state ->
            if (state == UserPrepareDataState.REQUEST_USER_HEIGHT) {
                showRequireUserHeightDialog()
            }
        }

        binding.btnAddDevice.setOnClickListener {
            it.isEnabled = false
            val bundle = Bundle().apply {
                // Tells the add-device destination to move straight to adding a device.
                putBoolean("should_move_add_device", true)
            }
            findNavController().safeNavigate(R.id.action_global_navigate_to_add_device, bundle)
            it.isEnabled = true
        }
        binding.tvTurnOn.setOnClickListener {
            it.isEnabled = false
            binding.lnlRetry.visibility = View.GONE
            BluUtils.enableForResult(requestEnableBle)
            it.isEnabled = true
        }

        // The device list is requested before Bluetooth state is observed, so the state handling
        // below runs against a loaded list.
        vm.initDeviceList()
        vm.bluetoothState.observe(viewLifecycleOwner) {
            onBluetoothStageUpdate(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.measuringList.removeObservers(viewLifecycleOwner)
        vm.autopilotDevice.removeObservers(viewLifecycleOwner)
        vm.requestUserPrepareLive.removeObservers(viewLifecycleOwner)
        // Each widget clears its data before the cache and layout are emptied, so a recreated view
        // builds fresh widgets instead of reusing stale ones.
        deviceViewCached.entries.forEach {
            it.value.clearData()
        }
        deviceViewCached.clear()
        binding.llDatas.removeAllViews()
        _binding = null
        KumoService.quitMeasure(requireContext())
    }

    private fun refreshDeviceData(measuringData: DeviceMeasuringItem) {
        // For example, two updates for hwid "A": the first finds no cache entry and adds a widget,
        // the second rebinds that widget.
        val cache = deviceViewCached[measuringData.device.hwid]
        if (cache != null) {
            cache.bindData(measuringData)
        } else {
            addNewView(measuringData)
        }
    }

    private fun addNewView(measuringData: DeviceMeasuringItem) {
        val context = requireContext()
        // The view model supplies a per-device helper that the widget receives along with the
        // localized unit and the callback below.
        val hdwHelper = vm.getVMofHealthDevice(context, measuringData.device)
        val unit = localizedUnit
        val callback = object : DeviceWidgetAction {
            override fun openTutorialPage(device: HealthDevice) {
                // The tutorial key joins the DEVICE_DETAIL code, the device model and the
                // DEVICE_MEASURE code; the host activity must be a BaseActivity for the cast to
                // hold.
                val arg = TutorialArg(
                    device.model,
                    TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.DEVICE_MEASURE.code
                )
                (requireActivity() as BaseActivity).navigateToTutorial(arg)
            }

            override fun disconnectToScanAgain(item: DeviceMeasuringItem) {
                // disconnect returns the updated item or null; only a non-null item is rebound to
                // its widget.
                val newData = vm.disconnect(item)
                newData?.let { refreshDeviceData(it) }
            }

            // Stopping a measurement needs no action from this screen.
            override fun onStop(
                item: DeviceMeasuringItem,
                sessionId: Long,
                log: PatientLog?
            ) {
            }
        }
        val newView = MeasureDeviceWidget(
            context, measuringData, hdwHelper, viewLifecycleOwner, unit, callback
        )
        binding.llDatas.addView(newView)
        deviceViewCached[measuringData.device.hwid] = newView
    }

    override fun onPause() {
        super.onPause()
        // The scanner is started again only when bluetoothState next reports READY.
        vm.stopAutopilotScanner()
    }

    internal fun onBluetoothStageUpdate(stage: RxBleClient.State) {
        Timber.i("bluetooth state: $stage")
        when (stage) {
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                showError(getString(R.string.bluetooth_is_not_available_guide))
            }

            // Both location problems go through the same check, which covers the GPS switch and
            // the Bluetooth permission request.
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED,
            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                verifyScanPermissions()
            }

            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                // The scanner is stopped first, then the retry row is shown and the user is asked
                // to enable Bluetooth.
                vm.stopAutopilotScanner()
                binding.lnlRetry.visibility = View.VISIBLE
                BluUtils.enableForResult(requestEnableBle)
            }

            RxBleClient.State.READY -> {
                binding.lnlRetry.visibility = View.GONE
                startAutopilotScanner()
            }

            else -> {
            }
        }
    }

    private fun verifyScanPermissions() {
        // Where location permission is needed, GPS must be on; if it is off, a message is shown
        // and no permission request is made.
        if (CoreDeviceHelper.shouldRequestLocationPermission) {
            if (!CoreDeviceHelper.isGPSEnabled(requireContext())) {
                binding.tvAlertMessage.visibility = View.VISIBLE
                binding.tvAlertMessage.setText(R.string.gps_disabled_guide)
                return
            }
        }
        // Requests permissions only when they are missing; when all are granted nothing more
        // happens here, and scanning starts once the state reaches READY.
        if (!BluUtils.isBlePermissionGranted(requireContext())) {
            requestPermissionLauncher.launch(BluUtils.getBluetoothPermissions().toTypedArray())
        }
    }

    private fun startAutopilotScanner() {
        vm.startAutoPilotScanner(requireContext())
    }

    private fun handleScanDeviceReceived(healthDevice: HealthDevice) {
        // connectedDevice yields the item to show or null, in which case nothing changes; after
        // the refresh the widget is in the cache, so startMeasure runs on it.
        vm.connectedDevice(healthDevice)?.also { measuringItem ->
            refreshDeviceData(measuringItem)
            val view = deviceViewCached[healthDevice.hwid]
            view?.startMeasure()
        }
    }

    private fun showRequireUserHeightDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; updating opens the
        // profile screen through requestUserHeightData, whose result reloads the device list.
        SimpleAlertDialog.warning(requireContext(), getString(R.string.user_height_required_desc))
            .setCancelable(false)
            .setNegativeButton(requireContext().getString(R.string.dismiss)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().getString(R.string.update_information)) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).also {
                    it.putExtra("fragment_name", "UpdateProfileFragment")
                }
                requestUserHeightData.launch(intent)
            }
            .show()
    }

}
