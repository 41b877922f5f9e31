/*
 * Lets the user fetch DMP settings and shows the progress and result of that fetch. Tapping the
 * container calls the view model's fetchDmpSetting, and the fragment observes the view model's
 * LiveData for errors, the loading flag, the fetch result and the version. Observers are tied to
 * the view lifecycle, so updates only reach a live view.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpSetupBinding
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.viewmodels.DmpSetupViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpSetupFragment : Hilt_DmpSetupFragment() {

    companion object {
        const val CODE = "DmpSetupFragment"
    }

    private val vm: DmpSetupViewModel by viewModels()
    private var _binding: FragmentDmpSetupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Holds at most one loading dialog; dismissLoading both closes and clears it.
     */
    private var spotsDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDmpSetupBinding.inflate(inflater, container, false)
        binding.lnlFetchDmpContainer.setOnClickListener { vm.fetchDmpSetting(requireContext()) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.dmp)

        vm.error.observe(viewLifecycleOwner) { showError(it, R.string.unexpected_error_with_retry) }

        vm.loading.observe(viewLifecycleOwner) {
            // Blocks taps while loading, so a second fetch cannot be started mid-request.
            binding.lnlFetchDmpContainer.isClickable = !it
            if (it) {
                // Closes any earlier dialog first, so repeated true values never stack dialogs.
                dismissLoading()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else
                dismissLoading()
        }

        // Sets the activity result only on success; a false value leaves the result unchanged.
        vm.fetchDmpResult.observe(viewLifecycleOwner) { if (it) requireActivity().setResult(Activity.RESULT_OK) }

        vm.dmpVersion.observe(viewLifecycleOwner) {
            // A 15-character version shows its last 10 characters; shorter strings show whole.
            binding.tvDmpVersion.text = it.takeLast(10)
        }

    }

    private fun dismissLoading() {
        spotsDialog?.dismiss()
        spotsDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.fetchDmpResult.removeObservers(viewLifecycleOwner)
        // Keeps the dialog from outliving the destroyed view.
        dismissLoading()
        _binding = null
    }

}
