/*
 * Shows a list of DMP items from the view model and opens a chosen one in the detail destination.
 * During onCreate it checks whether DMP data is ready: if not, it launches a setup activity and
 * loads only after an OK result, otherwise it loads at once. The view model's LiveData then drives
 * the list, the empty label, the download spinner, error messages and a dialog offering to resume
 * a cached session. List taps, launch-intent extras and that resume dialog all open the detail
 * destination through navigateToVideoDmp. A bottom bar can dial or text a hotline after
 * confirmation.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpAdvanceListBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dmp.adapter.DMPAdvanceListV2Adapter
import com.obvero.rpm.ui.dmp.adapter.DMPAdvanceViewItem
import com.obvero.rpm.ui.dmp.video.service.CachedUserDmpData
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceListViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import java.util.Locale

@AndroidEntryPoint
class DmpAdvanceListFragment : Hilt_DmpAdvanceListFragment() {

    private var _binding: FragmentDmpAdvanceListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    private val vm: DmpAdvanceListViewModel by viewModels()
    private val adapter = DMPAdvanceListV2Adapter()
    private val tag = "DmpAdvanceListFragment"
    /**
     * Holds the cached-session dialog so onDestroyView can dismiss it together with the view.
     */
    var dialog: Dialog? = null
    /**
     * Kept so handleBackPress can unregister the callback before finishing the activity.
     */
    var callback: OnBackPressedCallback? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpAdvanceListBinding.inflate(inflater, container, false)
        initView()
        initVaHotline()
        return binding.root
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before onCreate may launch it.
     */
    private val launchSetupDmp = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Only RESULT_OK loads the data; any other result, including backing out of setup,
            // closes the whole host activity.
            vm.loadDmp(requireContext())
        } else {
            requireActivity().finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(getString(R.string.select_dmp_title))

        // Passing the fragment as owner ties the callback to the fragment's lifecycle, so back
        // presses finish the activity while it is active.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
        
        // When not ready, loading waits for the setup result handled in launchSetupDmp.
        if (!DmpAdvanceHelpers.isReadyToUseDMPAdvance(requireContext())) {
            Toasty.warning(requireContext(),
                "Please connect the internet and download new data to use this feature").show()

            val setupDmpIntent = Intent(requireContext(), FragmentFactoryActivity::class.java)
            setupDmpIntent.putExtra("fragment_name", "DmpSetupFragment")
            launchSetupDmp.launch(setupDmpIntent)
        } else {
            vm.loadDmp(requireContext())
        }
    }

    private fun handleBackPress() {
        callback?.remove()
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }

        vm.dlLoading.observe(viewLifecycleOwner) {
            // Only the download indicator is driven here; animLoading is toggled by startLoading
            // and stopLoading.
            binding.dlLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.loading.observe(viewLifecycleOwner) {
        }
        vm.dmpViewLiveData.observe(viewLifecycleOwner) {
            // A null list is treated as empty, so the empty label becomes visible.
            updateDmpDataToUI(it ?: listOf())
        }

        vm.cachedProcessLiveEvent.observe(viewLifecycleOwner) {
            // Each event opens a resume-or-discard dialog stored in the dialog field.
            showCachedProcessExisted(it)
        }
    }

    private fun startLoading() {
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissed here so the dialog does not stay on screen after the view it belongs to is
        // gone.
        dialog?.dismiss()
        dialog = null
    }

    private fun initView() {
        binding.rvList.adapter = adapter
        adapter.setItemOnclick {
            // A list tap passes null session and question ids, unlike the resume path in
            // showCachedProcessExisted.
            navigateToVideoDmp(it.dmpId, it.dmpKey, it.title ?: "", null, null)
        }
    }

    private fun initVaHotline() {
        // Only visibility depends on the product check; both click listeners are attached either
        // way.
        binding.llBottomBar.root.visibility = if (EnvironmentHelper.isVaProduct()) View.VISIBLE else View.GONE
        binding.llBottomBar.btnCall.setOnClickListener {
            // show() returns without waiting for a choice, so the button is enabled again as soon
            // as the dialog appears.
            it.isEnabled = false
            SimpleAlertDialog.warning(
                requireContext(),
                R.string.confirm_call_va_hotline
            )
                .setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()

                    val phone = getString(R.string.hotline_va_phone)
                    // ACTION_DIAL opens the dialer with the number filled in and places no call;
                    // if no app handles it, the exception is caught and only logged.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", phone, null)
                            )
                        )
                    } catch (e: Exception) {
                        DLog.i(tag, "Can not move to Dialer app")
                    }
                }
                .show()

            it.isEnabled = true
        }
        binding.llBottomBar.btnSms.setOnClickListener {
            it.isEnabled = false
            SimpleAlertDialog.warning(
                requireContext(),
                R.string.confirm_text_va__hotline
            )
                .setTitle(getString(R.string.title_warning))
                .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.btn_yes), null) { dialog, _ ->
                    dialog.dismiss()
                    val phone = getString(R.string.hotline_va_sms_number)
                    try {
                        // The sms scheme with ACTION_VIEW opens a messaging app addressed to the
                        // number; a failure is logged the same way as for the dialer.
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null))
                        )
                    } catch (e: Exception) {
                        DLog.i(tag, "Can not move to SMS app")
                    }
                }
                .show()

            it.isEnabled = true
        }
    }

    //<editor-fold desc="UI">
    private fun updateDmpDataToUI(features: List<DMPAdvanceViewItem>) {
        adapter.submitList(features)

        binding.tvEmpty.visibility = if (features.isEmpty()) View.VISIBLE else View.GONE

        // Extras are read from the activity intent; removing the key means later list emissions do
        // not reopen the same DMP.
        val extras = requireActivity().intent.extras
        val specialDmpKey = extras?.getString("_open_special_dmp")
        requireActivity().intent.removeExtra("_open_special_dmp")
        if (!specialDmpKey.isNullOrEmpty()) {
            // Only the item key is lowercased before comparing, so a special key "abc" matches an
            // item whose dmpKey is "ABC"; with duplicates, findLast picks the last one.
            features.findLast { it.dmpKey?.lowercase(Locale.ROOT) == specialDmpKey }?.let {
                navigateToVideoDmp(it.dmpId, it.dmpKey, it.title ?: "", null, null)
            }
            // Returns even when no item matched, so the notification extra is not checked on this
            // emission.
            return
        }

        val notiDmpIdBundle = extras?.getBundle("notification_extra")
        val dmpIdFromNoti = notiDmpIdBundle?.getString("notification_dmp_id")
        // Cleared once its DMP is opened, for the same reason as the special key; if the bundle or
        // its id is absent, dmpIdFromNoti is null and only an item whose dmpId is also null would match.
        features.findLast { it.dmpId == dmpIdFromNoti }?.let {
            requireActivity().intent.removeExtra("notification_extra")
            navigateToVideoDmp(it.dmpId, it.dmpKey, it.title ?: "", null, null)
        }
    }
//</editor-fold>

    //<editor-fold desc="Actions">
    private fun navigateToVideoDmp(
        dmpId: String?,
        dmpKey: String?,
        dmpTitle: String,
        sessionId: String?,
        questionId: String?
    ) {
        val bundle = Bundle().apply {
            // These keys are the arguments the detail destination receives; null ids are stored as
            // null values.
            putString("_user_dmp_id", dmpId)
            putString("_user_dmp_key", dmpKey)
            putString("_user_dmp_title", dmpTitle)
            putString("_user_dmp_from_question", questionId)
            putString("_user_dmp_from_session_id", sessionId)
        }
        findNavController().safeNavigate(
            R.id.navigation_dmp_advance_detail,
            bundle
        )
    }

    /**
     * The dialog cannot be cancelled and has only a positive button, so the callback can only ever
     * receive true.
     */
    private fun showAdjustTimeWarming(time: Long, callback: (Boolean) -> Unit) {
        SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.application_message_dialog_title)
        )
            .setMessage(
                StringHelper.format(
                    getString(R.string.local_time_wrong_msg),
                    DateTimeHelper.convertToTimeString(time)
                )
            )
            .setCancelable(false)
            .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog, _ ->
                dialog.dismiss()
                callback.invoke(true)
            }
            .create()
            .show()
    }

    private fun showCachedProcessExisted(cached: CachedUserDmpData) {
        // The title comes first, with the current session name on a second line when it is
        // present.
        var textShow = "${cached.dmp.title}"
        cached.currentSessionName?.let {
            textShow += "\n$it"
        }

        // The "MMM d, HH:mm" pattern gives an abbreviated month, the day and 24-hour time, with no
        // year.
        val dateTimeShow = DateTimeHelper.convertToTimeString(
            input = cached.validUtil(),
            format = "MMM d, HH:mm"
        )
        val dateTimeString = getString(
            R.string.draft_dmp_warning_time, dateTimeShow
        )
        // Not cancelable, so the user has to pick either discard or resume.
        dialog = SimpleAlertDialog.warning(
            requireContext(),
            getString(R.string.existed_session_title)
        )
            .setCancelable(false)
            .setSubMessage(textShow)
            .setSubHighlightMessage(dateTimeString)
            .setNegativeButton(getString(R.string.discard), null) { dialog, _ ->
                dialog.dismiss()
                // Discarding only asks the view model to clear the cached DMP; no navigation
                // happens.
                vm.clearCachedDmp()
            }
            .setPositiveButton(getString(R.string.resume), null) { dialog, _ ->
                dialog.dismiss()
                val dmp = cached.dmp
                // Resuming passes the cached session id and current question, so the detail
                // destination receives where the session stopped.
                navigateToVideoDmp(
                    dmpId = dmp.dmpId,
                    dmpKey = dmp.dmpKey,
                    dmpTitle = dmp.title ?: "",
                    sessionId = cached.sId,
                    questionId = cached.currentQuestion
                )
            }
            .create()
            .show()
    }
//</editor-fold>
}
