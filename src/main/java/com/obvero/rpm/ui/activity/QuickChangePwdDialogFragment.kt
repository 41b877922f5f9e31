/*
 * Shows a full-screen bottom sheet where the user types a new password twice. Every keystroke in
 * either field reruns validatePassword, which sets the inline error and enables or disables the
 * submit button. Submit validates once more and passes the new password to the CheckpointCallback.
 * Cancel calls the callback's onDismiss. The fragment never dismisses itself; the callback decides
 * what happens next.
 */
package com.obvero.rpm.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogQuickChangePasswordBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class QuickChangePwdDialogFragment : BottomSheetDialogFragment() {
    interface CheckpointCallback {
        fun submitNewPassword(newPassword: String)
        fun onDismiss()
    }

    private var _binding: DialogQuickChangePasswordBinding? = null
    /**
     * Set only by newInstance and not stored in arguments. While it is null, submit and cancel do
     * nothing because of the safe calls.
     */
    private var listener: CheckpointCallback? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogQuickChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog)
    }

    /**
     * Only delegates, so closing the sheet by swipe or back press does not reach
     * CheckpointCallback.onDismiss; only the cancel button does.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Validation runs in full on each change, so typing a valid new password can show the
        // empty-confirm error before the user reaches that field.
        binding.edtNewPassword.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                binding.btnSubmit.isEnabled = validatePassword()
            }
        })

        binding.edtConfirmPassword.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                binding.btnSubmit.isEnabled = validatePassword()
            }
        })

        // onSubmit runs synchronously, so the button is only off for the length of the callback;
        // this blocks a second tap landing during it.
        binding.btnSubmit.setOnClickListener {
            it.isEnabled = false
            onSubmit()
            it.isEnabled = true
        }

        binding.btnCancel.setOnClickListener {
            listener?.onDismiss()
        }

        // Setup password visibility toggle for new password field
        setupPasswordToggle()
        // Setup password visibility toggle for confirm password field
        setupConfirmPasswordToggle()
    }

    private fun setupPasswordToggle() {
        binding.imvToggle.setOnClickListener {
            // Any value other than 144 is treated as hidden, so the first tap from an unexpected
            // input type switches to 144. The icon shows the action the next tap will take.
            if (binding.edtNewPassword.inputType == 144) {
                // Password is visible, switch to hidden
                binding.edtNewPassword.inputType = 129
                binding.imvToggle.setImageResource(R.drawable.ic_visibility_24)
            } else {
                // Password is hidden, switch to visible
                binding.edtNewPassword.inputType = 144
                binding.imvToggle.setImageResource(R.drawable.ic_visibility_off_24)
            }
        }
    }

    private fun setupConfirmPasswordToggle() {
        binding.imvToggleConfirm.setOnClickListener {
            if (binding.edtConfirmPassword.inputType == 144) {
                // Password is visible, switch to hidden
                binding.edtConfirmPassword.inputType = 129
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_visibility_24)
            } else {
                // Password is hidden, switch to visible
                binding.edtConfirmPassword.inputType = 144
                binding.imvToggleConfirm.setImageResource(R.drawable.ic_visibility_off_24)
            }
        }
    }

    private fun onSubmit() {
        // Hides the keyboard even when validation fails, so the inline error stays in view.
        KeyBoardHelper.hide(requireActivity())
        if (validatePassword()) {
            listener?.submitNewPassword(binding.edtNewPassword.text.toString())
        }
    }

    private fun validatePassword(): Boolean {
        // Both errors are cleared first and each check returns on its first failure, so at most
        // one field shows an error at a time.
        binding.edtNewPassword.error = null
        binding.edtConfirmPassword.error = null

        // Check if new password is empty
        if (binding.edtNewPassword.text.toString().isEmpty()) {
            binding.edtNewPassword.error = getString(R.string.new_password_required)
            return false
        }

        val newPwd = binding.edtNewPassword.text.toString()
        // With a length limit of 6, "abcde" fails and "abcdef" passes.
        if (newPwd.isNotEmpty() && newPwd.length < 6) {
            binding.edtNewPassword.error = getString(R.string.invalid_password)
            return false
        }

        // Check if confirm password is empty
        if (binding.edtConfirmPassword.text.toString().isEmpty()) {
            binding.edtConfirmPassword.error = getString(R.string.settings_update_empty_info)
            return false
        }

        // Check if passwords match
        if (newPwd != binding.edtConfirmPassword.text.toString()) {
            binding.edtConfirmPassword.error = getString(R.string.re_password_not_correct)
            return false
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy isn't kept alive by the
        // fragment.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the layout can be stretched to fill the screen
        // here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        val TAG: String = QuickChangePwdDialogFragment::class.java.name
        fun newInstance(listener: CheckpointCallback): QuickChangePwdDialogFragment {
            val fragment = QuickChangePwdDialogFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
