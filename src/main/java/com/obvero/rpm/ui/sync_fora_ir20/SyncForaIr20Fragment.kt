/*
 * Syncs body temperature readings from a paired device and lists the records already stored for
 * it. navigate packs the device hwid, two flags and any earlier readings (as JSON) into a Bundle.
 * onCreate decodes these, passes the readings to the view model and asks it to load the device.
 * onViewCreated observes the view model's LiveData: deviceReady fills the device header and
 * subscribes to the stored history, oldDataTrackList decides whether old readings are synced,
 * skipped or put to the user, and loading, syncSuccess and syncError switch the sync button and
 * status text.
 */
package com.obvero.rpm.ui.sync_fora_ir20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.obvero.core.data.local.db.entity.BodyTemperatureRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.getSingleTopNavOptions
import com.obvero.omh.schema.BodyTemperature
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncTemporatureBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.BodyTemperatureAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncForaIr20Fragment : Hilt_SyncForaIr20Fragment() {
// == attrs ========================================================================================

    companion object {
        /**
         * Bundle key under which navigate stores the JSON-encoded readings and onCreate reads them
         * back.
         */
        const val SYNC_DATA = "_sync_data"
        const val CODE = "SyncTemperatureFragment"
        private fun convert(
            data: List<BodyTemperature>?
        ): String {
            // A null or empty list becomes an empty string rather than "[]", so the reverse
            // convert turns it back into null without parsing.
            return if (!data.isNullOrEmpty()) {
                // The TypeToken keeps the generic element type, which Gson needs to read and write
                // the list as List<BodyTemperature> despite type erasure.
                val type = object : TypeToken<List<BodyTemperature>>() {}.type
                GsonProvider.gsonByte.toJson(data, type)
            } else ""
        }

        private fun convert(data: String): List<BodyTemperature>? {
            // An empty string, including a missing SYNC_DATA argument that onCreate maps to "",
            // gives null rather than an empty list.
            if (data.isEmpty()) return null
            val type = object : TypeToken<List<BodyTemperature>>() {}.type
            return GsonProvider.gsonByte.fromJson(data, type)

        }

        /**
         * With "is_force_sync" set to true, onProcessOldData syncs old readings without asking,
         * and onSuccess leaves the screen once the success dialog is dismissed; "is_skip_activity"
         * is stored but not read here.
         */
        fun navigate(
            navController: NavController,
            device: HealthDevice,
            record: List<*>?
        ) {
            val args = Bundle()
            args.putString("device_id", device.hwid)
            args.putBoolean("is_skip_activity", true)
            args.putBoolean("is_force_sync", true)
            args.putString(SYNC_DATA, convert(record as List<BodyTemperature>?))
            navController.navigate(
                R.id.action_navigation_home_to_sync_temperature, args, getSingleTopNavOptions()
            )
        }
    }

    /**
     * Created in onCreate, which runs before onCreateView, so it already exists when onCreateView
     * attaches it to the record list.
     */
    private lateinit var adapter: BodyTemperatureAdapter

    // view binding
    private var _binding: FragmentSyncTemporatureBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the observers are bound to
     * viewLifecycleOwner, so they stop before onDestroyView sets _binding to null.
     */
    private val binding: FragmentSyncTemporatureBinding get() = _binding!!
    val vm: SyncForaIr20ViewModel by viewModels()

// == create view ==================================================================================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        // inflate binding
        _binding = FragmentSyncTemporatureBinding.inflate(inflater, container, false)

        requireActivity().title = getString(R.string.data_sync)

        binding.rcvRecord.adapter = adapter


        // button synchronization
        binding.includeLayout.lnlSyncNow.setOnClickListener {
            startSync()
        }
        return binding.root
    }
// == created data =================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "device_id" is a required argument; the !! throws if the fragment was opened without it.
        val id = requireArguments().getString("device_id")!!
        val syncData = requireArguments().getString(SYNC_DATA)
        val mLatestData = convert(syncData ?: "")
        adapter = BodyTemperatureAdapter(this.localizedUnit)
        // The callback of getDevice is empty; this fragment reacts to the loaded device only
        // through the deviceReady observer.
        vm.init(mLatestData)
        vm.getDevice(id) {

        }
    }
// == view created =================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after a configuration change.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        vm.deviceReady.observe(viewLifecycleOwner) { onRecvDeviceDetail() }
        vm.syncSuccess.observe(viewLifecycleOwner) { onSuccess(it) }
        vm.syncError.observe(viewLifecycleOwner) { onError(it) }
        vm.loading.observe(viewLifecycleOwner) { onLoading(it) }
        vm.oldDataTrackList.observe(viewLifecycleOwner) { onProcessOldData(it) }
    }
// == private functions ============================================================================

    private fun onLoading(loading: Boolean) {
        binding.loadingProgressBar.visibility = if (loading) VISIBLE else GONE
        binding.llLoadingText.visibility = if (loading) VISIBLE else GONE
        // The sync button is the inverse of the spinner, so it can't be pressed while a sync is
        // running.
        binding.includeLayout.lnlSyncNow.visibility = if (!loading) VISIBLE else GONE
        if (loading) {
            setStatusMsg(getString(R.string.do_not_touch_device_desc))
        }
    }

    /**
     * Checks run in order: no old readings finishes the sync; a forced sync uploads them at once;
     * askToSyncOldData == 0 finishes without asking; anything else shows the dialog. For example,
     * with is_force_sync false and askToSyncOldData 1, a non-empty list shows the dialog.
     */
    private fun onProcessOldData(data: List<BodyTemperature>?) {
        if (data == null || data.isEmpty()) {
            vm.finishSync()
            return
        }
        if (requireArguments().getBoolean("is_force_sync")) {
            vm.syncOldData(data)
            return
        }

        if (vm.mDevice!!.askToSyncOldData == 0) {
            vm.finishSync()
            return
        }
        // The dialog text names the pairing time so the user can tell which readings predate the
        // pairing.
        val pairedAt = LocaleHelper.getDisplayPairTime(vm.mDevice!!.pairedAt)
        val msg = StringHelper.format(getString(R.string.old_data_detected), pairedAt)


        // The dialog can't be cancelled, so the user must pick OK, which syncs the readings, or
        // Skip, which stores the skip flag and finishes.
        SimpleAlertDialog.warning(requireContext(), msg).setCancelable(false)
            .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { d, _ ->
                d.dismiss()
                vm.syncOldData(data)

            }.setNegativeButton(getString(R.string.skip), R.drawable.ic_close_24) { d, _ ->
                d.dismiss()
                vm.storeSkipStaleFlag()
                vm.finishSync()

            }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Add downloaded body temperature records to the list.
     */
    private fun onReceiveBloodHistory(data: List<BodyTemperatureRecord>) {
        // Fed by the history LiveData that onRecvDeviceDetail subscribes to.
        adapter.addItems(data)
    }


    /**
     * Update device information
     */
    private fun onRecvDeviceDetail() {
        // Display tutorial
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true, TutorialArg(
                    vm.mDevice!!.model,
                    TutorialKey.DEVICE_DETAIL.code + vm.mDevice!!.model + TutorialKey.SYNCHRONIZATION.code
                )
            )
        }
        // getDataHistory may return null, in which case no history is observed and the list stays
        // empty.
        vm.getDataHistory()?.observe(viewLifecycleOwner) { onReceiveBloodHistory(it) }
        binding.includeLayout.tvDeviceName.text =
            HealthDeviceHelper.formatDeviceShortName(vm.mDevice)
        binding.includeLayout.tvHwid.text = vm.mDevice!!.hwid
        binding.includeLayout.imvDeviceIcon.setImageResource(vm.mHardware.image)
        // The description depends on the device type and on whether EnvironmentHelper reports a VA
        // product.
        binding.includeLayout.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(
            vm.mDevice!!.type, EnvironmentHelper.isVaProduct()
        ))
    }


    private fun startSync() {
        binding.tvStatus.setText(R.string.do_not_touch_device_desc)

        // The button comes back through onLoading(false), onSuccess(true) or onError.
        binding.includeLayout.lnlSyncNow.visibility = GONE
        vm.syncHistory()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view model from viewModels() survives a configuration change, so its subscriptions
        // are cleared only when the fragment is really leaving.
        if (activity?.isChangingConfigurations != true) {
            vm.compositeDisposable.clear()
        }
    }


    /**
     * Mark successful synchronization with device.
     */
    fun onSuccess(isSuccess: Boolean) {
        // A false result keeps the status text visible and stops here, so the button and dialog
        // appear only on success.
        binding.tvStatus.visibility = if (isSuccess) GONE else VISIBLE
        if (!isSuccess) return

        binding.includeLayout.lnlSyncNow.visibility = VISIBLE
        setStatusMsg(null)
        SimpleAlertDialog.success(requireActivity(), R.string.operation_completed)
            .onDismiss {
                // Only a forced sync, as started by navigate, leaves the screen once the user
                // dismisses the success dialog.
                if (requireArguments().getBoolean("is_force_sync")) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }.show()

    }

    /**
     * Mark failed synchronization with the device.
     *
     * @param throwable the exception occurred during synchronization with the device.
     */
    fun onError(throwable: Throwable?) {
        // A null error is ignored, so the status text and button stay as they are.
        if (throwable == null) return
        binding.includeLayout.lnlSyncNow.visibility = VISIBLE
        // Falls back to R.string.unexpected_error when ErrorHandler has no specific message for
        // the throwable.
        setStatusMsg(
            ErrorHandler.getMessage(
                requireContext(), throwable, R.string.unexpected_error
            )
        )

    }

    private fun setStatusMsg(msg: String?) {
        // Null and empty messages both hide the status view and clear its text.
        if (msg.isNullOrEmpty()) {
            binding.tvStatus.visibility = GONE
            binding.tvStatus.text = null
        } else {
            binding.tvStatus.visibility = VISIBLE
            binding.tvStatus.text = msg
        }
    }
}
