/*
 * Shows a form for a phone number, date of birth, new password and password confirmation, and
 * passes each edit to the view model's validator. The validator's LiveData sends back per-field
 * error messages and an overall validity flag that enables the Next button. Next calls
 * viewModel.onNext(), and results come back through observed LiveData: an OTP success opens the
 * OTP input screen, typed errors show a dialog or open the name input screen, and network errors
 * show a parsed message. The isChangePassword nav argument is copied into the view model in
 * onCreate, before any view exists.
 */
package com.obvero.rpm.ui.user_login.fragment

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
import com.obvero.rpm.databinding.FragmentKycResetPasswordBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.ResetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResetPasswordFragment: Hilt_ResetPasswordFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragmentKycResetPasswordBinding? = null
    private val binding get() = _binding!!
    val viewModel: ResetPasswordViewModel by viewModels()
    private val arg: ResetPasswordFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for every fragment instance, so the flag is written again each time the fragment is
        // created.
        viewModel.isChangePassword = arg.isChangePassword
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentKycResetPasswordBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        setupPasswordToggle()
        setupConfirmPasswordToggle()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so dropping the binding releases
        // the old view hierarchy.
        _binding = null
    }

    // 144 = visible password text, 129 = hidden password text
    private fun setupPasswordToggle() {
        binding.imvToggle.setOnClickListener {
            // Any type other than 144, including whatever the layout starts with, falls into the
            // else branch, so the first tap sets 144.
            if (binding.edtNewPassword.inputType == 144) {
                binding.edtNewPassword.inputType = 129
                binding.imvToggle.setImageResource(R.drawable.ic_pwd_visible)
            } else {
                binding.edtNewPassword.inputType = 144
                binding.imvToggle.setImageResource(R.drawable.ic_pwd_invisible)
            }
        }
    }

    private fun setupConfirmPasswordToggle() {
        // Works the same way as the new-password toggle, but for the confirmation field, and its
        // state is kept apart from that toggle.
        binding.imvToggleConfirm.setOnClickListener {
            if (binding.edtConfirmPassword.inputType == 144) {
                binding.edtConfirmPassword.inputType = 129
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_pwd_visible)
            } else {
                binding.edtConfirmPassword.inputType = 144
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_pwd_invisible)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner so they stop at onDestroyView, before the
        // binding is cleared.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Cancelling the loading dialog calls clearTask on the view model.
                coreLoadingDialog.showWithCancelListener { viewModel.clearTask() }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            // The auth screen parameters are built from the view model's state at the moment of
            // navigation; the second argument is passed as null.
            findNavController().safeNavigate(
                ResetPasswordFragmentDirections.actionResetPasswordFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(),
                    null
                )
            )
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            // The raw error is parsed first; getMessage falls back to the retry string resource
            // when no message is found.
            val error: Throwable? = ErrorHandler.parseServerError(it)
            val errorMessage = ErrorHandler.getMessage(
                requireActivity(),
                error,
                R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), errorMessage).show()
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            // The error's type string is compared with each ActivationErrorType value; any other
            // type shows the server's own message.
            when(it.type){
                ActivationErrorType.AuthN000.value ->
                    SimpleAlertDialog.error(requireContext(), getString(R.string.account_infomation_not_exists)).show()
                // For this type the flow continues to the name input screen instead of showing an
                // error.
                ActivationErrorType.AuthN002.value -> findNavController().safeNavigate(
                    ResetPasswordFragmentDirections.actionResetPasswordFragmentToNameInputFragment(
                        viewModel.createRequestAuthScreensParams()
                    )
                )
                else -> {
                    SimpleAlertDialog.error(requireContext(), it.message).show()
                }
            }
        }

        viewModel.validator.getPhoneNumberValidateMsg().observe(viewLifecycleOwner) {
            // A null message clears the field error; a non-null value is treated as a string
            // resource id.
            binding.edtPhone.error = it?.let { getString(it) }
        }
        binding.edtPhone.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                // Sends the whole text on every change, so validation runs again on each
                // keystroke.
                viewModel.validator.setPhoneNumber(it.toString())
            }
        })

        viewModel.validator.getDobValidateMsg().observe(viewLifecycleOwner) {
            binding.edtDob.error = it?.let { getString(it) }
        }
        binding.edtDob.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.validator.setDob(it.toString())
            }
        })

        viewModel.validator.getNewPasswordValidateMsg().observe(viewLifecycleOwner) {
            binding.edtNewPassword.error = it?.let { getString(it) }
        }
        binding.edtNewPassword.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.validator.setNewPassword(it.toString())
            }
        })

        viewModel.validator.getConfirmPasswordValidateMsg().observe(viewLifecycleOwner) {
            binding.edtConfirmPassword.error = it?.let { getString(it) }
        }
        binding.edtConfirmPassword.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.validator.setConfirmPassword(it.toString())
            }
        })

        viewModel.isAllInputValidate.observe(viewLifecycleOwner) {
            // Next stays disabled until the validator reports that every field is valid.
            binding.next.isEnabled = it
        }

        binding.next.setOnClickListener { viewModel.onNext() }
        // Cancel only pops the back stack; no view model state is cleared.
        binding.btnCancel.setOnClickListener { findNavController().popBackStack() }
    }
}
