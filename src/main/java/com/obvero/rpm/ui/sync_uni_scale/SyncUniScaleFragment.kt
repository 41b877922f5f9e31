/*
 * Shows a scale's stored measurements, lets the user choose which to keep, and reports sync
 * progress. onCreate builds the list adapter and asks the view model for the device named by the
 * "device_id" argument, passing a callback that runs the requirement check. That check either asks
 * for the user's height or loads user info and calls syncHistory. The view model's LiveData
 * streams then drive the screen: history fills the list, loading toggles the spinner, and errors
 * or success bring back the sync-now row and set the status text. The header's sync button sends
 * the selected rows to storeAndSendData.
 */
package com.obvero.rpm.ui.sync_uni_scale

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.helper.ErrorHandler
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncUniScaleBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.adapter.UniScaleDataAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.worker.BackgroundSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class SyncUniScaleFragment: Hilt_SyncUniScaleFragment() {

    val vm: SyncUniScaleViewModel by viewModels()
    private var _binding: FragmentSyncUniScaleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: UniScaleDataAdapter

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * result code is ignored, so returning from the profile screen always repeats the height
     * check.
     */
    private val requestUserHeightData = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { checkRequirementsAndStartSync() }

    companion object {
        const val CODE = "SyncUniScaleFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate, before any view exists, yet its callback writes to binding, so it
        // must only fire while the view is alive. For example, a selection count of 0 disables the
        // sync button, and a true isEnableAll ticks the header box.
        adapter = UniScaleDataAdapter(localizedUnit) { isEnableAll: Boolean, selectedSize: Int ->
            binding.includeLayoutHeader.cbSelectAll.isChecked = isEnableAll
            binding.includeLayoutHeader.btnSync.isEnabled = selectedSize > 0
        }

        // The !! throws if the fragment was opened without a "device_id" argument.
        vm.getDevice(requireArguments().getString("device_id")!!) {
            checkRequirementsAndStartSync()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncUniScaleBinding.inflate(inflater, container, false)
        requireActivity().setTitle(getString(R.string.data_sync))
        binding.rcvRecord.adapter = adapter
        binding.includeLayout.lnlSyncNow.setOnClickListener { checkRequirementsAndStartSync() }
        // Reads the checkbox state after the click has toggled it. Sync is enabled exactly when
        // everything is selected, and disabled when the box is cleared.
        binding.includeLayoutHeader.cbSelectAll.setOnClickListener {
            adapter.selectAll(binding.includeLayoutHeader.cbSelectAll.isChecked)
            binding.includeLayoutHeader.btnSync.isEnabled = binding.includeLayoutHeader.cbSelectAll.isChecked
        }
        binding.includeLayoutHeader.btnSync.setOnClickListener {
            // Disabled at once so that repeated taps do not submit the same selection again while
            // storing is in progress.
            it.isEnabled = false
            doSaveData()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the user returns from the back stack.
        BackgroundSyncWorker.startSyncBackgroundThread(requireContext())

        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView, when binding
        // becomes null.
        vm.deviceReady.observe(viewLifecycleOwner) { onRecvDeviceDetail() }
        vm.syncSuccess.observe(viewLifecycleOwner, ::onSuccess)
        vm.listDataNeedToSync.observe(viewLifecycleOwner, ::onReceiveHistory)
        vm.syncError.observe(viewLifecycleOwner, ::onError)
        vm.loading.observe(viewLifecycleOwner, ::onLoading)
        vm.storeDataSuccess.observe(viewLifecycleOwner, ::onStoreSuccess)
    }

    private fun onLoading(isLoading: Boolean) {
        binding.includeLayout.lnlSyncNow.visibility = if (isLoading) GONE else VISIBLE
        binding.loadingProgressBar.visibility = if (isLoading) VISIBLE else GONE
        binding.llLoadingText.visibility = if (isLoading) VISIBLE else GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun doSaveData() {
        vm.storeAndSendData(adapter.getSelectedItems())
    }

    /**
     * An empty list hides the header and the record list and shows the empty layout instead. A
     * non-empty list does the reverse.
     */
    private fun onReceiveHistory(data: List<ScaleResponse>) {
        adapter.addItems(data)
        binding.includeLayoutHeader.llRoot.visibility = if (data.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
        binding.layoutEmpty.visibility = if (data.isEmpty()) {
            VISIBLE
        } else {
            GONE
        }
        binding.rcvRecord.visibility = if (data.isEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    private fun onRecvDeviceDetail() {
        // The tutorial key is the DEVICE_DETAIL code, then the model, then the SYNCHRONIZATION
        // code.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(
                true,
                TutorialArg(
                    vm.mDevice!!.model,
                    TutorialKey.DEVICE_DETAIL.code + vm.mDevice!!.model + TutorialKey.SYNCHRONIZATION.code
                )
            )
        }
        binding.includeLayout.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(vm.mDevice)
        binding.includeLayout.tvHwid.text = vm.mDevice!!.hwid
        binding.includeLayout.imvDeviceIcon.setImageResource(vm.mHardware.image)
        binding.includeLayout.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(
            vm.mDevice!!.type, EnvironmentHelper.isVaProduct()
        ))
    }

    private fun startSync() {
        setMsg(getString(R.string.sync_uni_scale_desc))
        binding.includeLayout.lnlSyncNow.visibility = GONE
        vm.syncHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view. clear disposes the
        // pending Rx work but leaves the container usable.
        vm.compositeDisposable.clear()
    }

    /**
     * A false value is ignored, leaving the current status text and row visibility unchanged.
     */
    private fun onSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            binding.includeLayout.lnlSyncNow.visibility = VISIBLE
            setMsg(null)
        }
    }

    private fun onStoreSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            binding.includeLayout.lnlSyncNow.visibility = VISIBLE
            setMsg(null)
            SimpleAlertDialog.success(requireActivity(), R.string.operation_completed).show()
        }
    }

    /**
     * Unlike the other handlers, this one is public. It shows the sync-now row again so the user
     * can retry, and falls back to unexpected_error when ErrorHandler has no message.
     */
    fun onError(throwable: Throwable) {
        binding.includeLayout.lnlSyncNow.visibility = VISIBLE
        setMsg(
            ErrorHandler.getMessage(
                requireContext(),
                throwable,
                R.string.unexpected_error
            )
        )
    }

    private fun checkRequirementsAndStartSync() {
        // The "scalec" model can sync without the user's height
        val isScaleC = vm.mDevice?.model?.lowercase(Locale.ROOT) == "scalec"
        // For example, a user without a height on a "ScaleC" device still syncs because the model
        // is compared in lowercase. If mDevice is null, isScaleC is false, so the height is
        // required.
        if (!vm.isUserHasHeight() && !isScaleC) {
            showRequireUserHeightDialog()
        } else {
            vm.loadUserInfo()
            startSync()
        }
    }

    private fun showRequireUserHeightDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.application_message_dialog_title))
        builder.setMessage(getString(R.string.user_height_required_desc))

        builder.setPositiveButton(resources.getString(R.string.update_information)) { _, _ ->
            val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "UpdateProfileFragment")
            requestUserHeightData.launch(intent)
        }

        builder.setNegativeButton(R.string.back) { dialog, _ ->
            dialog.dismiss()
            // After the dialog closes, the back press leaves this screen without syncing.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        builder.show()
    }

    private fun setMsg(msg: String?) {
        // Both null and "" hide the status view and clear its text.
        if (msg.isNullOrEmpty()) {
            binding.tvStatus.visibility = GONE
            binding.tvStatus.text = null
        } else {
            binding.tvStatus.visibility = VISIBLE
            binding.tvStatus.text = msg
        }
    }
}
