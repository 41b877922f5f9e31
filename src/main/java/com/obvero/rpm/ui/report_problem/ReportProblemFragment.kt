/*
 * Shows the view model's log lines and lets the user clear or send them. Observers bound to the
 * view lifecycle fill the text and enable the buttons from the log list, and they swap the button
 * row for a spinner while sending. A successful send shows a toast and pops back. Logs are
 * requested last in onViewCreated, so the observers are already attached when the result arrives.
 */
package com.obvero.rpm.ui.report_problem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentReportProblemsBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

/**
 * Report a problem: lists the stored log entries, clears them, or sends them to the backend.
 */
@AndroidEntryPoint
class ReportProblemFragment : Hilt_ReportProblemFragment() {

    private var _binding: FragmentReportProblemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val vm: ReportProblemViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReportProblemsBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.report_problem_title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.logs.observe(viewLifecycleOwner) { logs ->
            binding.tvReportLogs.text =
                if (logs.isEmpty()) getString(R.string.no_logs_found) else logs.joinToString("\n")
            // Both actions stay disabled while the list is empty, including on the initial empty
            // value.
            binding.btnSendReport.isEnabled = logs.isNotEmpty()
            binding.btnClearReport.isEnabled = logs.isNotEmpty()
        }
        vm.loading.observe(viewLifecycleOwner) { loading ->
            binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
            // INVISIBLE keeps the row's space while the spinner shows, so the layout does not
            // shift, and the hidden buttons cannot be tapped.
            binding.llButtons.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
        vm.sent.observe(viewLifecycleOwner) {
            Toasty.success(requireContext(), getString(R.string.send_data_success)).show()
            findNavController().popBackStack()
        }
        vm.error.observe(viewLifecycleOwner) { showError(it, R.string.unexpected_error_with_retry) }
        binding.btnClearReport.setOnClickListener {
            SimpleAlertDialog.warning(requireContext(), R.string.clear_log_confirm)
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    // Logs are cleared only after the user confirms; cancel just closes the
                    // dialog.
                    vm.clearLogs()
                }.show()
        }
        binding.btnSendReport.setOnClickListener { vm.sendReport() }
        vm.loadLogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view hierarchy while the fragment itself may live on in the back stack.
        _binding = null
    }
}
