/*
 * Greets the user by the name passed in the navigation arguments, collects a date of birth, and on
 * submit hands a device identifier to the view model. Each date-of-birth edit goes to the view
 * model, which owns validation. The fragment observes the view model's LiveData to enable the
 * button, show field errors, raise alert dialogs, toggle a loading dialog and move to the OTP
 * input screen after a successful response. Observers use the view lifecycle because the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.user_login.login_via_deviceid

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentLoginViaDeviceBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginViaDeviceFragment : Hilt_LoginViaDeviceFragment() {
    private val viewModel by viewModels<LoginViaDeviceViewModel>()

    private val args: LoginViaDeviceFragmentArgs by navArgs()


    private var _binding: FragmentLoginViaDeviceBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    lateinit var coreLoadingDialog: CoreLoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is built once per fragment instance, not per view, so it outlives view
        // recreation; requireContext() is valid here because onCreate runs after attachment.
        coreLoadingDialog = CoreLoadingDialog(requireContext(), false, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginViaDeviceBinding.inflate(inflater, container, false)

        binding.tvName.text = args.name

        binding.next.setOnClickListener {
            onSubmit()
        }

        binding.edtDob.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Every change, including clearing the field, sends the full text; the validation
                // result returns through formInputValidator.
                viewModel.setDob(editable.toString())
            }
        })


        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            formInputValidator.isAllInputValidated.observe(viewLifecycleOwner) {
                binding.next.isEnabled = it
            }

            formInputValidator.fieldErrors.observe(viewLifecycleOwner) {
                // fieldErrors maps view ids to string resource ids; when there is no entry for
                // this field, its error is cleared.
                binding.edtDob.error =
                    if (it[binding.edtDob.id] != null)
                        getString(it[binding.edtDob.id]!!) else null
            }

            requestOtpSuccessResponse.observe(viewLifecycleOwner) {
                findNavController().safeNavigate(
                    LoginViaDeviceFragmentDirections.goOtpInputFragment(
                        viewModel.createRequestAuthScreensParams(),
                        null
                    )
                )
            }

            loginError.observe(viewLifecycleOwner) {
                SimpleAlertDialog
                    .error(requireContext(), it.message)
                    .show()
            }

            networkError.observe(viewLifecycleOwner) {
                // The server error is parsed first, and unexpected_error_with_retry is passed as
                // the fallback message resource.
                val error = ErrorHandler.parseServerError(it)
                val message = ErrorHandler.getMessage(
                    requireActivity(), error, R.string.unexpected_error_with_retry
                )
                SimpleAlertDialog
                    .error(requireContext(), message)
                    .show()
            }

            errorType.observe(viewLifecycleOwner) {
                when (it.type) {


                }
                SimpleAlertDialog
                    .error(requireContext(), it.message)
                    .show()
            }

            isLoading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading)
                    // Cancelling the loading dialog calls the view model's clearTask.
                    coreLoadingDialog.showWithCancelListener { clearTask() }
                else
                    coreLoadingDialog.dismiss()
            }
        }


    }

    private fun onSubmit() {
        // The identifier is read from the content resolver on each click rather than cached.
        val deviceId =
            CoreDeviceHelper.getUuid(requireContext().contentResolver)
        viewModel.onSubmit(deviceId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, so nothing may touch the binding once the view is
        // destroyed.
        _binding = null
    }

    companion object {
        const val TAG = "LoginViaDeviceFragment"
    }
}
