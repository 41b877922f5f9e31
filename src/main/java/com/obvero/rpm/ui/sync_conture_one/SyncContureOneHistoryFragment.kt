/*
 * Shows the glucose readings passed over from a Contour One meter and drives their sync through
 * the view model. The readings come in as a string in the arguments; onCreate decodes them, hands
 * them to vm.init and looks up the device by its id. The view then reacts to the view model's
 * LiveData for device details, loading, success, error, old data and risk range. The companion
 * navigate builds the argument bundle that onCreate reads back.
 */
package com.obvero.rpm.ui.sync_conture_one

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.obvero.core.data.local.db.entity.GlucoseRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.glucose.GlucoseReading
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.getSingleTopNavOptions
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.omh.schema.BloodGlucose
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncContourOneBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.BloodGlucoseUtil
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.Contour1GlucoseAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncContureOneHistoryFragment : Hilt_SyncContureOneHistoryFragment() {

    val vm: SyncContureOneHistoryViewModel by viewModels()
    /**
     * Built in onCreate, before any view exists, so onCreateView can attach it to the list
     * straight away.
     */
    private lateinit var glucoseAdapter: Contour1GlucoseAdapter

    private var _binding: FragmentSyncContourOneBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required: navigate stores the device hwid here, and a missing value throws at once.
        val deviceID = requireArguments().getString("device_id")!!
        val data = requireArguments().getString(SYNC_DATA, "")
        val readings = GlucoseReading.convert(data)
        glucoseAdapter = Contour1GlucoseAdapter(localizedUnit)
        // The readings go to the view model before the device lookup. The lookup callback is empty
        // because its result arrives through deviceReady.
        vm.init(readings)
        vm.getDevice(deviceID) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncContourOneBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.data_sync)
        binding.rcvRecord.adapter = glucoseAdapter
        binding.includeLayout.lnlSyncNow.setOnClickListener { startSync() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so it runs again when the fragment comes back from
        // the back stack.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        vm.deviceReady.observe(viewLifecycleOwner) { onRecvDeviceDetail() }
        vm.syncSuccess.observe(viewLifecycleOwner) { onSuccess(it) }
        vm.syncError.observe(viewLifecycleOwner) { onError(it) }
        vm.loading.observe(viewLifecycleOwner) { onLoading(it) }
        vm.oldDataTrackList.observe(viewLifecycleOwner) { onProcessOldData(it) }
        vm.riskRange.observe(viewLifecycleOwner) {
            it ?: return@observe
            val user = userAuth.user() ?: return@observe
            val gender = user.shortGender()
            // Fall back to adult age when the date of birth can't be parsed
            val age = LocalizedUnitHelper.parseDobToYearOlds(user.dob).takeIf { it != -1 } ?: 18
            // Medium and high thresholds come from the same range, for the user's gender and age.
            // For example, an unparseable date of birth gives -1, so the age becomes 18.
            glucoseAdapter.setRisk(
                BloodGlucoseUtil.getRangeRisk(it, "medium", gender, age),
                BloodGlucoseUtil.getRangeRisk(it, "high", gender, age)
            )
        }
        // A second observer on syncSuccess that runs alongside onSuccess. A null or false value
        // leaves the status text visible, for example to show an error.
        vm.syncSuccess.observe(viewLifecycleOwner) {
            binding.tvStatus.visibility = if (it != true) View.VISIBLE else View.GONE
        }
        // A second loading observer that shows the progress views, while onLoading handles the
        // status text and button.
        vm.loading.observe(viewLifecycleOwner) {
            binding.let { b ->
                b.loadingProgressBar.visibility = if (it) View.VISIBLE else View.GONE
                b.llLoadingText.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * When loading ends, only the button comes back; the status text is left for onSuccess or
     * onError to replace.
     */
    private fun onLoading(loading: Boolean) {
        if (loading) {
            binding.tvStatus.setText(R.string.do_not_touch_device_desc)
            binding.includeLayout.lnlSyncNow.visibility = View.GONE
        } else binding.includeLayout.lnlSyncNow.visibility = View.VISIBLE
    }

    @SuppressLint("StringFormatInvalid")
    private fun onProcessOldData(data: List<BloodGlucose>?) {
        // The checks run in order: an empty list finishes, a forced sync uploads without asking,
        // and a device whose askToSyncOldData is 0 finishes without asking. mDevice must already
        // be loaded for the last check.
        if (data.isNullOrEmpty()) return vm.finishSync()
        if (requireArguments().getBoolean("is_force_sync")) return vm.syncOldData(data)
        if (vm.mDevice!!.askToSyncOldData == 0) return vm.finishSync()

        val pairAt = vm.mDevice!!.pairedAt
        val pairTime = LocaleHelper.getDisplayPairTime(pairAt)
        // The old-data message includes the device's pairing time, formatted for display.
        val msg = StringHelper.format(getString(R.string.old_data_detected), pairTime)

        // Not cancelable, so the user must choose. OK uploads the old readings; Skip stores the
        // skip flag and then finishes the sync.
        SimpleAlertDialog.warning(requireContext(), msg)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok), R.drawable.ic_check_white_24dp) { dialog, _ ->
                dialog.dismiss()
                vm.syncOldData(data)
            }
            .setNegativeButton(getString(R.string.skip), R.drawable.ic_close_24) { dialog, _ ->
                dialog.dismiss()
                vm.storeSkipStaleFlag()
                vm.finishSync()
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.let {
            // Observers are removed before the binding is cleared, so a late emission cannot reach
            // a destroyed view.
            it.deviceReady.removeObservers(viewLifecycleOwner)
            it.bloodHistory?.removeObservers(viewLifecycleOwner)
            it.syncSuccess.removeObservers(viewLifecycleOwner)
            it.syncError.removeObservers(viewLifecycleOwner)
            it.oldDataTrackList.removeObservers(viewLifecycleOwner)
            it.riskRange.removeObservers(viewLifecycleOwner)
        }
        _binding = null
    }

    private fun onReceiveBloodHistory(data: List<GlucoseRecord>) {
        glucoseAdapter.addItems(data)
    }

    private fun onRecvDeviceDetail() {
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true, TutorialArg(
                vm.mDevice!!.model,
                TutorialKey.DEVICE_DETAIL.code + vm.mDevice!!.model + TutorialKey.SYNCHRONIZATION.code))
        }
        // Observed only once device details arrive, because bloodHistory is nullable and may not
        // exist before then.
        vm.bloodHistory?.observe(viewLifecycleOwner) { onReceiveBloodHistory(it) }
        binding.includeLayout.let {
            it.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(vm.mDevice)
            it.tvHwid.text = vm.mDevice!!.hwid
            it.imvDeviceIcon.setImageResource(vm.mHardware.image)
            it.tvDeviceDescription.setText(
                HardwareMapper.getTypeDescription(vm.mDevice!!.type, EnvironmentHelper.isVaProduct()))
        }
    }

    /**
     * Updates the screen at once, as onLoading would, before the view model reports loading.
     */
    private fun startSync() {
        binding.let {
            it.tvStatus.setText(R.string.do_not_touch_device_desc)
            it.includeLayout.lnlSyncNow.visibility = View.GONE
        }
        vm.syncHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives rotations, so its subscriptions are cleared only on a real
        // destroy, not on a configuration change.
        if (!requireActivity().isChangingConfigurations) vm.compositeDisposable.clear()
    }

    private fun onSuccess(success: Boolean?) {
        // Null and false are ignored; failures show up through onError.
        if (success != true) return
        binding.let {
            it.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            it.tvStatus.visibility = View.GONE
            it.tvStatus.text = ""
        }
        // Dismissing the dialog leaves the screen only for a forced sync, which navigate always
        // requests.
        SimpleAlertDialog.success(requireActivity(), R.string.operation_completed)
            .onDismiss { if (requireArguments().getBoolean("is_force_sync")) requireActivity().onBackPressedDispatcher.onBackPressed() }
            .show()
    }

    fun onError(throwable: Throwable?) {
        // A null throwable is ignored; otherwise the sync button returns and the status shows a
        // readable message, or unexpected_error as a fallback.
        throwable ?: return
        binding.let {
            it.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            val errMsg = ErrorHandler.getMessage(requireContext(), throwable, R.string.unexpected_error)
            it.tvStatus.text = errMsg
        }
    }

    companion object {
        const val CODE = "SyncContureOneHistoryFragment"
        const val SYNC_DATA = "_sync_data"

        /**
         * The record list is cast to GlucoseReading without a check and turned into the SYNC_DATA
         * string that onCreate decodes. is_force_sync is set true, so old data uploads without a
         * prompt and success returns to the previous screen.
         */
        fun navigate(navController: NavController, device: HealthDevice, record: List<*>) {
            val args = Bundle().apply {
                putString("device_id", device.hwid)
                putBoolean("is_skip_activity", true)
                putBoolean("is_force_sync", true)
                putString(SYNC_DATA, GlucoseReading.convert(record as List<GlucoseReading>))
            }
            // Single-top options stop a second copy of this screen from being stacked on top of
            // one already showing.
            navController.navigate(R.id.action_navigation_home_to_sync_contour1, args, getSingleTopNavOptions())
        }
    }
}
