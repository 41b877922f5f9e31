/*
 * Runs a blood pressure monitor's history sync screen: it takes a device id and force-sync flag
 * from the arguments, passes them to the view model, then renders what the view model publishes.
 * onCreate starts the view model's work, and onCreateView inflates the binding and wires the list
 * and retry button. onViewCreated starts the background sync worker and subscribes to each
 * LiveData stream with the view lifecycle. A dialog asking about old data sends the user's choice
 * back to the view model.
 */
package com.obvero.rpm.ui.sync_bp_history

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
import com.obvero.rpm.databinding.FragmentSyncBpBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.sync_bp_history.adapter.BloodPressureHistoryAdapter
import com.obvero.rpm.worker.BackgroundSyncWorker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SyncBPMHistoryFragment : Hilt_SyncBPMHistoryFragment() {

  //region variable
  private var _binding: FragmentSyncBpBinding? = null
  /**
   * Throws if used outside the window from onCreateView to onDestroyView, where _binding is
   * non-null.
   */
  private val binding get() = _binding!!
  val viewModel: SyncBpmHistoryViewModel by viewModels()
  /**
   * Created once per fragment instance, so the same adapter is reattached to each newly inflated
   * RecyclerView.
   */
  val adapter: BloodPressureHistoryAdapter by lazy {
    BloodPressureHistoryAdapter()
  }
  //endregion

  //region Override
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {

    _binding = FragmentSyncBpBinding.inflate(inflater, container, false)

    binding.rcvRecord.adapter = adapter

    requireActivity().setTitle(getString(R.string.data_sync))

    binding.btnStartSync.setOnClickListener {
      viewModel.handleSyncButton()
    }

    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The "device_id" argument must be present or this throws; a missing "is_force_sync" reads as
    // false.
    val deviceId = requireArguments().getString("device_id")!!
    val isForceSync = requireArguments().getBoolean("is_force_sync")
    // Called here rather than in onCreateView, so recreating only the view does not start
    // initialization again.
    viewModel.initData(deviceId, isForceSync)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    BackgroundSyncWorker.startSyncBackgroundThread(requireContext())
    // Observing with viewLifecycleOwner stops these callbacks after onDestroyView, before the
    // binding they touch is cleared.
    viewModel.recordSync.observe(viewLifecycleOwner) { records ->
      adapter.addRecords(records)
    }

    viewModel.askConfirmSyncAll.observe(viewLifecycleOwner) {
      // Only the pair's second value, a time, is shown in the dialog; the first is ignored here.
      val dateStr = LocaleHelper.getDisplayPairTime(it.second)
      showDialog(dateStr)
    }

    viewModel.syncResult.observe(viewLifecycleOwner) {
      // Success shows a completion dialog, and failure writes the parsed server error into
      // tvStatus, falling back to unexpected_error; other statuses do nothing here.
      if (it.first == SyncStatus.SYNC_SUCCESS) {
        SimpleAlertDialog.success(requireActivity(), R.string.data_sync_completed)
          .onDismiss {
            // do nothing
          }
          .show()
      }
      if (it.first == SyncStatus.SYNC_FAIL) {
        val error = ErrorHandler.parseServerError(it.second)
        val msg = ErrorHandler.getMessage(requireActivity(), error, R.string.unexpected_error)
        binding.tvStatus.text = msg
      }
    }

    viewModel.deviceObservable.observe(viewLifecycleOwner) {
      binding.includeLayout.apply {
        tvDeviceName.text = HealthDeviceHelper.formatDeviceShortName(it)
        tvHwid.text = it.hwid
        ivSyncNow.visibility = View.GONE
        tvDeviceDescription.setText(
          HardwareMapper.getTypeDescription(it.type, EnvironmentHelper.isVaProduct())
        )
      }
    }

    viewModel.hardwareObservable.observe(viewLifecycleOwner) {
      binding.includeLayout.imvDeviceIcon.setImageResource(it.image)
    }

    viewModel.deviceReady.observe(viewLifecycleOwner) {
      // The tutorial appears only when the host is a BaseActivity, and mDevice must already be
      // loaded or the !! throws. Its action key joins the DEVICE_DETAIL code, the model and the
      // SYNCHRONIZATION code.
      if (requireActivity() is BaseActivity) {
        (requireActivity() as BaseActivity).showTutorial(
          isShow = true,
          tutorialArg = TutorialArg(
            model = viewModel.mDevice!!.model,
            action = TutorialKey.DEVICE_DETAIL.code + viewModel.mDevice!!.model +
                TutorialKey.SYNCHRONIZATION.code,
          )
        )
      }
    }

    viewModel.syncStatus.observe(viewLifecycleOwner) {
      // Status text and retry button appear only on SYNC_FAIL, and the progress views only while
      // SYNCING; any other status hides all four.
      binding.tvStatus.visibility = if (it == SyncStatus.SYNC_FAIL) View.VISIBLE else View.GONE
      binding.btnStartSync.visibility = if (it == SyncStatus.SYNC_FAIL) View.VISIBLE else View.GONE
      binding.loadingProgressBar.visibility = if (it == SyncStatus.SYNCING) View.VISIBLE else View.GONE
      binding.llLoadingText.visibility = if (it == SyncStatus.SYNCING) View.VISIBLE else View.GONE
    }
  }


  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
  //endregion

  //region private method

  private fun showDialog(dateString: String) {
    val msg = StringHelper.format(
      getString(R.string.old_data_detected),
      dateString
    )
    // Not cancelable, so the user must choose: OK answers 1 and Skip answers 0, each dismissing
    // the dialog first.
    SimpleAlertDialog.warning(requireContext(), msg)
      .setCancelable(false)
      .setPositiveButton(
        getString(R.string.ok),
        R.drawable.ic_check_white_24dp,
      ) { dialog, _ ->
        dialog.dismiss()
        viewModel.answerConfirm(1)
      }
      .setNegativeButton(getString(R.string.skip), R.drawable.ic_close_24) { dialog, _ ->
        dialog.dismiss()
        viewModel.answerConfirm(0)
      }
      .show()

  }
  //endregion


  companion object {
    const val CODE = "SyncHistoryFragmentBp"
  }
}
