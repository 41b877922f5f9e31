/*
 * Scans over Bluetooth LE for the device model held in the activity-scoped shared view model,
 * lists what it finds, registers the device the user taps, and then either reads the device's
 * stored records or returns to device management. Control runs through the screen's view model:
 * its bluetoothState drives permission and enable checks until scanDevices starts, scanResponse
 * fills the adapter, addDeviceResponse and haveLogDataResponse pick where to go next, and
 * exception feeds the warnings. The loading spinner in spotsDialog is shown on a tap and dismissed
 * on failure or when leaving for device management. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.connect_ble

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.hardware.HWAttribute
import com.obvero.core.exceptions.BondingFailedException
import com.obvero.core.exceptions.RegisterDeviceFailException
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentAddDeviceScannerBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.BLEDeviceScanAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel
import com.obvero.rpm.ui.connect_ble.viewmodels.DeviceScanViewModel.ScanStage
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.exceptions.CompositeException
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint
class DeviceScanFragment : Hilt_DeviceScanFragment() {

  private var _binding: FragmentAddDeviceScannerBinding? = null
  /**
   * Throws if read after onDestroyView has cleared _binding, so any late callback must not touch
   * the views.
   */
  private val binding get() = _binding!!

  private val vm: DeviceScanViewModel by viewModels()
  private val shareViewModel: AddDeviceShareViewModel by activityViewModels()
  /**
   * Tapping a row calls onBluetoothDevicePress with that row's HealthDevice.
   */
  private var adapter = BLEDeviceScanAdapter(::onBluetoothDevicePress)
  private var guideLineDialog: GuideLineDialogFragment? = null

  /**
   * Built on first access, which needs an attached context; onDestroyView's dismiss will build it
   * if no tap ever showed it.
   */
  private val spotsDialog: AlertDialog by lazy {
    SpotsDialog.Builder().setContext(requireContext()).setTheme(R.style.LoadingLoginDialog).build()
  }

  /**
   * An empty result map, such as a cancelled request, counts as a denial and shows the error
   * instead of scanning.
   */
  private val requestPermissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
  ) { results ->
    if (results.isNotEmpty() && results.values.all { it }) verifyScanPermissions()
    else vm.setError(getString(R.string.bluetooth_permission_denied_guide))
  }

  private val requestEnableBle =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_OK) vm.setError(getString(R.string.bluetooth_is_off))
      }

  ///////////////
  ///  EVENTS ///
  ///////////////

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAddDeviceScannerBinding.inflate(layoutInflater, container, false)

    initView()
    binding.tvRetry.setOnClickListener { restartBluetoothAndTryAgain() }

    // The guide opens on its own only when the model has a guide page and the view model has not
    // recorded a skip for that model.
    if (shouldShowDialog()) showGuideLine()

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observers are bound to the view lifecycle, so they stop before _binding is cleared and
    // cannot reach a destroyed view.
    vm.scanStage.observe(viewLifecycleOwner) { onScanStageUpdate(it) }
    vm.scanResponse.observe(viewLifecycleOwner) { onScanResultReceived(it) }
    vm.haveLogDataResponse.observe(viewLifecycleOwner) { logDataResponseReceived(it) }
    vm.addDeviceResponse.observe(viewLifecycleOwner) { onAddDeviceResponse(it) }
    vm.bluetoothState.observe(viewLifecycleOwner) { onBluetoothStageUpdate(it) }
    vm.errorMessage.observe(viewLifecycleOwner) { onErrorMessageUpdate(it) }
    vm.exception.observe(viewLifecycleOwner) { onErrorReceived(it) }
  }

  override fun onDestroyView() {
    spotsDialog.dismiss()
    hideGuideLine()
    (requireActivity() as BaseActivity).onHelpPress = null
    super.onDestroyView()
    _binding = null
  }

  /////////////////
  //   PRIVATE   //
  /////////////////

  private fun initView() {
    binding.rvDiscoveredDevices.setHasFixedSize(true)
    binding.rvDiscoveredDevices.layoutManager = LinearLayoutManager(requireContext())
    binding.rvDiscoveredDevices.adapter = adapter
    // The help button opens the guide only for models whose hardware entry has a guide page.
    if (haveGuidePage()) (requireActivity() as BaseActivity).onHelpPress = { showGuideLine() } else
        (requireActivity() as BaseActivity).onHelpPress = null
  }

  private fun haveGuidePage(): Boolean {
    // A model with no hardware entry counts as having no guide.
    val hardware = HardwareMapper[shareViewModel.deviceModel] ?: return false
    return hardware.guideLinePage.isNotEmpty()
  }

  private fun shouldShowDialog(): Boolean {
    return if (!haveGuidePage()) false
    else vm.isSkipConnectGuide(shareViewModel.deviceModel).not()
  }

  private fun showGuideLine() {
    // The !! throws on a null model; both callers get here only after haveGuidePage returned true.
    guideLineDialog = GuideLineDialogFragment.newInstance(shareViewModel.deviceModel!!)
    guideLineDialog?.show(requireActivity().supportFragmentManager, GuideLineDialogFragment.TAG)
  }

  private fun hideGuideLine() {
    // When the activity itself goes (rotation, finish), the guide is gone before this view, and
    // dismissing a fragment that is no longer added throws.
    if (guideLineDialog?.isAdded == true) guideLineDialog?.dismiss()
  }

  // START SCAN
  private fun onBluetoothStageUpdate(stage: RxBleClient.State) {
    Timber.i("bluetooth state: $stage")
    // READY starts the scan right away; both location states go through verifyScanPermissions,
    // which may report disabled GPS or request permissions first.
    when (stage) {
      RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> showError(getString(R.string.bluetooth_is_not_available_guide))
      RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED, RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> verifyScanPermissions()
      RxBleClient.State.BLUETOOTH_NOT_ENABLED -> requestEnableBle()
      RxBleClient.State.READY -> vm.scanDevices(shareViewModel.deviceModel)
    }
  }

  private fun requestEnableBle() {
    // An enable failure becomes an error message and the stream completes, so the error never
    // reaches the subscriber.
    autoDispose(BluUtils.enableForResult(this)
        .doOnError { vm.setError(getString(R.string.bluetooth_is_off)) }
        .onErrorComplete()
        .subscribe {})
  }

  private fun onScanStageUpdate(scanStage: ScanStage) {
    when (scanStage) {
      ScanStage.STOP -> {
        binding.lnlRetry.isVisible = false
        // isInvisible keeps the progress bar's space in the layout, while isVisible = false
        // removes the retry row entirely.
        binding.pbScanning.isInvisible = true
        binding.rvDiscoveredDevices.isVisible = true
      }
      ScanStage.SCANNING -> {
        binding.lnlRetry.isVisible = false
        binding.pbScanning.isVisible = true
        binding.rvDiscoveredDevices.isVisible = true
      }
      ScanStage.ERROR -> {
        binding.lnlRetry.isVisible = true
        binding.pbScanning.isInvisible = true
        binding.rvDiscoveredDevices.isVisible = false
        // Only the ERROR stage shows the retry row and the dialog that offers diagnostics.
        showScanErrorDialog()
      }
      ScanStage.INIT -> {
        binding.lnlRetry.isVisible = false
        binding.pbScanning.isInvisible = true
        binding.rvDiscoveredDevices.isVisible = false
      }
    }
  }

  private fun onErrorMessageUpdate(message: String?) {
    if (message.isNullOrBlank()) return
    binding.tvErrorMessage.text = message
  }
  // => END scan

  // START TRY-CONNECT
  private fun onAddDeviceResponse(response: Response<RegisterDeviceResponse>) {
    // A successful HTTP response alone is not enough; without a device chosen by a tap, the
    // response is handled as an error.
    if (response.isSuccessful && vm.selectedDevice != null) {
      val selectedDevice = vm.selectedDevice!!
      val hardware = HardwareMapper[selectedDevice.model] ?: return
      // SYNC_IMMEDIATE devices keep the spinner up and read their log; the result comes back
      // through haveLogDataResponse to logDataResponseReceived.
      if (hardware.getAttributes().contains(HWAttribute.SYNC_IMMEDIATE)) {
        val device = DeviceFactory.create(
            requireContext(), selectedDevice.model, selectedDevice.hwid
        )!!
        vm.readLogData(device, selectedDevice)
      } else {
        spotsDialog.dismiss()
        val navController = Navigation.findNavController(binding.root)
        // With inclusive false, device management stays on top of the stack, and the PPG
        // calibration screen is pushed from there.
        navController.popBackStack(
            R.id.navigation_device_management, false
        )
        if (hardware.getAttributes().contains(HWAttribute.PPG)) {
          CalibrationFragment.navigate(navController, selectedDevice)
        }
      }
    } else {
      // A missing error body gives null, so onErrorReceived only dismisses the spinner.
      onErrorReceived(response.errorBody()?.toThrowable())
    }
  }

  private fun onErrorReceived(throwable: Throwable?) {
    spotsDialog.dismiss()
    if (throwable == null) return

    // Only the last inner exception is checked, so a bonding failure that is not last falls
    // through to the checks below.
    if (throwable is CompositeException &&
            throwable.exceptions.last() is BondingFailedException
    ) {
      showWarning(R.string.cannot_pair_device)
      return
    }

    // This one disconnect status gets its own adapter-error warning; other disconnects fall into
    // the generic branch.
    if (throwable is BleDisconnectedException
            && throwable.state == 257
    ) {
      showWarning(R.string.bluetooth_adapter_error)
    } else if (throwable is RegisterDeviceFailException) {
      showWarning(R.string.register_device_failed)
    } else {
      Timber.w(throwable, "Connection to device could not be established")
      showWarning(throwable, R.string.cannot_connect_device)
    }
  }

  /**
   * Null emissions are ignored; each found device is added to the list and closes the guide.
   */
  private fun onScanResultReceived(device: HealthDevice?) =
      device?.let { adapter.updateDataSet(it); hideGuideLine() }
  // => END TRY-CONNECT

  private fun restartBluetoothAndTryAgain() {
    // Puts the screen into its scanning look at once, before enabling Bluetooth feeds a new state
    // back through the view model.
    binding.lnlRetry.isVisible = false
    binding.pbScanning.isVisible = true
    binding.rvDiscoveredDevices.isVisible = true

    // Resets the view model's retry count so a manual retry does not inherit attempts from the
    // failed run.
    vm.resetRetryCount()

    requestEnableBle()
  }

  private fun verifyScanPermissions() {
    // GPS is required only when the platform helper says location permission is needed; if it is
    // off, the error appears and permissions are not requested.
    if (CoreDeviceHelper.shouldRequestLocationPermission &&
        !CoreDeviceHelper.isGPSEnabled(requireContext())
    ) {
      vm.setError(getString(R.string.gps_disabled_guide))
    } else if (BluUtils.isBlePermissionGranted(requireContext())) {
      vm.scanDevices(shareViewModel.deviceModel)
    } else {
      // The permission callback re-enters verifyScanPermissions only when every permission was
      // granted; a denial shows the error with its retry instead of requesting again.
      requestPermissionLauncher.launch(BluUtils.getBluetoothPermissions().toTypedArray())
    }
  }

  private fun showScanErrorDialog() {
    hideGuideLine()
    Timber.i("show scan error dialog")
    SimpleAlertDialog.error(
        requireContext(), message = getString(R.string.scan_bluetooth_devices_error)
    ).setPositiveButton(
        getString(R.string.diagnostic)
    ) { dialog, _ ->
      dialog.dismiss()
      // The diagnostic button leads to the permissions screen to find what blocked scanning.
      PermissionsFragment.navigate(findNavController())
    }.show()
  }

  private fun registerDevice(healthDevice: HealthDevice) {
    val device = DeviceFactory.create(requireContext(), healthDevice.model, healthDevice.hwid)
    // A null from the factory means this model has no supported driver, so registration is never
    // attempted.
    if (device == null) {
      spotsDialog.dismiss()
      showWarning(R.string.not_supported_ble_device)
    } else {
      vm.registerDevice(healthDevice, device)
    }
  }

  ///////////////
  //  EXPORTS  //
  ///////////////

  // ITEM CLICK
  private fun onBluetoothDevicePress(healthDevice: HealthDevice) {
    // The spinner shows and the scan stops before registration, so the list does not keep changing
    // while the device is being added.
    spotsDialog.setMessage(resources.getString(R.string.connecting_to_device))
    spotsDialog.show()
    vm.stopScanDevices()
    registerDevice(healthDevice)
  }

  private fun logDataResponseReceived(data: Pair<HealthDevice, Any>?) {
    data ?: return

    val device = data.first
    val record = data.second
    // have history
    if (record is List<*> && record.size > 0) {
      // The message shows the current time, formatted as the pairing time.
      val time = LocaleHelper.getDisplayPairTime(System.currentTimeMillis())
      SimpleAlertDialog.warning(
          requireContext(), StringHelper.format(getString(R.string.old_data_detected), time)
      ).setCancelable(false).setPositiveButton(
          getString(R.string.ok), R.drawable.ic_check_white_24dp
      ) { dialog, _ ->
        dialog.dismiss()
        syncDeviceHistory(device, record)
      }.setNegativeButton(
          getString(R.string.skip), R.drawable.ic_close_24
      ) { dialog, _ ->
        dialog.dismiss()
        skipSyncHistory(device)
      }.show()
    } else {
      findNavController().popBackStack(
          R.id.navigation_device_management, false
      )
    }
  }

  private fun skipSyncHistory(device: HealthDevice) {
    // The skip flag is stored under the device's hwid.
    vm.storeSkipStaleFlag(device.hwid)
    findNavController().popBackStack(R.id.navigation_device_management, false)
  }

  private fun syncDeviceHistory(device: HealthDevice, record: Any?) {
    val navController = Navigation.findNavController(binding.root)
    navController.popBackStack(
        R.id.navigation_device_management, false
    )
    // Only these two type strings open a sync screen; any other type just returns to device
    // management.
    if (device.type == "physical_glucose") {
      SyncContureOneHistoryFragment.navigate(navController, device, record as List<*>)
    } else if (device.type == "thermo") {
      SyncForaIr20Fragment.navigate(navController, device, record as List<*>)
    }
  }
}
