/*
 * Username entry screen of the authentication flow. onCreate restores the shared auth parameters
 * from the navigation arguments, and the view methods read them to show the clinic-specific
 * warning and the title. Typing revalidates the input and suggests company domains. Tapping Next
 * stores the username in those parameters and hands off to the view model. LiveData observers turn
 * the outcome into a loading dialog, navigation to the OTP screen, or an error message.
 */
package com.obvero.rpm.ui.authenticate.view

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycInputUsernameBinding
import com.obvero.rpm.ui.adapter.CompanyDomainAdapter
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.UserNameInputViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserNameInputFragment : Hilt_UserNameInputFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws via !! if
     * read outside that window.
     */
    private var _binding: FragmentKycInputUsernameBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onCreate, so it survives view recreation and keeps earlier suggestions; it starts
     * with an empty list.
     */
    private var adapterAutocomplete: CompanyDomainAdapter? = null

    val viewModel: UserNameInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterAutocomplete =
            CompanyDomainAdapter(requireContext(), R.layout.item_suggestion, mutableListOf<CompanyDomain>())
        val args: UserNameInputFragmentArgs by navArgs()
        val authParams = args.authParams
        // Must run before onCreateView and onViewCreated, which read the clinic name and the
        // activity from these restored parameters.
        viewModel.restoreAuthScreensParams(authParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentKycInputUsernameBinding.inflate(inflater, container, false)
        // Inserts the clinic name into the warning string about multiple accounts for the same
        // provider.
        binding.tvWarningInfo.text = StringHelper.format(
            getString(R.string.multiple_account_same_HCP),
            viewModel.getClinicName()
        )
        binding.tvWarningInfo.visibility = View.VISIBLE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)
        binding.kfiUserName.setAdapter(adapterAutocomplete)
        // With a threshold of 3, suggestions start only after three characters are typed.
        binding.kfiUserName.threshold = 3

        binding.kfiUserName.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                // Each edit first notifies the view model, then enables Next only if the current
                // text passes isUserNameValid.
                viewModel.loginDataChanged(requireContext())
                binding.next.isEnabled = viewModel.isUserNameValid(binding.kfiUserName.text.toString())
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Cancelling the dialog calls clearTask on the pending request.
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            // Passes newly built auth parameters and null as the second argument to the OTP
            // screen.
            findNavController().safeNavigate(
                UserNameInputFragmentDirections.actionUserNameInputFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(),
                    null
                )
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            // Parses the server error, and getMessage falls back to the generic retry string.
            val serverErr = ErrorHandler.parseServerError(it)
            showError(
                ErrorHandler.getMessage(
                    requireActivity(),
                    serverErr,
                    R.string.unexpected_error_with_retry
                )
            )
        }
        viewModel.errorType.observe(viewLifecycleOwner) {
            when (it.type) {
                // AuthN000 gets a local "account not found" message; any other type shows the
                // message the error carries.
                ActivationErrorType.AuthN000.value -> showError(requireContext().getString(R.string.account_infomation_not_exists))
                else -> showError(it.message)
            }
        }
        viewModel.companyDomainLiveData.observe(viewLifecycleOwner) {
            // Null or empty results are ignored, so the adapter keeps its previous suggestions.
            if (it != null && it.isNotEmpty()) {
                adapterAutocomplete?.setData(it)
            }
        }

        binding.next.setOnClickListener {
            // The typed username is written into the shared parameters before onNext is called.
            viewModel.requestAuthScreensParams.username = binding.kfiUserName.text.toString()
            viewModel.onNext()
        }
    }
}
