/*
 * Shows the settings screen for one health device, named by the "device_id" extra on the host
 * activity's intent, and turns each tapped operation into a dialog, a device call or the launch of
 * another screen. onCreate builds the operation adapter and the loading dialog, then asks the view
 * model to load the device. The device observer in onCreateView creates the IDevice once and, on
 * every update, rebuilds the title, the info fields and the operation list. Connection tests,
 * interval setup and activation run on RxJava schedulers and report back on the main thread. Their
 * subscriptions go into the view model's disposables, which onDestroyView clears before dropping
 * the binding.
 */
package com.obvero.rpm.ui.device_settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.DialogMeasureIntervalBinding
import com.obvero.rpm.databinding.FragmentDeviceDetailBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

@AndroidEntryPoint
class DeviceSettingsFragment : Hilt_DeviceSettingsFragment() {

    /**
     * Backing field for the view binding: non-null only between onCreateView and onDestroyView, so
     * reading binding outside that window throws.
     */
    private var _binding: FragmentDeviceDetailBinding? = null
    private val binding get() = _binding!!

    private val vm: DeviceSettingsViewModel by viewModels()

    /**
     * Assigned in onCreate from the activity's "device_id" extra; reading it before that
     * assignment throws, so every handler that uses it depends on the extra being present.
     */
    private lateinit var hwid: String
    /**
     * Latest device emitted by the view model, null until the first emission. Operations only
     * appear once updateDeviceInfoToUI runs after this is set, which the non-null assertions in
     * the click handlers rely on.
     */
    private var mDevice: HealthDevice? = null
    /**
     * Created once from the first emitted device's model and hwid; later emissions replace mDevice
     * but never rebuild this object.
     */
    private var iDevice: IDevice? = null
    /**
     * Set when a connection test starts and reset by both of its outcomes, updateDeviceStatus and
     * handleConnectDeviceError, so taps during a pending test are ignored.
     */
    private var isTestingDeviceLock = false
    /**
     * One loading dialog shared by the loading observer, the connection test, activation and
     * interval setup; each caller overwrites its message before showing it.
     */
    lateinit var spotsDialog: android.app.AlertDialog

    var adapter: DeviceSettingMethodAdapter? = null

    /**
     * The adapter is built here rather than in onCreateView, so the same instance and click
     * handler are reattached when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        adapter = DeviceSettingMethodAdapter().apply {
            setMethodItemOnclick { method ->
                when (method) {
                    DeviceSettingMethod.ACTIVATED_DEVICE -> onSetActiveClick()
                    DeviceSettingMethod.REMOVE_DEVICE -> onRemoveDeviceClick()
                    DeviceSettingMethod.TEST_CONNECTION -> onTestConnectionClick()
                    DeviceSettingMethod.WATCH_MEASURE_INTERVAL -> showWatchMeasureInterval()
                    DeviceSettingMethod.WATCH_DEVICE_CALIBRATION -> {
                        // Start CalibrationFragment through FragmentFactoryActivity
                        val intent = Intent(requireContext(), com.obvero.rpm.ui.activity.FragmentFactoryActivity::class.java).apply {
                            putExtra("fragment_name", "CalibrationFragment")
                            putExtra("device_id", hwid)
                        }
                        startActivity(intent)
                    }
                    // These three branches go through mDevice?.let, so a tap before the device has
                    // loaded does nothing.
                    DeviceSettingMethod.DEVICE_CALIBRATION -> mDevice?.let { navigateToCalibrationScreen(it) }
                    DeviceSettingMethod.DEVICE_STEAL_SYNC -> mDevice?.let { moveToSync(it) }
                    DeviceSettingMethod.HYSTERESIS_SETTING -> mDevice?.let { showHysteresisSetting(it) }
                    else -> {}
                }
            }
        }

        spotsDialog = SpotsDialog.Builder()
            .setContext(context)
            .setTheme(com.obvero.rpm.R.style.LoadingLoginDialog)
            .build()

        // Without the extra, onCreate returns before initData, no device is ever emitted, and the
        // operation list stays empty.
        val extra = requireActivity().intent.getStringExtra("device_id") ?: return
        hwid = extra
        vm.initData(hwid)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceDetailBinding.inflate(inflater, container, false)
        binding.rvDeviceOperation.adapter = adapter

        vm.getDevice().observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // mDevice is still null only on the first non-null emission, so the device object is
            // created exactly once.
            if (mDevice == null) {
                iDevice = DeviceFactory.create(requireContext(), it.model, it.hwid)
            }
            mDevice = it
            updateActivityTitle(it)
            updateDeviceInfoToUI(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        vm.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                spotsDialog.setMessage(getString(com.obvero.rpm.R.string.loading))
                spotsDialog.show()
            } else {
                spotsDialog.dismiss()
            }
        }

        // A true value hands RESULT_OK with "is_skip_activity" back to the caller and closes the
        // screen; false is ignored.
        vm.removeDeviceSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                val intent = Intent().apply {
                    putExtra("is_skip_activity", true)
                }
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }
        }

        // Any emission shows the retry warning, whatever value it carries.
        vm.onError.observe(viewLifecycleOwner) {
            showWarning(R.string.unexpected_error_with_retry)
        }
    }

    /**
     * Sets the activity title from the device type, letting a "manual" device use its own name and
     * fall back to the type description. It then asks a BaseActivity host for the settings
     * tutorial, keyed by DEVICE_DETAIL.code + model + DEVICE_SETTING.code, so model "bpma" gives
     * DEVICE_DETAIL.code + "bpma" + DEVICE_SETTING.code.
     */
    private fun updateActivityTitle(device: HealthDevice) {
        val typeString = if (device.type == "manual") {
            device.deviceName ?: getString(
                HardwareMapper.getTypeDescription(device.type, EnvironmentHelper.isVaProduct())
            )
        } else {
            getString(
                HardwareMapper.getTypeDescription(
                    device.type,
                    EnvironmentHelper.isVaProduct()
                )
            )
        }
        requireActivity().title = typeString
        val activity = this.requireActivity()
        if (activity is com.obvero.rpm.ui.base.BaseActivity) {
            activity.showTutorial(
                true, TutorialArg(
                    model = device.model,
                    action = TutorialKey.DEVICE_DETAIL.code + device.model + TutorialKey.DEVICE_SETTING.code
                )
            )
        }
    }

    /**
     * Dismisses the loading dialog and clears the pending subscriptions before the binding is
     * nulled, the order the result callbacks depend on, since they write to binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        spotsDialog.dismiss()
        vm.disposables.clear()
        _binding = null
    }

    /**
     * Asks the device whether it can be reached, using hwid and the device's name, which must both
     * be non-null. firstOrError takes only the first emitted answer, and a source that ends
     * without one arrives as an error.
     */
    private fun testConnectToDevice() {
        if (isTestingDeviceLock) return

        iDevice ?: run {
            showWarning(R.string.unexpected_error)
            return
        }

        isTestingDeviceLock = true
        val disp = iDevice!!.isConnectible(requireContext(), hwid, mDevice!!.deviceName!!)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { b ->
                    if (b) {
                        SimpleAlertDialog.success(
                            requireActivity(),
                            com.obvero.rpm.R.string.success_check_connection
                        ).show()
                    } else {
                        SimpleAlertDialog.warning(
                            requireActivity(),
                            com.obvero.rpm.R.string.connection_to_device_failed
                        ).show()
                    }
                    updateDeviceStatus(b)
                },
                { handleConnectDeviceError(it) }
            )
        vm.disposables.add(disp)
    }

    /**
     * Picks one of three icon states. A reachable active device shows the connected icon in the
     * success color, a reachable inactive one the disconnected icon in the disabled color, and an
     * unreachable one the warning icon.
     */
    private fun updateDeviceStatus(isConnectible: Boolean) {
        isTestingDeviceLock = false
        spotsDialog.dismiss()

        if (isConnectible) {
            if (mDevice?.status == "active") {
                binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_connected)
                binding.imvDeviceIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.successColor
                    )
                )
            } else {
                binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_disconnected)
                binding.imvDeviceIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.disabledColor
                    )
                )
            }
        } else {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_warn)
            binding.imvDeviceIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.warningColor
                )
            )
        }
    }

    /**
     * Gives the same warning icon as an unreachable device and also shows the failure message, so
     * an error and a false answer look the same in the header.
     */
    private fun handleConnectDeviceError(throwable: Throwable) {
        isTestingDeviceLock = false
        spotsDialog.dismiss()
        showWarning(R.string.connection_to_device_failed)
        binding.imvDeviceIcon.setImageResource(R.drawable.ic_band_warn)
        binding.imvDeviceIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.warningColor
            )
        )
    }

    /**
     * Refills the header and rebuilds the operation list on every device emission. For example, an
     * "active" device with model "bpma", a type outside the three special ones and no auto-pilot
     * support gets TEST_CONNECTION, DEVICE_STEAL_SYNC, REMOVE_DEVICE.
     */
    private fun updateDeviceInfoToUI(device: HealthDevice) {
        binding.tvHysteresis.visibility =
            if (vm.isDeviceSupportAlwaysAutoPilot(device)) View.VISIBLE else View.GONE
        // Hysteresis is shown with an "s" suffix, so a value of 30 is formatted as "30s".
        binding.tvHysteresis.text =
            String.format(getString(R.string.hysteresis_data), "${vm.deviceHysteresis(device)}s")
        binding.tvDeviceName.text = if (device.type == "manual") {
            "byod".uppercase()
        } else {
            HealthDeviceHelper.formatDeviceShortName(device)
        }

        binding.tvHwid.text = device.hwid
        // Only "active" and "disabled" are translated; any other status string is shown as it
        // arrives.
        val status = when (device.status) {
            "active" -> getString(R.string.activated)
            "disabled" -> getString(R.string.disabled)
            else -> device.status
        }
        binding.tvDeviceStatus.text = status

        // Runs on every emission, so it replaces any icon left by a connection test.
        if (device.status == "active") {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_device_active_status)
        } else {
            binding.imvDeviceIcon.setImageResource(R.drawable.ic_device_disable_status)
        }

        // The manufacturer text is set only when non-empty and upper-cased in the default locale;
        // the type check below then decides its visibility.
        device.manufacturerData?.let {
            if (it.isNotEmpty()) {
                binding.tvManufacturerData.text = String.format(
                    getString(R.string.manufacturer_data),
                    it.uppercase(Locale.getDefault())
                )
                binding.tvManufacturerData.visibility = View.VISIBLE
            }
        }
        // Giữ lại trong danh sách hiển thị
        val itemsOperation = arrayListOf<DeviceSettingMethod>()
        if (vm.isDeviceSupportAlwaysAutoPilot(device)) {
            itemsOperation.add(DeviceSettingMethod.HYSTERESIS_SETTING)
        }
        // Activation is offered only for inactive devices, and never for "sync_glucose" devices.
        if (device.status != "active" && device.type != "sync_glucose") {
            itemsOperation.add(DeviceSettingMethod.ACTIVATED_DEVICE)
        }

        // Cloud, sync and manual devices have no connection to test, so they lose the test entry
        // and the status and manufacturer fields.
        if (device.type == "cloud_glucose" || device.type == "sync_glucose"
            || device.type == "manual"
        ) {
            binding.tvDeviceStatus.visibility = View.GONE
            binding.tvManufacturerData.visibility = View.GONE
        } else {
            itemsOperation.add(DeviceSettingMethod.TEST_CONNECTION)
            binding.tvDeviceStatus.visibility = View.VISIBLE
            binding.tvManufacturerData.visibility = View.VISIBLE
        }
        // The three watch models get the interval dialog and the watch calibration screen, and
        // showWatchMeasureInterval relies on this to cast their device to IBandDevice.
        if (device.model == "wea" || device.model == "web" ||
            device.model == "wec"
        ) {
            // Giữ lại trong danh sách hiển thị
            itemsOperation.add(DeviceSettingMethod.WATCH_MEASURE_INTERVAL)
            itemsOperation.add(DeviceSettingMethod.WATCH_DEVICE_CALIBRATION)
        }
        if (SUPPORTED_STEAL_SYNC_MODELS.contains(device.model)) {
            itemsOperation.add(DeviceSettingMethod.DEVICE_STEAL_SYNC)
        }
        if (SUPPORTED_CALIBRATION_MODELS.contains(device.model)) {
            itemsOperation.add(DeviceSettingMethod.DEVICE_CALIBRATION)
        }
        // Removal is offered for every device and is always the last entry.
        itemsOperation.add(DeviceSettingMethod.REMOVE_DEVICE)
        adapter?.updateMethod(itemsOperation)
    }

    /**
     * Opens calibration through FragmentFactoryActivity: "spo2a" and "spo2b" get the SpO2
     * calibration screen, every other model the Holter one, and the measurement starts on arrival.
     */
    private fun navigateToCalibrationScreen(device: HealthDevice) {
        val intent = Intent(requireContext(), com.obvero.rpm.ui.activity.FragmentFactoryActivity::class.java)
        
        val fragmentName = if (device.model == "spo2a" || device.model == "spo2b") {
            "MeasureSPO2CalibFragment"
        } else {
            "HolterCalibFragment"
        }
        
        intent.putExtra("fragment_name", fragmentName)
        intent.putExtra("measure_type", 8)
        intent.putExtra("device_id", device.hwid)
        intent.putExtra("auto_start", true) // Auto start measurement
        
        requireContext().startActivity(intent)
    }

    /**
     * First shows a non-cancelable warning with the device's pairing time. Only the OK button
     * opens the forced sync screen for the device's model, and the fragment name is chosen by
     * model inside that button's handler.
     */
    private fun moveToSync(device: HealthDevice) {
        val pairedAt = mDevice!!.pairedAt

        val displayPairTime = LocaleHelper.getDisplayPairTime(pairedAt)

        val message = StringHelper.format(getString(R.string.sync_stale_msg), displayPairTime)

        SimpleAlertDialog.warning(
            requireContext(), message
        ).setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                R.drawable.ic_check_white_24dp
            ) { i, _ ->
                i.dismiss()
                val intent = Intent(requireContext(), com.obvero.rpm.ui.activity.FragmentFactoryActivity::class.java)
                
                val fragmentName = when (device.model) {
                    "glucoa", "glucoc" -> {
                        "SyncContureOneHistoryFragment"
                    }
                    "thermoc" -> {
                        "SyncTemperatureFragment"
                    }
                    "bpma", "bpmb",
                    "bpmc", "bpmd" -> {
                        "SyncHistoryFragmentBp"
                    }
                    else -> ""
                }
                intent.putExtra("fragment_name", fragmentName)
                intent.putExtra("device_id", hwid)
                intent.putExtra("is_force_sync", true)
                startActivity(intent)
            }
            .setNegativeButton(
                getString(R.string.cancel),
                R.drawable.ic_close_24
            ) { i, _ ->
                i.dismiss()
            }
            .show()
    }

    /**
     * Edits the watch's measurement interval in minutes, prefilled with the stored value. Input
     * below 10 is rejected with a message built from 10, so "5" shows that message and nothing is
     * sent, while text that does not parse as an Int lands in the catch branch.
     */
    private fun showWatchMeasureInterval() {
        val inflate = requireActivity().layoutInflater
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(com.obvero.rpm.R.string.measure_interval_min))
        val viewBinding = DialogMeasureIntervalBinding.inflate(inflate, null, false)
        viewBinding.edtInterval.setInputType(InputType.TYPE_CLASS_NUMBER)
        val edtSchedule = viewBinding.edtInterval
        edtSchedule.setText(mDevice!!.measureInterval.toString())
        builder.setView(viewBinding.root)
        builder.setPositiveButton(getString(com.obvero.rpm.R.string.ok)) { dialog, _ ->
            if (edtSchedule.text != null) {
                try {
                    val measureTime = edtSchedule.text.toString().toInt()
                    if (measureTime >= 10) {
                        spotsDialog.show()
                        // The interval is written to the band first, and the view model's update
                        // only runs through andThen after the band call completes, so a failed
                        // device write never changes the stored value.
                        val disp = (iDevice!! as IBandDevice)
                            .setupMeasureInterval(measureTime)
                            .subscribeOn(Schedulers.computation())
                            .andThen(vm.updateMeasureInterval(mDevice!!.hwid, measureTime))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Toasty.success(
                                    requireContext(),
                                    com.obvero.rpm.R.string.setup_measure_interval_success
                                ).show()
                                spotsDialog.dismiss()
                            }, {
                                Toasty.error(
                                    requireContext(),
                                    com.obvero.rpm.R.string.set_measure_interval_failed
                                ).show()
                                spotsDialog.dismiss()
                            })
                        vm.disposables.add(disp)
                    } else {
                        val message = StringHelper.format(
                            getString(com.obvero.rpm.R.string.measure_time_must_higher_than),
                            10
                        )
                        Toasty.error(
                            requireContext(),
                            message
                        ).show()
                    }
                } catch (e: Exception) {
                    Toasty.error(
                        requireContext(),
                        com.obvero.rpm.R.string.measure_time_should_be_number
                    ).show()
                    spotsDialog.dismiss()
                    vm.disposables.clear()
                }
            }
        }
        builder.setNegativeButton(getString(com.obvero.rpm.R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Removing an active device needs confirmation; any other device, including one not yet
     * loaded, is removed at once.
     */
    private fun onRemoveDeviceClick() {
        val m = mDevice

        if (m?.status == "active") {
            SimpleAlertDialog.Builder(requireActivity())
                .setTitle(resources.getString(R.string.remove_active_device_title))
                .setMessage(resources.getString(R.string.remove_active_device_confirm))
                .setCancelable(false)
                .setPositiveButton(
                    resources.getString(R.string.delete),
                    R.drawable.ic_delete_24
                ) { d, _ ->
                    handleDeleteDevice()
                    d.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { d, _ -> d.dismiss() }
                .show()
        } else {
            handleDeleteDevice()
        }
    }

    private fun handleDeleteDevice() {
        // Does nothing when the device object was never created; success comes back through the
        // removeDeviceSuccess observer.
        vm.handleDeleteDevice(iDevice ?: return)
    }

    /**
     * Activates the device by its type. doOnEvent dismisses the loading dialog on both success and
     * error, and only an error shows a message here.
     */
    private fun onSetActiveClick() {
        showSetActiveDevice()
        autoDispose(
            vm.setActive(mDevice!!.type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> spotsDialog.dismiss() }
                .subscribe({
                }, {
                    showWarning(R.string.unexpected_error)
                })
        )
    }

    private fun showSetActiveDevice() {
        spotsDialog.setMessage(resources.getString(R.string.activating_device))
        spotsDialog.show()
    }

    /**
     * The loading dialog is shown before the test starts, and testConnectToDevice dismisses it
     * when the test ends.
     */
    private fun onTestConnectionClick() {
        showTestDeviceConnectionDialog()
        testConnectToDevice()
    }

    private fun showTestDeviceConnectionDialog() {
        spotsDialog.setMessage(resources.getString(R.string.testing_device_connection))
        spotsDialog.show()
    }

    /**
     * After saving, the label is rebuilt by asking the view model for the device's hysteresis
     * again rather than from the saved value.
     */
    private fun showHysteresisSetting(device: HealthDevice) {
        HysteresisInputDialogFragment.newInstance(
            hwid = hwid,
            currentHysteresis = vm.deviceHysteresis(device),
            listener = object : HysteresisInputDialogFragment.HysteresisInputCallback {
                override fun onDismiss() {
                }

                override fun onSaveSelected(value: Long) {
                    vm.updateHysteresis(device.hwid, value)
                    binding.tvHysteresis.text = String.format(
                        getString(R.string.hysteresis_data),
                        "${vm.deviceHysteresis(device)}s"
                    )
                }
            }).show(requireActivity().supportFragmentManager, HysteresisInputDialogFragment.TAG)
    }

    companion object {
        private const val IS_CALIBRATION_ENABlE = false
        const val CODE = "DeviceSettingsFragment"
        /**
         * Every model here has a matching sync screen in moveToSync's model mapping, so the two
         * lists must change together.
         */
        val SUPPORTED_STEAL_SYNC_MODELS: ArrayList<String> = arrayListOf(
            "glucoa", "glucoc",
            "thermoc", "bpma",
            "bpmb", "bpmc", "bpmd"
        )

        val SUPPORTED_CALIBRATION_MODELS: ArrayList<String> = arrayListOf()
    }
}
