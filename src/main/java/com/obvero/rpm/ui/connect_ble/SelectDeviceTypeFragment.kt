/*
 * Shows the device types that can be added, each shown under its translated name and sorted by
 * that name, and runs the add-device flows that start from that list. Tapping a type stores it in
 * the activity-scoped share view model and moves to the next step, while the Dexcom button checks
 * the user's connected accounts before choosing between a new authentication and reuse of an
 * existing account. Register results, errors and stale-log responses come back from the fragment
 * view model as LiveData. Those handlers close the loading dialog, show warnings, or navigate to
 * sync, calibration or back.
 */
package com.obvero.rpm.ui.connect_ble

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.ConnectedAccount
import com.obvero.core.devices.hardware.HWAttribute
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.getSingleTopNavOptions
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.exceptions.BondingFailedException
import com.obvero.core.exceptions.RegisterDeviceFailException
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentAddDeviceListTypesBinding
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.connect_ble.adapter.BLEDeviceTypeAdapter
import com.obvero.rpm.ui.connect_ble.adapter.OnItemTypeClickListener
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import com.obvero.rpm.ui.connect_ble.viewmodels.SelectDeviceTypeViewModel
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class SelectDeviceTypeFragment : Hilt_SelectDeviceTypeFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentAddDeviceListTypesBinding? = null
    private val binding get() = _binding!!
    /**
     * Loading dialog for the Dexcom account lookup; dismissed when that request finishes and again
     * in onDestroyView.
     */
    private var mDialog: Dialog? = null

    private val vm by viewModels<SelectDeviceTypeViewModel>()
    /**
     * Activity scope lets the chosen device type outlive this fragment and reach the next
     * navigation step.
     */
    private val shareViewModel by activityViewModels<AddDeviceShareViewModel>()
    private val adapter =
        BLEDeviceTypeAdapter() // Adapter handler UI and send event onclick item to vm handle

    /**
     * Built in onCreate, shown when a device registration starts, and dismissed on completion,
     * error or view destruction.
     */
    private var spotsDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spotsDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setTheme(R.style.LoadingLoginDialog)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddDeviceListTypesBinding.inflate(
            layoutInflater
        )
        initView()
        binding.btnAddDexcom.setOnClickListener { view ->
            navigateToAddDexcom(view)
        }

        // Optional entry points are shown or hidden per build environment before their click
        // listeners are set.
        binding.btnAddByod.visibility =
            if (EnvironmentHelper.isSupportBYOD()) View.VISIBLE else View.GONE

        binding.btnScanAll.visibility =
            if (EnvironmentHelper.isSupportScanNearBy()) View.VISIBLE else View.GONE
        binding.btnAddByod.setOnClickListener {
            findNavController().safeNavigate(R.id.action_connect_device_to_byod_list)
        }

        binding.btnScanAll.setOnClickListener {
            findNavController().safeNavigate(
                R.id.action_connect_device_to_scan
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(requireContext().getString(R.string.add_device))
        binding.btnAddDexcom.visibility =
            if (EnvironmentHelper.isSupportDexCom()) View.VISIBLE else View.GONE

        // Shared state is reset before the observers are attached and loadData runs, so each visit
        // to this screen starts from a reset process.
        shareViewModel.resetProcess()
        // Observers are bound to viewLifecycleOwner so they stop once onDestroyView has cleared
        // the binding.
        vm.throwableMutableLiveData.observe(viewLifecycleOwner, ::onErrorReceived)
        vm.isRegisterCompleted.observe(viewLifecycleOwner, ::onRegisterCompletedChanged)
        vm.haveLogDataResponse.observe(viewLifecycleOwner, ::logDataResponseReceived)
        vm.supportedTypesLive.observe(viewLifecycleOwner) { list ->
            adapter.setData(
                preSortTypes(list)
            )
        }
        vm.hasMoreTypesLive.observe(viewLifecycleOwner) {
            adapter.setHasMoreData(it)
        }
        vm.loadData()
    }

    /**
     * Maps each translated label to its type, then returns the types in the case-sensitive string
     * order of their labels. For example, if type x translates to "Zeta" and y to "Alpha", the
     * result is [y, x]. Two types with the same label keep only the later one.
     */
    private fun preSortTypes(types: List<String>): List<String> {
        val names = mutableMapOf<String, String>()
        types.forEach { type ->
            val name = HardwareMapper.getTypeDescription(
                type,
                EnvironmentHelper.isVaProduct()
            )
            val trans = requireContext().getString(name)
            names.put(trans, type)
        }
        val sortedNames = names.keys.sorted()
        val result = mutableListOf<String>()
        sortedNames.forEach { name ->
            val data = names[name]!!
            result.add(data)
        }
        return result
    }


    override fun onDestroyView() {
        // The view model is released and both dialogs are dismissed before the binding is cleared.
        vm.release()
        spotsDialog?.dismiss()
        mDialog?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null pair means there was no result, and nothing happens. A second value that is not a
     * non-empty list sends the user back. Otherwise a non-cancelable dialog offers to sync the
     * stored readings now or skip them.
     */
    fun logDataResponseReceived(data: Pair<HealthDevice, Any?>?) {
        if (data == null) {
            return
        } // fail case, do nothing
        val device = data.first
        val haveData = data.second
        if (haveData == null || haveData !is List<*> || haveData.isEmpty()) {
            // No have item
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        // The message shows the current time, not a time taken from the log data.
        val curTime = System.currentTimeMillis()
        val formatTime = LocaleHelper.getDisplayPairTime(curTime)
        val template = getString(R.string.old_data_detected)
        val msg = StringHelper.format(template, formatTime)
        SimpleAlertDialog
            .warning(requireContext(), msg)
            .setCancelable(false)
            .setPositiveButton(
                label = getString(R.string.ok),
                icon = R.drawable.ic_check_white_24dp,
            ) { di, which ->
                di.dismiss()
                val navView = binding.root
                val navController = Navigation.findNavController(navView)
                navController.navigateUp()
                // After navigateUp, only the glucose and thermometer types open a sync screen with
                // the log list. Any other type just goes up.
                if (device.type == "physical_glucose") { // CONTURE ONE
                    SyncContureOneHistoryFragment.navigate(navController, device, haveData)

                } else if (device.type == "thermo") { // IRT
                    SyncForaIr20Fragment.navigate(navController, device, haveData)

                }
                // Add more step for new hardware after this comment
            }
            .setNegativeButton(
                label = getString(R.string.skip),
                icon = R.drawable.ic_close_24,
            ) { di, which ->
                di.dismiss()
                // Skipping records a flag under the device hwid before going back.
                vm.storeSkipStaleFlag(device.hwid)
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    fun onRegisterCompletedChanged(healthDevice: HealthDevice) {
        val hw = HardwareMapper.get(healthDevice.model)
        if (hw == null) {
            return
        } // something wrong here
        val attrs = hw.getAttributes()
        // Devices with SYNC_IMMEDIATE keep the loading dialog open while their log is read; the
        // outcome comes back through haveLogDataResponse. The !! throws if the factory returns
        // null for this model.
        if (attrs.contains(HWAttribute.SYNC_IMMEDIATE)) {
            // send read log
            val device = DeviceFactory.create(
                requireContext(),
                healthDevice.model,
                healthDevice.hwid
            )!!
            vm.readLogData(healthDevice, device)
            return
        }
        spotsDialog?.dismiss()
        // PPG devices leave this screen and open calibration with the device id and
        // is_skip_activity set to true. All other devices simply go back.
        if (attrs.contains(HWAttribute.PPG)) {
            // need navigate to setup step for calibration device
            val navView = binding.root
            val navController = Navigation.findNavController(navView)
            val bundle = Bundle()
            bundle.putString("device_id", healthDevice.hwid)
            bundle.putBoolean("is_skip_activity", true)
            navController.navigateUp()
            navController.navigate(
                R.id.action_navigation_home_to_navigation_calibration,
                bundle,
                getSingleTopNavOptions()
            )

        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    fun onErrorReceived(throwable: Throwable?) {
        if (throwable == null) {
            return
        }
        spotsDialog?.dismiss()
        // Only the last inner exception of a CompositeException is checked for a bonding failure.
        if (throwable is CompositeException) {
            val ex = throwable.exceptions[throwable.size() - 1]
            if (ex is BondingFailedException) {
                Timber.e(throwable)
                // Device not bond yet, need user trigger pair from they device first
                showWarning(R.string.cannot_pair_device)
                return
            }
        }
        // A disconnect whose state equals 257 gets the adapter-error message instead of the
        // generic connection one.
        if (throwable is BleDisconnectedException && throwable.state == 257) {
            showWarning(R.string.bluetooth_adapter_error)
        } else if (throwable is RegisterDeviceFailException) {
            showWarning((R.string.register_device_failed))
        } else {
            Timber.e(throwable, "Connection to device could not be established")
            // Unmatched errors log the throwable and also pass it to the warning along with the
            // generic message.
            showWarning(throwable, R.string.cannot_connect_device)
        }

    }

    private fun navigateToAddDexcom(view: View) {
        mDialog = CoreLoadingDialog.load(requireContext())
        // The account lookup runs on the io scheduler and delivers to the main thread. doFinally
        // closes the loading dialog on success and on error. The disposable goes into the view
        // model's container so it can be disposed there.
        val disposable = remoteAuthRepository.getConnectedAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mDialog?.dismiss()
            }
            .subscribe({ data ->
                val dexComAccount = getDexcomAccount(data.data)
                if (dexComAccount == null) {
                    triggerAuthenticateFlow()
                } else {
                    handleUserAlreadyHaveDexcom(view, dexComAccount)
                }
            }, { throwable ->
                handleDexcomError(throwable)
            })
        vm.disposables.add(disposable)
    }

    /**
     * Returns the last account whose status is connected and whose service is dexcom, or null for
     * an empty list or when no account matches.
     */
    private fun getDexcomAccount(data: List<ConnectedAccount>): ConnectedAccount? {
        var dexComAccount: ConnectedAccount? = null
        for (account in data) {
            if (account.status == "connected" && account.service == "dexcom") {
                dexComAccount = account
            }
        }
        return dexComAccount
    }

    /**
     * Add new account starts the Dexcom authentication flow. Use existing builds a Dexcom device
     * from the account id and user id and registers it.
     */
    private fun handleUserAlreadyHaveDexcom(view: View, dexcomAccount: ConnectedAccount) {
        SimpleAlertDialog
            .warning(
                requireContext(),
                getString(R.string.dexcom_account_already_exist)
            )
            .setTitle(getString(R.string.connect_dexcom))
            .setPositiveButton(
                label = getString(R.string.add_new_account)
            ) { di, which ->
                di.dismiss()
                triggerAuthenticateFlow()
            }
            .setNegativeButton(
                label = getString(R.string.use_the_existing_device)
            ) { di, which ->
                di.dismiss()
                registerDevice(HealthDeviceHelper.buildDexcomDevice(dexcomAccount.id, userAuth.userId()))
            }
            .show()
    }

    private fun triggerAuthenticateFlow() {
        findNavController().safeNavigate(
            R.id.action_navigation_connect_device_to_navigation_connect_dexcom
        )
    }

    private fun handleDexcomError(throwable: Throwable) {
        Timber.e(throwable, "connect dexcom error")
        // Dismisses the loading dialog here too, in addition to doFinally, so it is gone before
        // the error dialog appears.
        CoreLoadingDialog.dismiss(mDialog)
        SimpleAlertDialog
            .error(
                requireContext(),
                getString(R.string.connection_failed)
            )
            .onDismiss {

            }
            .show()
    }

    /**
     * The factory returns null for a model it cannot build. In that case no registration starts
     * and an unsupported-device warning is shown.
     */
    private fun registerDevice(healthDevice: HealthDevice) {
        val newDevice = DeviceFactory.create(
            context = requireContext(),
            model = healthDevice.model,
            hwid = healthDevice.hwid
        )
        if (newDevice != null) {
            spotsDialog?.show()
            vm.registerDevice(healthDevice, newDevice)

        } else {
            spotsDialog?.dismiss()
            showWarning(R.string.not_supported_ble_device)
        }
    }

    private fun initView() {
        binding.rvDeviceTypes.adapter = adapter
        // Item taps lead to device selection. See more asks the view model for further types,
        // which come back through supportedTypesLive and hasMoreTypesLive.
        adapter.setBleItemOnclick(
            object : OnItemTypeClickListener {
                override fun onItemClick(data: String) {
                    bleItemClick(data)
                }

                override fun onSeeMoreClick() {
                    vm.doShowMore()
                }
            }
        )
    }

    private fun bleItemClick(deviceType: String) {
        showListDevice(deviceType)
    }

    private fun showListDevice(deviceType: String) {
        // The type must be in the shared view model before navigating, because the next step reads
        // it from there.
        shareViewModel.setDeviceType(deviceType)
        findNavController().safeNavigate(
            R.id.action_navigation_connect_device_step2
        )
    }


}
