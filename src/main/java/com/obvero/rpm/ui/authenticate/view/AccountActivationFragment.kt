/*
 * Runs an account activation screen. Each of the four text fields sends its text to the view
 * model's validator on every edit. The validator sends back a message for each field, which is
 * shown as that field's error, and a combined validity stream turns the next button on or off.
 * Tapping next passes the navigation argument's activity type to the view model. Its loading,
 * success, network-error and error-type streams then show or hide a loading dialog, open OTP or
 * name input, or show alert dialogs.
 */
package com.obvero.rpm.ui.authenticate.view

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycAccountActivationBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.authenticate.viewModel.AccountActivationViewModel
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountActivationFragment : Hilt_AccountActivationFragment() {

    private var _binding: FragmentKycAccountActivationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * at those times.
     */
    private val binding get() = _binding!!

    val viewModel: AccountActivationViewModel by viewModels()

    val args: AccountActivationFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycAccountActivationBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep references to a destroyed view; any
        // later use of binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        correctTitle(viewModel.requestAuthScreensParams.activity)

        // OR-ing with the current flags adds the underline and keeps every flag already set on the
        // text paint.
        binding.advancedTv.paintFlags = binding.advancedTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Observe Loading
        viewModel.isLoading.observe(viewLifecycleOwner) { value ->
            if(value) {
                // When the user cancels the loading dialog, the view model's clearTask is called.
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            // The success value itself is ignored; the OTP screen gets fresh params from the view
            // model and null as its second argument.
            findNavController().safeNavigate(
                AccountActivationFragmentDirections.actionAccountActivationToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(),
                    null
                )
            )
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            // The raw network error is parsed first, then turned into text, with
            // unexpected_error_with_retry passed to the message lookup as well.
            val error = ErrorHandler.parseServerError(it)

            val message = ErrorHandler.getMessage(
                requireActivity(),
                error,
                R.string.unexpected_error_with_retry
            )

            SimpleAlertDialog.error(
                requireContext(),
                message
            ).show()
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            // Branches on the type string: AuthN000 shows the account-not-exists alert, AuthN002
            // opens name input, and any other type shows the error's own message.
            when(it.type) {
                ActivationErrorType.AuthN000.value -> {
                    SimpleAlertDialog.error(
                        requireContext(),
                        requireContext().getString(R.string.account_infomation_not_exists)
                    ).show()
                }
                ActivationErrorType.AuthN002.value -> {
                    findNavController().safeNavigate(
                        AccountActivationFragmentDirections.actionAccountActivationToNameInputFragment(
                            viewModel.createRequestAuthScreensParams()
                        )
                    )
                }
                else -> {
                    SimpleAlertDialog.error(
                        requireContext(),
                        it.message
                    ).show()
                }
            }

        }


        // Observe
        viewModel.validator.phoneNumberValidateMsg.observe(viewLifecycleOwner) { msg ->
            binding.edtPhone.error = msg
                ?.let {
                    // The validator emits a string resource id; null clears the field error, and a
                    // non-null id is resolved to its text.
                    getString(it)
                }
        }
        binding.edtPhone.addTextChangedListener(object: AfterTextChangedWatcher{
            override fun afterTextChanged(s: Editable) {
                // Every edit sends the whole current text, so the validator checks the full value
                // each time, not just the change.
                viewModel.validator.setPhoneNumber(s.toString())
            }
        })

        // Observe
        viewModel.validator.dobValidateMsg.observe(viewLifecycleOwner) { msg ->
            binding.edtDob.error = msg
                ?.let {
                    getString(it)
                }
        }

        binding.edtDob.addTextChangedListener(object: AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.validator.setDob(s.toString())
            }
        })


        // Observe
        viewModel.validator.newPasswordValidateMsg.observe(viewLifecycleOwner){ msg ->
            binding.edtNewPassword.error = msg
                ?.let {
                    getString(it)
                }
        }

        binding.edtNewPassword.addTextChangedListener(object: AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.validator.setNewPassword(s.toString())
            }
        })

        // Observe
        viewModel.validator.confirmPasswordValidateMsg.observe(viewLifecycleOwner){ msg ->
            binding.edtConfirmPassword.error = msg
                ?.let {
                    getString(it)
                }
        }

        binding.edtConfirmPassword.addTextChangedListener(object: AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                viewModel.validator.setConfirmPassword(s.toString())
            }
        })

        // Enables next only while the combined validation LiveData reports true.
        viewModel.isAllInputValidate().observe(viewLifecycleOwner) {
            binding.next.isEnabled = it
        }

        binding.next.setOnClickListener {
            // The activity type comes from this fragment's navigation arguments, not from the view
            // model.
            viewModel.onNext(args.activityType)
        }

        binding.advancedTv.setOnClickListener {

            // The toggle runs first, so each read of visibleForm below sees the new state.
            viewModel.toggleVisibleForm()

            if(viewModel.visibleForm) {
                viewModel.validator.resetValidatePassword()
            } else {
                // Clearing the fields fires their watchers, which pass empty strings to the
                // validator. The reset runs afterwards so any messages those empty strings raised
                // are cleared.
                binding.edtNewPassword.setText("")
                binding.edtConfirmPassword.setText("")
                viewModel.validator.resetValidatePassword()
            }

            // Visibility and the link label both follow visibleForm; for example, when the form
            // becomes visible the label reads hide_advanced.
            binding.advanceForm.visibility = if(viewModel.visibleForm) View.VISIBLE else View.GONE
            binding.advancedTv.text = getString(if(viewModel.visibleForm) R.string.hide_advanced else R.string.advanced)
        }
    }
}
