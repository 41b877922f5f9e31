/*
 * Shows the summary of a DMP session's answers, lets the user jump back to edit one checkpoint,
 * submits the session, or leaves with the session cached. Data for the summary comes from the
 * activity-scoped DmpVideoViewModel and is handed to the fragment's own DmpSummaryAnswerViewModel
 * in onCreate, before the view reads the answered list. Back presses, cancel, edit and submit all
 * route through confirmation dialogs. Observers on the view model react to submit success, submit
 * failure and loading state. Speech is stopped whenever the user leaves the screen.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpSummaryAnswerBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dmp.adapter.CheckpointQuestionAdapter
import com.obvero.rpm.ui.dmp.video.vm.DmpSummaryAnswerViewModel
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel
import com.obvero.rpm.worker.WorkerUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpSummaryAnswerFragment : Hilt_DmpSummaryAnswerFragment() {

    /**
     * Keys of the fragment result sent when the user edits an answer; the receiver reads the
     * checkpoint id under BACK_TO_EDIT_QUESTION_ID.
     */
    companion object {
        const val BACK_TO_EDIT_SURVEY_EVENT = "_back_to_edit_survey"
        const val BACK_TO_EDIT_QUESTION_ID = "back_to_edit_question_id"
    }

    private var _binding: FragmentDmpSummaryAnswerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Shared with the hosting activity, so it holds the session data collected on earlier screens.
     */
    private val vmVideoView: DmpVideoViewModel by activityViewModels()
    private val vm: DmpSummaryAnswerViewModel by viewModels()
    private lateinit var adapter: CheckpointQuestionAdapter
    /**
     * Kept so it can be removed before leaving, so the exit dialog isn't triggered again.
     */
    var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().title = getString(R.string.summary_title)

        // Bound to this fragment's lifecycle, so it only intercepts back presses while the
        // fragment is started.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }

        // Must run in onCreate because initView in onCreateView reads vm.getAnsweredList();
        // localeData!! throws if the shared model has no locale yet.
        vm.initData(
            dmpTitle = vmVideoView.dmpTitle,
            currentUserDMPModel = vmVideoView.currentDmp(),
            currentSessionData = vmVideoView.currentSession(),
            localeData = vmVideoView.localeData!!
        )

        // The guide is spoken only when TTS started and the language is supported; otherwise the
        // screen stays silent.
        vm.initTts(requireContext()) { isInitSuccessful, isLanguageAvailable ->
            if (isInitSuccessful && isLanguageAvailable) {
                vm.doSpeak(arrayListOf(getString(R.string.summary_guide)))
            }
        }
    }

    /**
     * Cancel keeps the user here; OK caches the current DMP data before finishing the activity.
     */
    private fun handleBackPress() {
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(requireContext().resources.getString(R.string.ok)) { dialog, _ ->
                vm.cachedUserDmpData()
                callback?.remove()
                dialog.dismiss()
                requireActivity().finish()
            }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpSummaryAnswerBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // The answered list is read once here, so the adapter shows the state at view creation.
        adapter = CheckpointQuestionAdapter(vmVideoView.localeData!!, vm.getAnsweredList())
        binding.rvPreview.adapter = adapter
        binding.rvPreview.setHasFixedSize(true)

        // Confirming an edit stops speech, publishes the checkpoint id as a fragment result and
        // pops back so the earlier screen can reopen that question.
        adapter.setItemOnclick { checkpoint ->
            SimpleAlertDialog.warning(requireContext(), R.string.edit_survey)
                .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(requireContext().resources.getString(R.string.ok)) { dialog, _ ->
                    vm.clearSpeak()
                    callback?.remove()
                    dialog.dismiss()
                    setFragmentResult(BACK_TO_EDIT_SURVEY_EVENT, Bundle().apply {
                        putString(BACK_TO_EDIT_QUESTION_ID, checkpoint.id)
                    })
                    findNavController().popBackStack()
                }.show()
        }

        binding.btnSubmit.setOnClickListener {
            it.isEnabled = false
            //submit DMP
            vm.clearSpeak()
            vm.submitDmp()
            it.isEnabled = true
        }

        binding.btnCancel.setOnClickListener {
            it.isEnabled = false
            vm.clearSpeak()
            handleBackPress()
            it.isEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts a one-time sync, then shows a non-cancelable success dialog read aloud in the
        // current TTS language and voice.
        vm.flagSubmitDmpSuccess.observe(viewLifecycleOwner) {
            WorkerUtils.startOneTimeSyncData(requireContext())
            val langCode = vm.ttsService.currentLangCode

            SimpleAlertDialog.success(requireContext(), getString(R.string.dmp_submit_success))
                .setSubMessage(getString(R.string.do_you_want_to_do_measurement))
                .setCancelable(false)
                .setUseTTS(true, langCode, vm.ttsService.getVoiceNameOf(langCode))
                .setNegativeButton(getString(R.string.go_home), null) { dialog, _ ->
                    dialog.dismiss()
                    requireActivity().finish()
                }.setPositiveButton(getString(R.string.measure), null) { dialog, _ ->
                    dialog.dismiss()
                    // Both choices finish the activity; "measure" also launches AutoPilotActivity.
                    requireActivity().finish()
                    startActivity(Intent(requireContext(), AutoPilotActivity::class.java))
                }.show()
        }


        // A sync is still scheduled on failure, and the message chosen depends on whether the
        // error is NoInternetConnection.
        vm.errorSubmitDmp.observe(viewLifecycleOwner) {
            WorkerUtils.startOneTimeSyncData(requireContext())
            if (it is NoInternetConnection) {
                SimpleAlertDialog.warning(requireContext(), R.string.no_internet_sync_later)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dismiss), null) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }.show()
            } else {
                SimpleAlertDialog.warning(requireContext(), R.string.unexpected_error_sync_later)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dismiss), null) { dialog, _ ->
                        dialog.dismiss()
                        requireActivity().finish()
                    }.show()
            }
        }

        // Submit and cancel stay disabled while loading so the user can't act twice during a
        // request.
        vm.loading.observe(viewLifecycleOwner) {
            if (it) {
                startLoading()
            } else {
                stopLoading()
            }
        }

        // Same message choice as for submit errors, but the screen stays open.
        vm.error.observe(viewLifecycleOwner) {
            if (it is NoInternetConnection) {
                showWarning(R.string.no_internet_sync_later)
            } else {
                showWarning(R.string.unexpected_error_sync_later)
            }
        }
    }

    /**
     * The cast throws if animLoading's drawable is not Animatable.
     */
    private fun startLoading() {
        binding.btnSubmit.isEnabled = false
        binding.btnCancel.isEnabled = false
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.btnSubmit.isEnabled = true
        binding.btnCancel.isEnabled = true
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    override fun onPause() {
        super.onPause()
        // Stops speech so it doesn't keep playing once the screen is no longer in front.
        vm.clearSpeak()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't kept in memory.
        _binding = null
        vm.clearSpeak()
    }
}
