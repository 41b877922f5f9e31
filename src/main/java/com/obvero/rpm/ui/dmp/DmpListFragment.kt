/*
 * Shows a list of DMP entries from DmpListViewModel in a RecyclerView and reacts to the view
 * model's loading, error, list and server-time LiveData. On view creation it checks
 * DmpAdvanceHelpers.isReadyToUseDMP: if that fails it opens a setup screen through
 * FragmentFactoryActivity and either loads data or finishes the host activity, depending on the
 * result. Otherwise it loads straight away. Each list update refreshes the adapter and looks for
 * an entry named in the host activity's intent extras, removing those extras as it reads them. A
 * back-press callback registered in onCreate asks for confirmation before finishing the activity.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.StringHelper
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpListBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.adapter.DMPListAdapter
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class DmpListFragment : Hilt_DmpListFragment() {
    private val tag = "DmpListFragment"
    private var _binding: FragmentDmpListBinding? = null
    /**
     * Throws if used while _binding is null, which is before onCreateView and after onDestroyView,
     * so only touch views while the view exists.
     */
    private val binding get() = _binding!!
    private val vm by viewModels<DmpListViewModel>()
    private var adapter: DMPListAdapter? = null
    private var spotsDialog: Dialog? = null
    /**
     * Created as a property initializer because the launcher must be registered before the
     * fragment is created. RESULT_OK loads the list; any other result, including the user backing
     * out of setup, finishes the host activity.
     */
    private val launchSetupDmp =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                vm.loadDmp(requireContext())
            } else {
                requireActivity().finish()
            }
        }
    /**
     * Kept in a field so the confirm button in handleBackPress can unregister it before the
     * activity finishes.
     */
    var callback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpListBinding.inflate(inflater, container, false)
        // Creates the adapter here, so the LiveData observers attached later in onViewCreated
        // always have an adapter to feed.
        initView()
        initVaHotline()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment lifecycle rather than the view lifecycle, so back presses are
        // intercepted as long as the fragment exists.
        callback =
            this.requireActivity().onBackPressedDispatcher.addCallback(this) {
                handleBackPress()
            }
    }

    private fun handleBackPress() {
        // Cancel keeps the user on the list. OK removes the callback first, so later back presses
        // are no longer routed to this dialog, and then finishes the activity.
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok)) { dialog, _ ->
                callback?.remove()
                dialog.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(getString(R.string.select_dmp_title))
        vm.error.observe(viewLifecycleOwner) { event ->
            this.showError(event, R.string.unexpected_error_with_retry)
        }
        // Dismisses any dialog already shown before creating a new one, so two true emissions in a
        // row leave one loading dialog rather than two.
        vm.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                spotsDialog?.dismiss()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else {
                spotsDialog?.dismiss()
            }
        }
        vm.dmpDatasLive.observe(viewLifecycleOwner) { features ->
            updateDmpDataToUI(features)
        }
        // A value of 0 means no warning is needed. Any other value is the server time, formatted
        // by DateTimeHelper into the message.
        vm.flagShowAdjustTimeWarming.observe(
            viewLifecycleOwner
        ) { currentServerDate: Long ->
            if (currentServerDate != 0L) {
                showAdjustTimeWarming(currentServerDate) { isAdjustData ->
                    if (isAdjustData) {
                        // The dialog offers only the adjust button, so this opens the system date
                        // settings whenever the user confirms.
                        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                    }
                }
            }
        }
        // The warning text is hardcoded here, unlike the other messages, which come from string
        // resources.
        if (!DmpAdvanceHelpers.isReadyToUseDMP(requireContext())) {
            Toasty.warning(
                requireContext(),
                "Please connect the internet and download new data to use this feature"
            ).show()
            val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
            intent.putExtra("fragment_name", "DmpSetupFragment")
            launchSetupDmp.launch(intent)
        } else {
            vm.loadDmp(requireContext())
        }
    }

    override fun onDestroyView() {
        // Observers are owned by the view lifecycle, so this runs before super.onDestroyView while
        // viewLifecycleOwner is still available.
        vm.dmpDatasLive.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Cleared after super so the inflated view tree can be released while the fragment itself
        // lives on.
        _binding = null
    }

    /**
     * Shows the empty label for an empty list. For a non-empty list it resolves at most one entry
     * requested through the activity intent: the _open_special_dmp extra is tried first, then
     * notification_extra.
     */
    fun updateDmpDataToUI(features: List<DmpHeadWithSessionInfo>) {
        adapter?.updateData(features)
        if (features.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
            val activity = requireActivity()
            val intent = activity.intent
            var dmpHeadWithSessionInfoClicked: DmpHeadWithSessionInfo? = null
            val arguments = activity.intent.extras
            var notificationExtra: Bundle?
            var notificationCaseId: String? = arguments?.getString("_open_special_dmp")
            // Removing the extra means a later list emission, for example after a reload, will not
            // match the same entry again. The value was already copied into notificationCaseId.
            intent.removeExtra("_open_special_dmp")
            when {
                // Compares the lowercased dmpKey with the extra as given. With dmpKey "AB12", an
                // extra of "ab12" matches but "AB12" does not. If several entries match,
                // lastOrNull picks the last one.
                !notificationCaseId.isNullOrEmpty() -> {
                    dmpHeadWithSessionInfoClicked = features.lastOrNull {
                        it.head.dmpKey.lowercase() == notificationCaseId
                    }

                    if (dmpHeadWithSessionInfoClicked != null) {
                        navigateToDmp()
                    }
                }

                else -> {
                    // Fallback path: the nested bundle's notification_dmp_id is matched exactly
                    // against dmpId, and the bundle is removed whether or not a match is found.
                    notificationExtra = intent.getBundleExtra("notification_extra")
                    notificationCaseId = notificationExtra?.getString("notification_dmp_id")
                    intent.removeExtra("notification_extra")

                    dmpHeadWithSessionInfoClicked = features.lastOrNull {
                        it.head.dmpId == notificationCaseId
                    }

                    if (dmpHeadWithSessionInfoClicked != null) {
                        navigateToDmp()
                    }
                }
            }
        }
    }

    private fun navigateToDmp() {
    }

    /**
     * Not cancelable and has only a positive button, so the only way out is that button, which
     * always calls the callback with true.
     */
    private fun showAdjustTimeWarming(currentServerDate: Long, callback: (Boolean) -> Unit) {
        // Device time differs from server time
        SimpleAlertDialog.warning(
            requireContext(), getString(R.string.application_message_dialog_title)
        )
            .setMessage(
                StringHelper.format(
                    getString(R.string.local_time_wrong_msg),
                    DateTimeHelper.convertToTimeString(currentServerDate)
                )
            )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog, _ ->
                dialog.dismiss()
                callback(true)
            }
            .create().show()
    }

    private fun initView() {
        adapter = DMPListAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter
        // Fixed size lets RecyclerView skip relayout of the list itself when adapter contents
        // change.
        binding.rvList.setHasFixedSize(true)
    }

    /**
     * The bar is visible only for the VA product, but the button listeners are attached in every
     * case.
     */
    private fun initVaHotline() {
        binding.llBottomBar.visibility =
            if (EnvironmentHelper.isVaProduct()) View.VISIBLE else View.GONE

        binding.btnCall.setOnClickListener {
            // Dialog show() does not block, so the button is disabled only while this click
            // handler runs and is enabled again right after the dialog appears.
            it.isEnabled = false
            SimpleAlertDialog.warning(requireContext(), R.string.confirm_call_va_hotline)
                .setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()
                    val dialNumber: String = getString(R.string.hotline_va_phone)
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // is placed without the user pressing call there.
                        val intent =
                            Intent(
                                Intent.ACTION_DIAL, Uri.fromParts("tel", dialNumber, null)
                            )
                        // Throws if no app handles the intent, for example on a device without a
                        // dialer. The catch logs it and leaves the screen unchanged.
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Can not move to Dialer app
                        DLog.i(tag, "Can not move to Dialer app")
                    }
                }
                .show()
            it.isEnabled = true
        }

        binding.btnSms.setOnClickListener {
            it.isEnabled = false
            SimpleAlertDialog.warning(requireContext(), R.string.confirm_text_va__hotline)
                .setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()
                    val smsNumber: String = getString(R.string.hotline_va_sms_number)
                    try {
                        // The sms scheme opens a messaging app addressed to the hotline number
                        // with an empty body.
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW, Uri.fromParts("sms", smsNumber, null)
                            )
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Can not move to SMS app
                        DLog.i(tag, "Can not move to SMS app")
                    }
                }
                .show()
            // Runs as soon as show() returns, matching the call button's behavior.
            it.isEnabled = true
        }
    }
}
