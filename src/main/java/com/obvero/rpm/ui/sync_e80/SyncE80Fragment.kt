/*
 * Runs a data-sync screen for one device by driving SyncE80ViewModel and mirroring its LiveData
 * outputs in the layout. onCreate reads the device_id and is_force_sync arguments and passes them
 * to initData before any view exists, and onViewCreated subscribes observers tied to the view
 * lifecycle. Tapping the sync-now row hides it and calls syncHistory. The view model then reports
 * progress through isSync, may ask through askConfirmSyncAll, which the dialog answers with
 * answerConfirm, and ends with syncResult, which shows the row again.
 */
package com.obvero.rpm.ui.sync_e80

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSyncE80Binding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.adapter.E80HistoryItemAdapter
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncE80Fragment : Hilt_SyncE80Fragment() {
    /**
     * Scoped to the fragment rather than its view, so state survives view recreation while the
     * fragment lives.
     */
    val viewModel: SyncE80ViewModel by viewModels()
    private lateinit var adapter: E80HistoryItemAdapter
    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentSyncE80Binding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = E80HistoryItemAdapter(localizedUnit)
        // The !! throws if device_id is absent, while getBoolean yields false when is_force_sync
        // is absent.
        val deviceId = requireArguments().getString("device_id")!!
        val isForceSync = requireArguments().getBoolean("is_force_sync")
        // Runs once per fragment instance, not on each view recreation.
        viewModel.initData(deviceId, isForceSync)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncE80Binding.inflate(inflater, container, false)
        binding.rcvRecord.adapter = adapter
        requireActivity().setTitle(getString(R.string.data_sync))
        binding.includeLayout.lnlSyncNow.setOnClickListener {
            startSync()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tutorial key joins the DEVICE_DETAIL code, the device model and the SYNCHRONIZATION
        // code; mDevice must be non-null once ready is true, or the !! throws.
        viewModel.deviceReady.observe(viewLifecycleOwner) { ready ->
            if (ready && requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).showTutorial(
                    true,
                    TutorialArg(
                        viewModel.mDevice!!.model,
                        TutorialKey.DEVICE_DETAIL.code + viewModel.mDevice!!.model + TutorialKey.SYNCHRONIZATION.code
                    )
                )
            }
        }
        // Each emission builds a fresh adapter, so the list shows only the latest batch instead of
        // adding to earlier items.
        viewModel.recordSync.observe(viewLifecycleOwner) { items ->
            adapter = E80HistoryItemAdapter(localizedUnit)
            binding.rcvRecord.adapter = adapter
            adapter.addItems(items)
        }
        viewModel.askConfirmSyncAll.observe(viewLifecycleOwner) {
            val date = LocaleHelper.getDisplayPairTime(it)
            showDialog(date)
        }
        // True shows the loading views, and any value clears and hides the status text; only
        // syncResult hides the loading views again.
        viewModel.isSync.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingProgressBar.visibility = View.VISIBLE
                binding.llLoadingText.visibility = View.VISIBLE
            }
            binding.tvStatus.text = ""
            binding.tvStatus.visibility = View.GONE
        }
        // result.first is the success flag and result.second feeds the error parser; both branches
        // re-show the sync-now row.
        viewModel.syncResult.observe(viewLifecycleOwner) { result ->
            if (result.first) {
                SimpleAlertDialog.success(
                    requireActivity(),
                    R.string.data_sync_completed
                ).onDismiss {

                }.show()
                binding.tvStatus.text =
                    getString(R.string.all_data_synced)
                binding.tvStatus.visibility = View.VISIBLE
                binding.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            } else if (!result.first) {
                val error = ErrorHandler.parseServerError(result.second)
                val message =
                    ErrorHandler.getMessage(requireActivity(), error, R.string.unexpected_error)
                binding.tvStatus.text = message
                binding.tvStatus.visibility = View.VISIBLE
                binding.includeLayout.lnlSyncNow.visibility = View.VISIBLE
            }

            binding.loadingProgressBar.visibility = View.GONE
            binding.llLoadingText.visibility = View.GONE
        }

        // Each device emission refreshes the header and hides the sync-now row, which stays hidden
        // until a sync result arrives.
        viewModel.deviceObservable.observe(viewLifecycleOwner) {
            binding.includeLayout.tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(it)
            binding.includeLayout.tvHwid.text = it.hwid
            binding.includeLayout.lnlSyncNow.visibility = View.GONE
            binding.includeLayout.tvDeviceDescription.setText( HardwareMapper.getTypeDescription(it.type, EnvironmentHelper.isVaProduct()))
        }
        viewModel.hardwareObservable.observe(viewLifecycleOwner) {
            binding.includeLayout.imvDeviceIcon.setImageResource(it.image)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view tree is not retained while the fragment
        // lives on.
        _binding = null
    }

    /**
     * The dialog cannot be cancelled, so the user must pick: OK sends 1 to answerConfirm and Skip
     * sends 0.
     */
    private fun showDialog(date: String) {
        val message = StringHelper.format(getString(R.string.old_data_detected), date)
        SimpleAlertDialog.warning(
            requireContext(),
            message
        ).setTitle(getString(R.string.warning))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok),
                icon = R.drawable.ic_check_white_24dp
            ) { dialog, _ ->
                dialog.dismiss()
                viewModel.answerConfirm(1)
            }
            .setNegativeButton(
                getString(R.string.skip),
                icon = R.drawable.ic_close_24
            ) { dialog, _ ->
                dialog.dismiss()
                viewModel.answerConfirm(0)
            }
            .show()
    }

    private fun startSync() {
        // Hiding the row first blocks a second tap until syncResult shows it again.
        binding.includeLayout.lnlSyncNow.visibility = View.GONE
        viewModel.syncHistory()
    }

    companion object {
        const val CODE = "SyncE80Fragment"
    }
}
