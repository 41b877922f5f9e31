/*
 * Shows the hub diagnostic screen: the test button asks the view model to run the diagnostic, and
 * three observers render its console text, network log and error messages. The binding and click
 * listeners are set up in onCreateView, and the observers are registered in onViewCreated against
 * the view lifecycle. Cancel pops the back stack.
 */
package com.obvero.rpm.ui.hub_diagnostic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentHubDiagnosticBinding
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class HubDiagnosticFragment : Hilt_HubDiagnosticFragment() {
    private var _binding: FragmentHubDiagnosticBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used from onCreateView onward.
     */
    val binding get() = _binding!!
    /**
     * The view model is scoped to this fragment.
     */
    private val vm by viewModels<HubDiagnosticViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHubDiagnosticBinding.inflate(inflater)

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnTest.setOnClickListener {
            vm.fetchDebugStatus()
        }

        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each error message the view model posts appears as an error toast.
        vm.errorText.observe(viewLifecycleOwner) {
            Toasty.error(requireContext(), it).show()
        }

        vm.consoleText.observe(viewLifecycleOwner) { item ->
            if (item!!.isNotEmpty()) {
                binding.tvConsole.text = item
            } else {
                binding.tvConsole.text = getString(R.string.test_guide)
            }
        }

        vm.networksText.observe(viewLifecycleOwner) { item ->
            binding.llNetworksInfo.visibility = if (item!!.isEmpty()) {
                View.GONE
            } else
                View.VISIBLE

            binding.tvNetworks.text = item
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HubDiagnosticFragment()
    }
}
