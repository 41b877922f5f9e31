/*
 * Hosts the home screen: a feature grid, a device list with per-device countdowns, and optional
 * hotline and special-feature cards. It all runs off the activity-scoped HomeViewModel.
 * onCreateView builds the views from current data, and onViewCreated subscribes to the view model
 * for updates. Timers, the autopilot activity result and LiveData pushes all meet in
 * updateTimeRemainOf, which refreshes one device row. Autopilot scanning and the Bluetooth
 * receiver run only between onResume and onPause, and start only when the user info is ready and
 * always-on autopilot is supported.
 */
package com.obvero.rpm.ui.home

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentHomeBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.autopilot.AutoPilotIntentBuilder
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity
import com.obvero.vpnrt.data.model.PPPMessageModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * LiveData state.
     */
    private val vm: HomeViewModel by activityViewModels()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Created in onCreate rather than onCreateView, so it and its click handler outlive view
     * recreation.
     */
    private lateinit var deviceAdapter: HomeDeviceAdapter

    /**
     * One slot shared by the empty-device, time-warning and any other dialog; each new dialog
     * dismisses the previous one before replacing it.
     */
    private var mDialog: SimpleAlertDialog? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null assertion.
     */
    private val binding get() = _binding!!

    private var detectedDeviceAlert: DismissSupportedDeviceToast? = null
    private var adapter: HomeFeatureAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tapped device row launches the autopilot measure screen for that device's
        // HealthDevice.
        deviceAdapter = HomeDeviceAdapter()
        deviceAdapter.setOnItemClick { item ->
            navigateToMeasureScreen(item.device)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated and populated before returning, so initView reads the current feature list
        // before any observer is attached.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        initVaHotline()
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // re-added on the next onViewCreated.
        vm.featuresLiveData.observe(viewLifecycleOwner, ::updateFeatureToUI)
        vm.isEmptyDevice.observe(viewLifecycleOwner, {
            // The view model reports devices now exist, so any open dialog in the shared slot is
            // closed.
            if (!it)
                mDialog?.dismiss()
        })
        vm.flagShowAdjustTimeWarming.observe(viewLifecycleOwner, { value ->
            if (value != 0L) {
                showAdjustTimeWarming(value, {
                    // The callback is only ever invoked with true by the single positive button,
                    // which opens the system date settings.
                    if (it) startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                })
            }
        })
        vm.autopilotDevice.observe(viewLifecycleOwner, {
            // Opens the measure screen for the device and rebuilds its row timer from a freshly
            // computed remaining time.
            navigateToMeasureScreen(it)
            updateTimeRemainOf(it.hwid, true)
        })

        vm.flagFoundSupportedDevice.observe(viewLifecycleOwner) {
            val hardwareType = it.type
            val isVaProduct = EnvironmentHelper.isVaProduct()

            val typeDescription =
                getString(HardwareMapper.getTypeDescription(hardwareType, isVaProduct))

            val model = HardwareMapper.get(it.model)

            // Unknown models show no toast at all.
            if (model == null) return@observe
            val image = model.image

            // Hides any earlier toast first so at most one detected-device toast is visible; its
            // action opens device management in scan mode.
            detectedDeviceAlert?.hide()
            detectedDeviceAlert = DismissSupportedDeviceToast(requireActivity(),
                message = typeDescription,
                image = image,
                action = {
                    navigateToScanNearby()
                })
            detectedDeviceAlert?.show()
        }
        vm.isDmpReady.observe(viewLifecycleOwner) {
            // Overrides the initial visibility set by initVaHotline from
            // EnvironmentHelper.isSupportDMP().
            binding.grSpecial.cardviewDmp.visibility = if (it) View.VISIBLE else View.GONE
        }

        vm.isScanning.observe(viewLifecycleOwner, {
            binding.grSpecial.animAutopilotScanning.visibility = if (it) View.VISIBLE else View.GONE
            binding.grSpecial.ivAutopilot.visibility = if (it) View.GONE else View.VISIBLE
        })

        // Each emission builds new items, each with its own started timer; timers from the
        // previous emission are not cancelled here.
        vm.loadUserActiveDevices().observe(viewLifecycleOwner, { data ->
            val items = data.map { device ->
                val remainTime = vm.remainTimeOf(device.hwid, device.model!!)
                // Ticks about once a second until remainTime elapses; a remainTime of zero or less
                // fires onFinish right away.
                val timer = object : CountDownTimer(remainTime, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // With reloadTimer true, the first tick replaces this timer with a new one
                        // whose ticks pass false, so later ticks only refresh the row.
                        updateTimeRemainOf(device.hwid, true)
                    }

                    override fun onFinish() {
                        updateTimeRemainOf(device.hwid, false)
                    }
                }
                timer.start()
                HomeDeviceViewItem(device, timer, remainTime)
            }

            // Span count follows the device count, capped at 3: five devices give 3 columns, two
            // give 2, and none gives 1.
            if (items.size >= 3)
                (binding.rcvDevices.layoutManager as GridLayoutManager).spanCount = 3
            else {
                if (items.size > 0)
                    (binding.rcvDevices.layoutManager as GridLayoutManager).spanCount = items.size
                else (binding.rcvDevices.layoutManager as GridLayoutManager).spanCount = 1
            }
            deviceAdapter.updateDevices(items)
        })
    }

    /**
     * Does nothing if the adapter holds no row for the hwid. Otherwise it recomputes the remaining
     * time from the view model and redraws that row.
     */
    private fun updateTimeRemainOf(hwid: String, reloadTimer: Boolean) {
        val data = deviceAdapter.getItem(hwid)
        data ?: return
        val position = deviceAdapter.getItemIndex(hwid)
        // The model is force-unwrapped; a device row with a null model throws here.
        val remainTime = vm.remainTimeOf(hwid, data.device.model!!)
        data.remainTimeInMilliseconds = remainTime

        deviceAdapter.notifyItemChanged(position)
        if (reloadTimer) {
            // Cancels the old timer before replacing it, so only one timer per row keeps calling
            // back.
            data.timer.cancel()
            // The replacement runs for the newly computed remaining time and only refreshes the
            // row. It never reloads again, since onTick and onFinish both pass false.
            data.timer = object : CountDownTimer(remainTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    updateTimeRemainOf(hwid, false)
                }

                override fun onFinish() {
                    updateTimeRemainOf(hwid, false)
                }

            }
            data.timer.start()
        }
    }

    override fun onResume() {
        super.onResume()

        // Until user info is ready, nothing in onResume runs: no environment check, no scanner and
        // no receiver registration.
        if (!userAuth.isUserInfoReady()) {
            return
        }

        vm.checkEnv()
        if (vm.supportAlwaysOnAutopilot) {

            // Scanning starts at once only if Bluetooth is already on; otherwise btReceiver starts
            // it when the adapter reports STATE_ON.
            if (BluUtils.isEnabled(requireContext())) startAutopilotScanner()

            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            // Exported so the system Bluetooth state broadcast can reach it; the matching
            // unregister happens in onPause.
            ContextCompat.registerReceiver(
                requireContext(), btReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onPause() {
        super.onPause()
        detectedDeviceAlert?.hide()
        vm.stopAutopilotScanner()
        // unregisterReceiver throws if the receiver was never registered, which happens when
        // onResume returned early or autopilot was unsupported; that exception is swallowed.
        try {
            requireContext().unregisterReceiver(btReceiver)
        } catch (e: Exception) {

        }
    }

    private val btReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // A missing state extra falls back to Int.MIN_VALUE, which matches no branch.
                // STATE_TURNING_ON is ignored, so scanning only starts once the adapter is fully
                // on.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE
                )) {
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                        vm.stopAutopilotScanner()
                    }
                    BluetoothAdapter.STATE_ON -> {
                        startAutopilotScanner()

                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val autopilotLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // Only an OK result carrying a device_id string refreshes that device's row and
                // restarts its timer.
                val deviceId = result.data?.getStringExtra("device_id")
                deviceId?.let { updateTimeRemainOf(it, true) }
            }
        }

    private fun startAutopilotScanner() {
        vm.startAutoPilotScanner(requireContext())
    }

    private fun navigateToMeasureScreen(device: HealthDevice) {
        // Builds the autopilot intent with autoStart and autoFinish set, then launches it through
        // autopilotLauncher so the result comes back above.
        val intent = AutoPilotIntentBuilder.create(
            requireContext(), device, autoStart = true, autoFinish = true
        )
        return autopilotLauncher.launch(intent)
    }

    private fun initVaHotline() {
        val isVaProduct = EnvironmentHelper.isVaProduct()
        // The bottom hotline bar is shown only for the VA product.
        binding.llVaBottomBar.root.visibility = if (isVaProduct) View.VISIBLE else View.GONE
        binding.grSpecial.cardviewDmp.visibility =
            if (!EnvironmentHelper.isSupportDMP()) View.GONE else View.VISIBLE

        binding.llVaBottomBar.btnCall.setOnClickListener {
            // Disabled only while the dialog is built. The button is re-enabled as soon as the
            // call chain returns, not when the dialog closes.
            it.isEnabled = false
            SimpleAlertDialog.warning(
                requireContext(), R.string.confirm_call_va_hotline
            ).setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()
                    val hotline = getString(R.string.hotline_va_phone)
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. The catch covers devices with no app to handle it.
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL, Uri.fromParts("tel", hotline, null)
                            )
                        )
                    } catch (e: Exception) {
                        Timber.i("Can not move to Dialer app")
                    }
                }.show()
            it.isEnabled = true
        }

        binding.llVaBottomBar.btnSms.setOnClickListener {
            it.isEnabled = false
            SimpleAlertDialog.warning(
                requireContext(), R.string.confirm_text_va__hotline
            ).setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()
                    val smsNumber = getString(R.string.hotline_va_sms_number)

                    try {
                        // ACTION_VIEW on an sms: URI opens a messaging app addressed to the
                        // number; failures are only logged.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.fromParts("sms", smsNumber, null)
                            )
                        )
                    } catch (e: Exception) {
                        Timber.i("Can not move to SMS app")
                    }
                }.show()
            it.isEnabled = true
        }

        // DMP
        binding.grSpecial.llGo.setOnClickListener {
            it.isEnabled = false
            navigateToFeature(FeatureItem.DMP_ADVANCE)
            it.isEnabled = true
        }

        // Autopilot
        binding.grSpecial.llAutopilot.setOnClickListener {
            it.isEnabled = false
            navigateToFeature(FeatureItem.AUTO_PILOT)
            it.isEnabled = true
        }
    }

    private fun initView() {
        adapter = HomeFeatureAdapter()
        binding.rvListFeature.adapter = adapter
        adapter?.setItemOnclick {
            navigateToFeature(it)
        }
        // Seeds the grid from the current LiveData value, or an empty list, which shows tvEmpty
        // until the observer delivers data.
        updateFeatureToUI(vm.featuresLiveData.value ?: listOf())

        binding.rcvDevices.adapter = deviceAdapter
        // No item animator, so the per-second notifyItemChanged calls redraw rows in place without
        // change animations.
        binding.rcvDevices.itemAnimator = null
    }

    override fun onDestroyView() {
        // Dismissed while the view and context are still attached, before the binding reference is
        // cleared.
        mDialog?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    private fun updateFeatureToUI(featureItems: List<FeatureItem>) {
        adapter?.updateData(featureItems)
        binding.tvEmpty.visibility = if (featureItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The fragment items go through the nav graph via safeNavigate; autopilot and DMP open
     * separate activities. Any item not listed shows a generic error toast.
     */
    private fun navigateToFeature(featureItem: FeatureItem, extra: Bundle? = null) {
        when (featureItem) {
            FeatureItem.MY_HEALTH -> {
                findNavController().safeNavigate(R.id.action_navigate_to_myhealth)
            }

            FeatureItem.DEVICE_MANAGEMENT -> {
                findNavController().safeNavigate(R.id.action_navigation_to_device_management)
            }
            FeatureItem.SHORTCUTS -> {
                findNavController().safeNavigate(R.id.action_navigation_to_shortcuts)
            }
            FeatureItem.LOGBOOK -> {
                findNavController().safeNavigate(R.id.action_navigation_to_logbook)
            }
            FeatureItem.SCHEDULER -> {
                findNavController().safeNavigate(R.id.action_navigation_to_scheduler)
            }
            FeatureItem.MULTI_MEASUREMENT -> {
                findNavController().safeNavigate(R.id.action_global_navigate_to_multi_measurement)
            }
            FeatureItem.AUTO_PILOT -> {
                startActivity(Intent(requireContext(), AutoPilotActivity::class.java))
            }
            FeatureItem.DMP -> {
                val intent = Intent(requireContext(), DmpAdvanceActivity::class.java)
                // Optional extras are copied onto the activity intent; a null extra adds nothing.
                extra?.let { intent.putExtras(extra) }
                startActivity(intent)
            }
            FeatureItem.DMP_ADVANCE -> {
                val intent = Intent(requireContext(), DmpAdvanceActivity::class.java)
                extra?.let { intent.putExtras(extra) }
                startActivity(intent)
            }
            else -> {
                Toasty.error(requireContext(), R.string.ThermoError_unexpectedError).show()
            }
        }
    }

    private fun handleEmptyDevices() {
        mDialog?.dismiss()
        // The "no device" dialog is shown only when consent is active. It cannot be cancelled by
        // tapping outside, and its add button opens device management in add-device mode.
        userAuth.isConsentActive().let {
            if (it) {
                mDialog = SimpleAlertDialog.warning(
                    requireContext(), getString(R.string.add_device_warn)
                ).setTitle(getString(R.string.no_device_found)).setAnimation(R.raw.anim_empty)
                    .setCancelable(false).setPositiveButton(
                        getString(R.string.add),
                        R.drawable.ic_baseline_add_24
                    ) { dialog, _ ->
                        dialog?.dismiss()
                        navigateToAddDevice()
                    }
                    .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close_24) { dialog, cancel ->
                        dialog?.dismiss()
                    }
                    .create()
                mDialog?.show()
            }
        }
    }

    private fun navigateToAddDevice() {
        // Both device-management routes share one destination; the boolean in the bundle is the
        // only thing choosing add mode over nearby scan.
        val bundle = Bundle()
        bundle.putBoolean("should_move_add_device", true)
        findNavController().safeNavigate(R.id.navigation_device_management, bundle)
    }

    private fun navigateToScanNearby() {
        val bundle = Bundle()
        bundle.putBoolean("should_move_scan_all_device", true)
        findNavController().safeNavigate(R.id.navigation_device_management, bundle)
    }

    private fun showAdjustTimeWarming(time: Long, callback: ((positiveClicked: Boolean) -> Unit)) {
        mDialog?.dismiss()
        // The message formats the given time through DateTimeHelper into the localized wrong-time
        // text. The dialog cannot be cancelled and has only the adjust button.
        mDialog = SimpleAlertDialog.warning(
            requireContext(), StringHelper.format(
                getString(R.string.local_time_wrong_msg), DateTimeHelper.convertToTimeString(time)
            )
        ).setCancelable(false).setPositiveButton(
            getString(R.string.adjust_data_time),
            null
        ) { dl, _ ->
            dl.dismiss()
            callback.invoke(true)
        }.create()
        mDialog?.show()
    }

    // use for testing
    fun testSSE() {
        val sseMessage = PPPMessageModel.mockSseMessage()
        val intent = android.content.Intent("com.obvero.vpnrt.pots.sse_action")
        intent.putExtra("sse_data", sseMessage)
        requireContext().sendBroadcast(intent)
    }
}
