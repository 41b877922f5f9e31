/*
 * Collects the user's first and last name in an authentication flow and hands them to
 * NameInputViewModel. Navigation arguments seed the view model in onCreate. onViewCreated then
 * observes its LiveData. Loading state drives a cancellable dialog, and a successful OTP request
 * moves on to the OTP screen. Specific activation error codes lead to other input screens or show
 * a message. Text watchers push each edit into the validator, whose messages appear as field
 * errors and whose combined result enables the next button.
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
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycInputFullnameBinding
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.NameInputViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class NameInputFragment : Hilt_NameInputFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: FragmentKycInputFullnameBinding? = null
    private val binding: FragmentKycInputFullnameBinding
        get() = _binding!!

    private val arg: NameInputFragmentArgs by navArgs()
    val viewModel: NameInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which reads requestAuthScreensParams to set the title.
        viewModel.restoreAuthScreensParams(arg.authParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentKycInputFullnameBinding.inflate(LayoutInflater.from(context), container, false)

        // Fills the guide format with lowercased labels: the phone number label, then both name
        // labels joined by a comma, e.g. "first name, last name". Locale.ROOT keeps the
        // lowercasing independent of the device locale.
        binding.tvWarningInfo.text =
            StringHelper.format(
                getString(R.string.multiple_account_guide),
                getString(R.string.phone_number).lowercase(Locale.ROOT),
                getString(R.string.first_name).lowercase(
                    Locale.ROOT
                ) + ", " + getString(R.string.last_name).lowercase(Locale.ROOT)
            )
        binding.tvWarningInfo.visibility = View.VISIBLE

        // next
        binding.next.setOnClickListener {
            // Results of this action arrive only through the LiveData observers registered in
            // onViewCreated.
            viewModel.onNext()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references, since the fragment can outlive its view, for example on the back
        // stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        correctTitle(viewModel.requestAuthScreensParams.activity)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Cancelling the dialog by the user calls clearTask on the view model.
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            // The OTP screen gets a params object built from the view model's current state and
            // null as its second argument.
            findNavController().safeNavigate(
                NameInputFragmentDirections.actionNameInputFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(),
                    null
                )
            )
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            // Parses the server error into a readable message, falling back to
            // unexpected_error_with_retry when none applies.
            showError(
                ErrorHandler.getMessage(
                    requireActivity(),
                    ErrorHandler.parseServerError(it),
                    R.string.unexpected_error_with_retry
                )
            )
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            // Matches the error's type code: AuthN000 shows a fixed message, AuthN003 and AuthN004
            // navigate to other input screens with current params, and any other code shows the
            // server's own message.
            when (it.type) {
                ActivationErrorType.AuthN000.value -> showError(requireContext().getString(R.string.account_infomation_not_exists))
                ActivationErrorType.AuthN003.value -> findNavController().safeNavigate(
                    NameInputFragmentDirections.actionNameInputFragmentToHealthCareInput(
                        viewModel.createRequestAuthScreensParams()
                    )
                )

                ActivationErrorType.AuthN004.value -> findNavController().safeNavigate(
                    NameInputFragmentDirections.actionNameInputFragmentToUserNameInputFragment(
                        viewModel.createRequestAuthScreensParams()
                    )
                )

                else -> showError(it.message)
            }
        }

        viewModel.nameInputValidator.firstNameValidateMsg.observe(viewLifecycleOwner) {
            // A null message clears the field error; otherwise it is a string resource id resolved
            // here.
            binding.edtFirstName.error = it?.let { msg ->
                getString(msg)
            }
        }
        // Fires on every edit, so validation and the next button's state follow each keystroke.
        binding.edtFirstName.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.nameInputValidator.setFirstName(it.toString())
            }
        })

        viewModel.nameInputValidator.lastNameValidateMsg.observe(viewLifecycleOwner) {
            binding.edtLastName.error = it?.let { msg ->
                getString(msg)
            }
        }
        binding.edtLastName.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.nameInputValidator.setLastName(it.toString())
            }
        })

        // Keeps next disabled until the validator reports every input valid.
        viewModel.isAllInputValidate.observe(viewLifecycleOwner) { isAllInputValidate ->
            binding.next.isEnabled = isAllInputValidate
        }
    }
}
