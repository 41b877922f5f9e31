/*
 * Shows a checklist of the device permissions and settings the app needs (location, NFC, camera,
 * battery optimization, background data, Bluetooth, exact alarms, notifications) and lets the user
 * fix each one by tapping its row. A row tap goes through PermissionAdapter to an on...Click
 * handler, which either requests runtime permissions through RxPermissions or opens a system
 * settings screen. The results, onResume and device broadcasts then run the matching check...
 * methods, and each of those pushes a state value to PermissionsViewModel. The view model's
 * permissionItemsLiveData feeds the adapter, and its finishState switches between the Accept All
 * and Finish rows. The broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so those two calls must stay paired.
 */
package com.obvero.rpm.ui.permissions

import android.Manifest
import android.app.AlarmManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.net.ConnectivityManagerCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController

import com.obvero.core.ble.time_service.CurrentTimeService
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BluUtils
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentPermissionsBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.onboarding.DiagnosticListener
import com.tbruyelle.rxpermissions3.RxPermissions

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import timber.log.Timber

/**
 * Fragment behind the permission checklist. mMode is read from the arguments in onCreate and
 * decides the note's visibility, the Finish button's label and what onFinishClick does.
 */
@AndroidEntryPoint
class PermissionsFragment : Hilt_PermissionsFragment() {

    /**
     * Argument key and mode values. Only MODE_ON_BOARDING and MODE_DEFAULT have their own
     * branches. Any other value, MODE_1 included, makes Finish close the whole activity.
     */
    companion object {
        const val CODE = "PermissionsFragment"
        const val MODE = "_mode"
        const val MODE_DEFAULT = 0
        const val MODE_1 = 1
        const val MODE_ON_BOARDING = 3
        /**
         * No case in deviceSettingsReceiver matches this action, so a broadcast with it falls
         * through to the else branch and reruns every check.
         */
        const val POWER_SAVE_WHITELIST_CHANGED =
            "android.os.action.POWER_SAVE_WHITELIST_CHANGED"

        /**
         * The callback is set directly on the instance and is not saved in the arguments. A
         * fragment the system recreates from saved state therefore has a null cb unless its host
         * gives it back, as OnBoardingActivity's fragment factory does.
         */
        fun openPermissionFragment(
            mode: Int = MODE_DEFAULT,
            cb: DiagnosticListener? = null
        ): PermissionsFragment {
            // Only the mode goes into the arguments bundle, so onCreate can read it back after the
            // fragment is recreated.
            val bundle = Bundle().apply {
                putInt(MODE, mode)
            }
            return PermissionsFragment().apply {
                this.arguments = bundle
                this.cb = cb
            }
        }

        /**
         * Navigation passes no arguments, so a fragment opened this way keeps MODE_DEFAULT and
         * Finish pops back.
         */
        fun navigate(navController: NavController) {
            navController.safeNavigate(R.id.navigation_permissions)
        }
    }

    /**
     * Stays MODE_DEFAULT until onCreate reads the arguments. A missing bundle or a missing key
     * also leaves it at MODE_DEFAULT.
     */
    private var mMode = MODE_DEFAULT

    private val vm: PermissionsViewModel by viewModels()

    private var _binding: FragmentPermissionsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because of the !! on a null _binding.
     */
    private val binding: FragmentPermissionsBinding get() = _binding!!

    /**
     * A new adapter is built on every onCreateView, so it always belongs to the current view.
     */
    var adapter: PermissionAdapter? = null

    /**
     * Read only in onboarding mode. When it is null, Finish in that mode does nothing beyond
     * starting the time server.
     */
    private var cb: DiagnosticListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPermissionsBinding.inflate(inflater, container, false)

        val activity = requireActivity()

        // Only hosts that extend BaseActivity are asked to show the permission-manager tutorial.
        // Other hosts skip it.
        if(activity is BaseActivity) {
            activity.showTutorial(true, TutorialArg("", TutorialKey.PERMISSION_MANAGER.code))
        }

        // Routes each row tap by its key to one handler. The when has no else, so a key that
        // matches none of these branches is ignored.
        adapter = PermissionAdapter { item ->
            when (item.key) {
                PermissionConstant.LOCATION_PERMISSION.key -> {
                    onLocationPermissionClick()
                }

                PermissionConstant.NFC_PERMISSION.key -> {
                    onNFCClick()
                }

                PermissionConstant.CAMERA_PERMISSION.key -> {
                    onCameraPermissionClick()
                }

                PermissionConstant.BATTERY_PERMISSION.key -> {
                    onBatteryOptimizeClick()
                }

                PermissionConstant.DATA_SAVER.key -> {
                    onInternetOptimizeClick()
                }

                PermissionConstant.BLUETOOTH_PERMISSION.key -> {
                    onBluetoothPermissionClick()
                }

                PermissionConstant.ALARM_PERMISSION.key -> {
                    onAlarmPermissionClick()
                }

                PermissionConstant.NOTIFICATION_PERMISSION.key -> {
                    onNotificationPermissionClick()
                }
            }
        }

        binding.rvList.adapter = adapter
        return binding.root
    }

    /**
     * onCreate runs before onCreateView and onViewCreated, so mMode is already set when the button
     * labels and the note are chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mMode = it.getInt(MODE, MODE_DEFAULT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In onboarding the button reads Next and the note is shown. In every other mode it reads
        // Finish. Each label is lowercased with Locale.ROOT before capitalizeWords, so the result
        // does not depend on the device locale's case rules.
        if (mMode == MODE_ON_BOARDING) {
            binding.lnlNote.visibility = View.VISIBLE
            binding.btnFinish.text = StringHelper.capitalizeWords(getString(R.string.next).lowercase(Locale.ROOT))
        } else {
            binding.lnlNote.visibility = View.GONE
            binding.btnFinish.text = StringHelper.capitalizeWords(getString(R.string.finish).lowercase(Locale.ROOT))
        }

        binding.btnAcceptAll.text = StringHelper.capitalizeWords(getString(R.string.accept).lowercase(Locale.ROOT))
        binding.btnAcceptAll.setOnClickListener {
            onAcceptAll()
        }
        binding.btnFinish.setOnClickListener {
            onFinishClick()
        }

        // true shows the Finish row and hides Accept All. false does the reverse.
        vm.finishState.observe(viewLifecycleOwner) {
            binding.llAcceptAll.visibility = if (it) View.GONE else View.VISIBLE
            binding.llFinish.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Each emission of the item list is handed to the adapter in full.
        vm.permissionItemsLiveData.observe(viewLifecycleOwner) {
            adapter?.updateData(it)
        }

        // Registered once per view and undone in onDestroyView. Without that pairing, a second
        // registration would pile up on top of the first.
        listenDeviceSettingsChanged()
    }

    /**
     * Mở màn yêu cầu cấp quyền báo thức
     */
    private fun onAlarmPermissionClick() {
        // From Android 12 on, this opens the system exact-alarm screen. Nothing comes back from it
        // directly: the row updates later through onResume or the alarm-state broadcast. Below
        // Android 12 there is no such screen, so the tap only refreshes the alarm row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        } else {
            checkAlarmPermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must use the same context that registered the receiver in listenDeviceSettingsChanged.
        // Unregistering a receiver that was never registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(deviceSettingsReceiver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Rechecks every row each time the fragment resumes. This is how changes made in the
        // system settings screens this fragment opens get picked up on return.
        checkingPermissions()
    }

    /**
     * Yêu cầu cấp tất cả quyền nếu chưa cấp
     */
    private fun onAcceptAll() {
        // Gathers every runtime permission the checklist covers into one request. Helper lists
        // that overlap simply repeat entries.
        val permissions = mutableListOf(
            Manifest.permission.NFC,
            Manifest.permission.CAMERA
        )
        permissions.addAll(CoreDeviceHelper.accessFineLocationPermission)
        permissions.addAll(BluUtils.getBluetoothPermissions())
        permissions.addAll(CoreDeviceHelper.postNotificationPermissions)

        // RxPermissions folds the whole request into one Boolean, true only when every listed
        // permission is granted. On success, only the first missing special setting is handled, in
        // the order battery, exact alarm, background data. For example, with battery optimization
        // already off and the exact alarm missing, only the alarm screen opens, and the next press
        // moves on to the data screen.
        val first = RxPermissions(this)
            .request(*permissions.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    // This branch tests isBatteryOptimizeOff and then calls
                    // requestBatteryOptimize.
                    if (!CoreDeviceHelper.isBatteryOptimizeOff(requireContext())) {
                        requestBatteryOptimize()
                    } else if (!CoreDeviceHelper.isExactAlarmGranted(requireContext())) {
                        onAlarmPermissionClick()
                    } else if (!CoreDeviceHelper.isInternetOptimizeOff(requireContext())) {
                        requestInternetOptimize()
                    }
                } else {
                    // Go to settings
                    if (CoreDeviceHelper.shouldRequestLocationPermission && !CoreDeviceHelper.preciseGPSGranted(
                            requireContext()
                        )
                    ) {
                        showPrecisePermissionRequiredDialog()
                        checkingPermissions()
                        return@subscribe
                    }

                    // For any other refusal, the dialog sends the user to this app's system
                    // details page, where permissions can be granted by hand.
                    showPermissionRequiredDialog(
                        requireContext(),
                        getString(R.string.all_permissions_required_desc)
                    )
                }

                // Refreshes every row after each result, whichever branch ran.
                checkingPermissions()
            }, { throwable ->
                Timber.tag("LDEV").w(throwable, "Error when request permission")
            })

        // The subscription is kept in the view model's disposables alongside the other permission
        // requests.
        vm.disposables.add(first)
    }

    /**
     * Khởi động time server; khi onboarding thì gọi callback,
     * chế độ mặc định thì quay lại, còn lại thì finish activity
     */
    private fun onFinishClick() {
        // Runs before the mode switch, so every Finish press starts the time server whatever the
        // mode. It is given the application context rather than the activity.
        CurrentTimeService.startServer(requireContext().applicationContext)


        when (mMode) {
            MODE_ON_BOARDING -> {
                // Hands control back to the onboarding host. With a null cb, nothing happens here.
                cb?.onComplete()
            }

            MODE_DEFAULT -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Xử lý nút tắt mở cho BLE
     */
    private fun onBluetoothPermissionClick() {
        // Two stages. While the Bluetooth runtime permissions are missing, a tap requests them.
        // Once they are granted, a tap asks BluUtils to enable the adapter. Either way the row is
        // rechecked afterwards.
        if (!BluUtils.isBlePermissionGranted(requireContext())) {
            // firstOrError turns the permission request into a single result. An error then gets
            // the same dialog as a refusal.
            val disposable = RxPermissions(this@PermissionsFragment).request(
                *BluUtils.getBluetoothPermissions().toTypedArray()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribe({
                    if (!it) {
                        showPermissionRequiredDialog(
                            requireContext(),
                            getString(R.string.bluetooth_permission_required_desc)
                        )
                    } else {
                        checkBluetoothPermission()
                    }
                }, {
                    showPermissionRequiredDialog(
                        requireContext(),
                        getString(R.string.bluetooth_permission_required_desc)
                    )
                })

            vm.disposables.add(disposable)
        } else {
            // onErrorComplete turns an error from the enable request into plain completion, so the
            // row is still rechecked. This subscription goes to autoDispose instead of
            // vm.disposables.
            val disposable =
                BluUtils.enableForResult(this@PermissionsFragment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete()
                    .subscribe {
                        checkBluetoothPermission()
                    }
            autoDispose(disposable)
        }
    }

    /**
     * Does nothing when location is not required. Otherwise GPS being off is handled before
     * precise permission, and when both are already fine the tap does nothing.
     */
    private fun onLocationPermissionClick() {
        if (!CoreDeviceHelper.shouldRequestLocationPermission) {
            return
        }

        if (!CoreDeviceHelper.isGPSEnabled(requireContext())) {
            showEnableGPSDialog(requireContext())
        } else if (!CoreDeviceHelper.preciseGPSGranted(requireContext())) {
            // Only ACCESS_FINE_LOCATION is requested, because the row's check depends on precise
            // location rather than approximate access.
            val disposable = RxPermissions(this@PermissionsFragment)
                .request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribe({
                    if (!it) {
                        showPrecisePermissionRequiredDialog()
                    } else {
                        checkLocationPermission()
                    }
                }, {
                    showPrecisePermissionRequiredDialog()
                })

            vm.disposables.add(disposable)
        }
    }

    /**
     * The positive button opens this app's system details page, built from a package URI of the
     * given context's package name.
     */
    private fun showPermissionRequiredDialog(context: Context, msg: String) {
        SimpleAlertDialog.warning(
            context,
            msg
        ).setPositiveButton(getString(R.string.grant_permission), null) { dialogInterface, _ ->
            dialogInterface.dismiss()
            val intent = Intent().apply {
                this.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                this.data = Uri.fromParts("package", context.packageName, null)
            }
            startActivity(intent)
        }.show()
    }

    /**
     * The positive button runs onLocationPermissionClick again, which checks GPS first and then
     * re-requests precise location.
     */
    private fun showPrecisePermissionRequiredDialog() {
        SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.location_permission_required_desc)
        ).setPositiveButton(getString(R.string.grant_permission), null) { dialogInterface, _ ->
            dialogInterface.dismiss()
            onLocationPermissionClick()
        }.show()
    }

    /**
     * The positive button opens the system location-source settings so the user can turn location
     * on.
     */
    private fun showEnableGPSDialog(context: Context) {
        SimpleAlertDialog.warning(
            context,
            getString(R.string.required_bluetooth_desc)
        ).setPositiveButton(resources.getString(R.string.ok), null) { dialogInterface, _ ->
            dialogInterface.dismiss()
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }.show()
    }

    /**
     * When battery optimization is already off, the tap only refreshes the row.
     */
    private fun onBatteryOptimizeClick() {
        if (!CoreDeviceHelper.isBatteryOptimizeOff(requireContext())) {
            requestBatteryOptimize()
        } else {
            checkBatteryOptimization()
        }
    }

    /**
     * When background data is already unrestricted, the tap only refreshes the row.
     */
    private fun onInternetOptimizeClick() {
        if (!CoreDeviceHelper.isInternetOptimizeOff(requireContext())) {
            requestInternetOptimize()
        } else {
            checkInternetOptimization()
        }
    }

    private fun onCameraPermissionClick() {
        // On a device with no usable camera, the tap is ignored. checkCameraPermission shows that
        // row as NOT_AVAILABLE.
        if (!isCameraPresent()) return
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val disposable = RxPermissions(this@PermissionsFragment)
                .request(Manifest.permission.CAMERA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribe({
                    if (!it) {
                        showPermissionRequiredDialog(
                            requireContext(),
                            getString(R.string.camera_permission_desc)
                        )
                    } else {
                        checkCameraPermission()
                    }
                }, {
                    showPermissionRequiredDialog(
                        requireContext(),
                        getString(R.string.camera_permission_desc)
                    )
                })

            vm.disposables.add(disposable)
        } else {
            checkCameraPermission()
        }
    }

    private fun onNFCClick() {
        // A device with no NFC manager or adapter gets a null adapter, and the whole tap is
        // skipped. With NFC switched off, the user is sent to the NFC settings dialog instead of
        // being asked for the permission.
        val nfcManager = requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager?
        val nfcAdapter = nfcManager?.defaultAdapter

        nfcAdapter?.let {
            if (isNFCEnabled()) {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.NFC
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val disposable = RxPermissions(this@PermissionsFragment)
                        .request(Manifest.permission.NFC)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .firstOrError()
                        .subscribe({
                            if (!it) {
                                showPermissionRequiredDialog(
                                    requireContext(),
                                    getString(R.string.nfc_permission_desc)
                                )
                            } else {
                                checkNFCPermission()
                            }
                        }, {
                            showPermissionRequiredDialog(
                                requireContext(),
                                getString(R.string.nfc_permission_desc)
                            )
                        })

                    vm.disposables.add(disposable)
                } else {
                    checkNFCPermission()
                }
            } else {
                showNFCTurnOnDialog()
            }
        }
    }

    /**
     * The positive button opens the system NFC settings, where the radio can be turned on.
     */
    private fun showNFCTurnOnDialog() {
        SimpleAlertDialog.warning(
            requireContext(),
            R.string.nfc_enable_desc
        ).setTitle(getString(R.string.application_message_dialog_title))
            .setPositiveButton(getString(R.string.go_settings), null) { dialogInterface, _ ->
                dialogInterface.dismiss()
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }.show()
    }

    /**
     * Gọi cấp quyền optimize
     */
    private fun requestBatteryOptimize() {
        // Only Android 6.0 and up have the battery-optimization exemption, so on older versions
        // the call does nothing. It checks the current state again before firing the system
        // request dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = requireContext().packageName
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            } else {
                Timber.i("isIgnoringBatteryOptimizations OFF")
            }
        }
    }

    /**
     * Gọi cấp quyền data
     */
    private fun requestInternetOptimize() {
        // From Android 7.0 on, this opens this app's background-data settings page. Older versions
        // have no such page, so only the rows are refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val packageName = requireContext().packageName
            val intent = Intent()
            intent.action =
                Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } else {
            checkingPermissions()
        }
    }

    /**
     * Runs every row's check. Each one reads the current device state and sends one update to the
     * view model.
     */
    private fun checkingPermissions() {
        checkLocationPermission()
        checkNFCPermission()
        checkBluetoothPermission()
        checkBatteryOptimization()
        checkInternetOptimization()
        checkCameraPermission()
        checkAlarmPermission()
        checkNotificationPermission()
    }

    /**
     * Hỗ trợ check trạng thái data
     */
    private fun checkInternetOptimization() {
        // Only a metered active network with Data Saver enabled for this app counts as RESTRICTED.
        // For example, on an unmetered network with Data Saver on, the row still shows READY.
        // Whitelisted means the app is exempt, so that status is also READY.
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (ConnectivityManagerCompat.isActiveNetworkMetered(cm)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                when (ConnectivityManagerCompat.getRestrictBackgroundStatus(cm)) {
                    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED -> {
                        vm.updateInternetStatus(InternetOptimizationState.RESTRICTED)
                    }

                    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED -> {
                        vm.updateInternetStatus(InternetOptimizationState.READY)
                    }

                    ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED -> {
                        vm.updateInternetStatus(InternetOptimizationState.READY)
                    }

                    else -> {
                        vm.updateInternetStatus(InternetOptimizationState.READY)
                    }
                }
            } else {
                vm.updateInternetStatus(InternetOptimizationState.READY)
            }
        } else {
            vm.updateInternetStatus(InternetOptimizationState.READY)
        }
    }

    /**
     * Hỗ trợ check trạng thái camera
     */
    private fun checkCameraPermission() {
        // Hardware is checked before permission, so a device without a camera shows NOT_AVAILABLE
        // even though the permission was never granted.
        if (!isCameraPresent()) {
            vm.updateCameraStatus(CameraPermissionState.NOT_AVAILABLE)
        } else if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            vm.updateCameraStatus(CameraPermissionState.NOT_GRANTED)
        } else {
            vm.updateCameraStatus(CameraPermissionState.READY)
        }
    }

    /**
     * Hỗ trợ check trạng thái báo thức
     */
    private fun checkAlarmPermission() {
        // The result comes entirely from CoreDeviceHelper.isExactAlarmGranted and is logged before
        // the row is updated.
        val isGranted = CoreDeviceHelper.isExactAlarmGranted(requireContext())
        Timber.i("has alarm permission $isGranted")
        if (isGranted) {
            vm.updateAlarmStatus(AlarmPermissionState.READY)
        } else {
            vm.updateAlarmStatus(AlarmPermissionState.NOT_READY)
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13, so on older versions a tap
     * does nothing.
     */
    private fun onNotificationPermissionClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(!CoreDeviceHelper.isPostNotificationGranted(requireContext())) {
                val disposable = RxPermissions(this@PermissionsFragment)
                    .request(Manifest.permission.POST_NOTIFICATIONS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .firstOrError()
                    .subscribe({
                        if (!it) {
                            showPermissionRequiredDialog(
                                requireContext(),
                                getString(R.string.post_notification_permission_required_desc)
                            )
                        } else {
                            checkNotificationPermission()
                        }
                    }, {
                        showPermissionRequiredDialog(
                            requireContext(),
                            getString(R.string.post_notification_permission_required_desc)
                        )
                    })

                vm.disposables.add(disposable)
            } else {
                checkNotificationPermission()
            }
        }
    }

    /**
     * The row state comes entirely from CoreDeviceHelper.isPostNotificationGranted.
     */
    private fun checkNotificationPermission() {
        return if (!CoreDeviceHelper.isPostNotificationGranted(requireContext())) {
            vm.updateNotificationStatus(NotificationPermissionState.NOT_GRANTED)
        } else {
            vm.updateNotificationStatus(NotificationPermissionState.READY)
        }
    }

    /**
     * Needs both the camera feature flag and at least one camera id. When the camera service
     * throws CameraAccessException while listing ids, the feature flag alone decides.
     */
    private fun isCameraPresent(): Boolean {
        val cameraManager =
            requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val packageManager = requireActivity().packageManager
        return try {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
                    cameraManager.cameraIdList.isNotEmpty()
        } catch (e: CameraAccessException) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }
    }

    /**
     * A null adapter gives NFC_NOT_AVAILABLE. An adapter that is present but switched off gives
     * NFC_TURN_OFF. Only with NFC on is the permission checked, giving NFC_NOT_GRANTED or READY.
     */
    private fun checkNFCPermission() {
        val isNFCEnabled = isNFCEnabled()
        if (!isNFCEnabled) {
            val nfcManager =
                requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager?
            val nfcAdapter = nfcManager?.defaultAdapter

            vm.updateNfcStatus(
                if (nfcAdapter == null) {
                    NFCPermissionState.NFC_NOT_AVAILABLE
                } else {
                    NFCPermissionState.NFC_TURN_OFF
                }
            )
        } else {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.NFC
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                vm.updateNfcStatus(NFCPermissionState.NFC_NOT_GRANTED)
            } else {
                vm.updateNfcStatus(NFCPermissionState.READY)
            }
        }
    }

    /**
     * Any exception while reading the adapter counts as NFC disabled, so the caller goes on to
     * look for the adapter.
     */
    private fun isNFCEnabled(): Boolean {
        val nfcManager = requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager?

        return try {
            val nfcAdapter = nfcManager?.defaultAdapter
            nfcAdapter != null && nfcAdapter.isEnabled
        } catch (e: java.lang.Exception) {
            false
        }
    }

    private fun checkBatteryOptimization() {
        if (!CoreDeviceHelper.isBatteryOptimizeOff(requireContext())) {
            vm.updateBatteryStatus(BatteryOptimizationState.NEED_TURN_OFF)
        } else {
            vm.updateBatteryStatus(BatteryOptimizationState.READY)
        }
    }

    /**
     * An emulator gets EMULATOR before any adapter check. A switched-off adapter shows
     * BLE_TURN_OFF, and no adapter at all shows BLE_INCOMPATIBILITY. Permissions are checked only
     * once the adapter is on.
     */
    private fun checkBluetoothPermission() {
        if (CoreDeviceHelper.isEmulator()) {
            vm.updateBleStatus(BlePermissionState.EMULATOR)
            return
        }
        if (!BluUtils.isEnabled(requireContext())) {
            if (BluUtils.getAdapter(requireContext()) != null) {
                vm.updateBleStatus(BlePermissionState.BLE_TURN_OFF)
            } else {
                vm.updateBleStatus(
                    BlePermissionState.BLE_INCOMPATIBILITY
                )
            }
        } else {
            if (!BluUtils.isBlePermissionGranted(requireContext())) {
                vm.updateBleStatus(BlePermissionState.BLE_NOT_GRANTED)
            } else {
                vm.updateBleStatus(BlePermissionState.READY)
            }
        }
    }

    /**
     * When location is not required at all, the row is always READY.
     */
    private fun checkLocationPermission() {
        if (!CoreDeviceHelper.shouldRequestLocationPermission) {
            vm.updateLocationStatus(LocationPermissionState.READY)
            return
        }
        // GPS being off wins over missing precise permission, so a device with both problems shows
        // GPS_DISABLE first.
        val isGPSEnabled = CoreDeviceHelper.isGPSEnabled(requireContext())
        val preciseEnable = CoreDeviceHelper.preciseGPSGranted(requireContext())

        if (!isGPSEnabled) {
            vm.updateLocationStatus(LocationPermissionState.GPS_DISABLE)
        } else if (!preciseEnable) {
            vm.updateLocationStatus(LocationPermissionState.PRECISE_GPS_DISABLE)
        } else {
            vm.updateLocationStatus(LocationPermissionState.READY)
        }
    }

    /**
     * Each known action refreshes only its own row, and any other action reruns every check.
     * Exceptions are caught and dropped, for example when requireContext throws because the
     * fragment is no longer attached.
     */
    private val deviceSettingsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                Timber.i("onReceive device settings changed: ${intent.action}")
                when (intent.action) {
                    LocationManager.PROVIDERS_CHANGED_ACTION -> {
                        checkLocationPermission()
                    }

                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        checkBluetoothPermission()
                    }

                    NfcAdapter.ACTION_ADAPTER_STATE_CHANGED -> {
                        checkNFCPermission()
                    }

                    ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED -> {
                        checkInternetOptimization()
                    }

                    AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                        checkAlarmPermission()
                    }

                    else -> {
                        checkingPermissions()
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
        }
    }

    /**
     * The data-restriction and exact-alarm actions are added only on the Android versions that
     * define them. The receiver itself is registered on the fragment's context.
     */
    private fun listenDeviceSettingsChanged() {
        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
            addAction(POWER_SAVE_WHITELIST_CHANGED)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addAction(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED)
            }
        }
        requireContext().registerReceiver(deviceSettingsReceiver, filter)
    }
}
