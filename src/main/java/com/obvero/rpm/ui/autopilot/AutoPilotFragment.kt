/*
 * Runs the auto-pilot measuring screen. When the view is created, it starts the measuring service
 * and observes the view model's active devices, Bluetooth state, scan results, scan errors and
 * clock warnings. Bluetooth state drives a chain of steps: GPS and permission checks, a request to
 * enable Bluetooth, then a scan. Each scanned device that is not yet done opens a measurement
 * activity, and that activity's result marks the device done and splits the devices again into a
 * pending list and a done list. onResume routes by auth state, and onPause dismisses the held
 * dialog and stops scanning.
 */
package com.obvero.rpm.ui.autopilot

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.annimon.stream.Stream
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentAutoPilotBinding
import com.obvero.rpm.helper.CustomizedDialog
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.services.KumoService
import com.obvero.rpm.ui.adapter.AutoPilotDeviceAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity
import com.polidea.rxandroidble3.RxBleClient
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

@AndroidEntryPoint
class AutoPilotFragment : Hilt_AutoPilotFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so observers are tied to viewLifecycleOwner.
     */
    private var _binding: FragmentAutoPilotBinding? = null
    /**
     * Pending devices. Both adapters are built in onCreate, which runs before onCreateView calls
     * configLayout; configLayout uses safe calls, so a null adapter would leave its list empty.
     */
    private var adapter: AutoPilotDeviceAdapter? = null
    /**
     * Devices already measured in this session, shown with AdapterMode.DISABLED.
     */
    private var doneAdapter: AutoPilotDeviceAdapter? = null

    /**
     * Reloaded from the "_hide_ap_tut" preference on each resume.
     */
    private var isHideTutorial = false
    /**
     * Holds whichever dialog is showing, either the tutorial or the consent warning, so onPause
     * can dismiss it and onResume avoids stacking a second tutorial.
     */
    private var mDialog: Dialog? = null
    /**
     * Kept so reConfigDevices can split the last emitted list again without waiting for a new
     * emission.
     */
    private var mActiveDevicesLiveData: LiveData<List<HealthDevice>>? = null
    private var isTutorialShowed = false

    private val binding get() = _binding!!
    internal val vm: AutoPilotViewModel by viewModels()

    /**
     * enterMeasure runs once per view creation and is paired with quitMeasure in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAutoPilotBinding.inflate(inflater, container, false)
        configToolbar()
        configLayout()

        // bind Auto-pilot service
        KumoService.enterMeasure(requireContext())

        return binding.root
    }

    /**
     * The binding is released so views are not held after they are destroyed; the measuring
     * service is stopped here to match enterMeasure.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // stop auto-pilot service
        KumoService.quitMeasure(requireContext())
    }

    /**
     * Writes the value 5 under "force_foreground" off the main thread; onErrorComplete swallows
     * any failure, so a failed write goes unnoticed.
     */
    private fun enableForegroundService() {
        Completable.fromCallable {
            // enable force starting foreground service
            sharedPrefs.put("force_foreground", 5)
        }.subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }


    private fun showTutorialDialog() {
        isHideTutorial = false
        // Stored in mDialog so onPause dismisses it and the null check in onResume prevents a
        // duplicate.
        mDialog = CustomizedDialog.autoPilotHelp(requireActivity(), sharedPrefs)
        mDialog?.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the adapters outlive view re-creation and are
        // reattached in configLayout.
        adapter = AutoPilotDeviceAdapter(requireContext())
        doneAdapter = AutoPilotDeviceAdapter(requireContext(), AutoPilotDeviceAdapter.AdapterMode.DISABLED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission replaces both lists through setupDevices.
        mActiveDevicesLiveData = vm.loadUserActiveDevices(userAuth.userId())
        mActiveDevicesLiveData?.observe(viewLifecycleOwner) { devices ->
            setupDevices(devices)
        }

        // listen system time changed and warming
        vm.flagShowAdjustTimeWarming.observe(viewLifecycleOwner) { time ->
            if (time != 0L) {
                // The callback is only ever invoked with true, from the positive button, which
                // opens the system date settings; a time of 0 means no warning.
                showAdjustTimeWarming(time) {
                    if (it) startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
            }
        }

        // time remaining
        vm.timerLive.observe(viewLifecycleOwner) { time -> binding.tvDuration.text = StringHelper.formatDurationShort(time) }

        // listen bluetooth scanning status
        vm.isBLEScanning.observe(viewLifecycleOwner) { binding.cvTop.visibility = if (it) View.VISIBLE else View.GONE}
        // While a scan is still running, the error only means no registered device was found yet,
        // so scanning restarts; otherwise a generic scan error is shown.
        vm.scanError.observe(viewLifecycleOwner) {
            binding.tvAlertMessage.visibility = View.VISIBLE
            if (vm.isBLEScanning.value == true) {
                binding.tvAlertMessage.setText(R.string.no_registered_ble_device_found)
                // Continuing scan for other BLE devices
                startScan()
            } else binding.tvAlertMessage.setText(R.string.scan_bluetooth_devices_error)
        }
        // Every scanned device goes through handleScanDeviceReceived, which may open a measurement
        // at once.
        vm.deviceScanned.observe(viewLifecycleOwner) { handleScanDeviceReceived(it) }
        vm.bluetoothState.observe(viewLifecycleOwner) { onBluetoothStageUpdate(it) }
    }

    /**
     * Maps each RxBleClient state to the next step; only READY leads to startScan.
     */
    internal fun onBluetoothStageUpdate(stage: RxBleClient.State) {
        Timber.i("bluetooth state: $stage")
        when (stage) {
            // Cannot use bluetooth in this device
            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> showError(getString(R.string.bluetooth_is_not_available_guide))

            // Ensure and request location service enabled and bluetooth permission
            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED, RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> verifyScanPermissions()

            // Cannot connect to bluetooth, ask user confirm enable
            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                // Scanning stops before Bluetooth is requested, and the retry row stays visible so
                // the user can try again if they decline.
                vm.handleStopScan()
                binding.lnlRetry.visibility = View.VISIBLE
                BluUtils.enableForResult(requestEnableBle)
            }

            // Start Ble scanning
            RxBleClient.State.READY -> {
                binding.lnlRetry.visibility = View.GONE
                startScan()
            }
        }
    }

    /**
     * GPS is checked first: when location permission applies and GPS is off, only a guide is shown
     * and nothing is requested or scanned. Already-granted permissions scan directly through the
     * view model, skipping startScan's Bluetooth check.
     */
    private fun verifyScanPermissions() {
        // Ensure GPS ON
        if (CoreDeviceHelper.shouldRequestLocationPermission && !CoreDeviceHelper.isGPSEnabled(requireContext())) {
            binding.tvAlertMessage.visibility = View.VISIBLE
            binding.tvAlertMessage.setText(R.string.gps_disabled_guide)
            return
        }

        // Request bluetooth permission
        if (!BluUtils.isBlePermissionGranted(requireContext())) {
            // The result arrives in requestPermissionLauncher.
            requestPermissionLauncher.launch(BluUtils.getBluetoothPermissions().toTypedArray())
        } else {
            vm.scanBleDevices(requireContext())
        }
    }

    override fun onResume() {
        // Routing runs before super.onResume; auth states not listed here do nothing.
        when (userAuth.getAuthState()) {

            UserAuthState.LOGIN_SUCCESS_STATE -> {
                val intent = Intent(requireContext(), LoadingInformationActivity::class.java)
                requireContext().startActivity(intent)
            }

            UserAuthState.UNKNOWN_STATE, UserAuthState.EMPTY_LOGIN_STATE -> {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                requireContext().startActivity(intent)
            }

            UserAuthState.SYNC_SUCCESS_STATE -> {
                if (userAuth.isConsentPending()) {
                    // With consent pending, no scan is started; the dialog cannot be cancelled,
                    // and OK finishes the host activity.
                    binding.animLottie.pauseAnimation()
                    mDialog = SimpleAlertDialog.warning(requireContext(), R.string.require_sign_consent_form_msg)
                        .setCancelable(false)
                        .setTitle(getString(R.string.application_alert))
                        .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }.show()
                } else {
                    isHideTutorial = sharedPrefs.getBoolean("_hide_ap_tut")
                    // The tutorial shows only when the preference is unset and no dialog is held;
                    // because onPause clears mDialog, it can return on each resume.
                    if (!isHideTutorial && mDialog == null) {
                        // Display auto-pilot training form
                        showTutorialDialog()
                        isTutorialShowed = true
                    }
                    // Clears earlier scan results before the environment check restarts detection.
                    adapter?.resetScanResults()
                    //Start detecting device
                    vm.checkEnv()
                }

            }
        }

        super.onResume()
    }

    /**
     * Used after a measurement finishes, so the newly done device moves to the done list.
     */
    private fun reConfigDevices() {
        mActiveDevicesLiveData?.value?.let { setupDevices(it) }
    }

    /**
     * Keeps devices that support auto-pilot and whose status is exactly "active", then splits them
     * by whether their hwid is in the done set. Example: three such devices, one done, gives two
     * pending and one done, and both labels show. count always equals pending plus done.
     */
    private fun setupDevices(devices: List<HealthDevice>?) {
        val healthDevices = ArrayList<HealthDevice>()
        val doneDevices = ArrayList<HealthDevice>()
        val count = AtomicInteger()

        devices?.let {
            Stream.of(it)
                .filter {
                    HealthDeviceHelper.isDeviceSupportAutoPilot(it) && (it.status == "active")
                }
                .forEach {
                    count.getAndIncrement()

                    if (vm.getDoneDevices().contains(it.hwid)) doneDevices.add(it)
                    else healthDevices.add(it)
                }
        }

        binding.lnlNoDeviceFound.visibility = if (count.get() == 0) View.VISIBLE else View.GONE
        binding.mainView.visibility = if (count.get() > 0) View.VISIBLE else View.GONE
        binding.tvAddedDevicesLabel.visibility = if (healthDevices.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDoneDevicesLabel.visibility = if (doneDevices.isEmpty()) View.GONE else View.VISIBLE

        // With no matching devices, the adapters are not updated and keep their previous contents
        // behind the hidden main view.
        if (count.get() == 0) {
            return
        }
        adapter?.updateDevices(healthDevices)
        doneAdapter?.updateDevices(doneDevices)

        // Finishes once nothing is pending and the view model reports a done device; an empty
        // device list returns earlier and never gets here.
        if ((healthDevices.size == 0) && vm.hasDeviceDone) {
            doAfterMeasureCompleted()
        }
    }

    private fun doAfterMeasureCompleted() {
        Toasty.success(requireContext(), R.string.autopilot_finished, Toast.LENGTH_LONG).show()
        // Leaves the screen the same way the close button does.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onPause() {
        // The dialog is dismissed and its reference dropped, so the tutorial check in onResume can
        // run again.
        CoreLoadingDialog.dismiss(mDialog)
        mDialog = null
        // Stops scanning so it does not keep running while the screen is paused.
        vm.handleStopScan()
        super.onPause()
    }

    private fun configToolbar() {
        val activity = (requireActivity() as AppCompatActivity)
        // Requires an AppCompatActivity host with a support action bar; the !! throws otherwise.
        val actionBar = activity.supportActionBar!!
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM)
        // Set up custom screen title
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.toolbar_autopilot)
        actionBar.elevation = 0f
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        val actionBarTitle = actionBar.customView.findViewById<TextView>(R.id.toolbar_title)!!
        actionBarTitle.setText(R.string.autopilot)

        // The tutorial hint is only shown when the host is a BaseActivity.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true, TutorialArg(null, TutorialKey.AUTO_PILOT.code))
        }
    }

    private fun redirectToMeasure(device: HealthDevice?) {
        // A null device is ignored.
        if (device == null) return
        // The measurement starts and finishes on its own; its result comes back through
        // saveMeasureActivityIntent.
        val intent = AutoPilotIntentBuilder.create(
            context = requireContext(),
            device = device,
            autoStart = true,
            autoFinish = true
        )
        saveMeasureActivityIntent.launch(intent)
        enableForegroundService()
    }

    /**
     * Both lists register the same click handler, so tapping a device in either list opens a
     * measurement for it.
     */
    private fun configLayout() {
        binding.tvAlertMessage.visibility = View.GONE

        // config active devices list
        adapter?.setOnItemClick {
            redirectToMeasure(it)
        }
        binding.rcvDevices.adapter = adapter

        // config done devices list
        doneAdapter?.setOnItemClick {
            redirectToMeasure(it)
        }
        binding.rcvDoneDevices.adapter = doneAdapter

        // turn on bluetooth
        binding.tvTurnOn.setOnClickListener {
            binding.lnlRetry.visibility = View.GONE
            BluUtils.enableForResult(requestEnableBle)
        }

        // close button
        binding.btnClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

    }

    /**
     * ** Scan for bluetooth devices ***
     */
    private fun startScan() {
        // A fresh client reads the current state; when Bluetooth is off, enabling is requested
        // instead of scanning.
        val bleClient = RxBleClient.create(requireContext())
        val state = bleClient.state
        if (state == RxBleClient.State.BLUETOOTH_NOT_ENABLED) {
            BluUtils.enableForResult(requestEnableBle)
            return
        }

        vm.scanBleDevices(requireContext())
    }

    private fun handleScanDeviceReceived(healthDevice: HealthDevice) {
        binding.tvAlertMessage.visibility = View.GONE
        // Done devices are skipped so a device that keeps advertising does not open a second
        // measurement.
        if (vm.isDeviceDone(healthDevice)) return

        redirectToMeasure(healthDevice)
    }

    /**
     * ** UI Response events ***
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Permission is checked again instead of reading the result map; a denial shows a message
        // and offers no retry.
        if (BluUtils.isBlePermissionGranted(requireContext())) {
            startScan()
        } else {
            binding.tvAlertMessage.visibility = View.VISIBLE
            binding.tvAlertMessage.setText(R.string.bluetooth_permission_required_desc)
        }
    }

    private val requestEnableBle = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A decline shows the retry row; acceptance scans straight away through the view model.
        if (it.resultCode != Activity.RESULT_OK) {
            binding.lnlRetry.visibility = View.VISIBLE
        } else {
            vm.scanBleDevices(requireContext())
        }
    }

    private val saveMeasureActivityIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result with data and a "device_id" extra counts; session_id falls back to 0
        // when it is missing.
        if ((it.resultCode != Activity.RESULT_OK) || (it.data == null)) return@registerForActivityResult
        val deviceId: String = it.data!!.getStringExtra("device_id") ?: return@registerForActivityResult
        val sessionId: Long = it.data!!.getLongExtra("session_id", 0)

        vm.addDoneDevice(deviceId, sessionId)
        binding.tvDoneDevicesLabel.visibility = View.VISIBLE
        // Splitting again can reach doAfterMeasureCompleted; for example, when the last pending
        // device returns OK, the pending list becomes empty.
        reConfigDevices()

    }

    private fun showAdjustTimeWarming(time: Long, callback: (Boolean) -> Unit) {
        // The dialog cannot be cancelled and has only a positive button; the time is formatted
        // into the message.
        SimpleAlertDialog.warning(requireContext(), getString(R.string.application_message_dialog_title))
            .setMessage(StringHelper.format(getString(R.string.local_time_wrong_msg), DateTimeHelper.convertToTimeString(time)))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.adjust_data_time), null, fun(dialog: DialogInterface, _: Int) {
                dialog.dismiss()
                callback(true)
            }).create().show()
    }

}
