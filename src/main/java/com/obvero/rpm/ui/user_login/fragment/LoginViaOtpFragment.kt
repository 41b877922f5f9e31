/*
 * Runs the login screen where the user enters a phone number and date of birth to request an OTP.
 * Each text edit goes into the view model's validator, and the validator's LiveData sets the field
 * errors and enables the Next button. Next, after an optional disclaimer dialog, calls
 * viewModel.onNext. The observers then move to the OTP or name-input screen, or show an error
 * alert. A screen-off receiver and a linked-account fetch on every resume share the view model's
 * firstVisit flag, which decides whether the screen jumps once to device login.
 */
package com.obvero.rpm.ui.user_login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.api.response.LinkedAccountInfo
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.helper.extension.slideDownToShow
import com.obvero.core.helper.extension.slideUpToHide
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.databinding.FragmentKycLoginViaOtpBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.LoginViaOtpViewModel
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import timber.log.Timber

@AndroidEntryPoint
class LoginViaOtpFragment : Hilt_LoginViaOtpFragment() {
    private var _binding: FragmentKycLoginViaOtpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window `!!` throws a
     * NullPointerException, so listeners touching binding must not outlive the view.
     */
    private val binding get() = _binding!!
    /**
     * Holds the last reported keyboard state, so onKeyboardVisibilityChanged fires only on a
     * change and not on every layout pass.
     */
    private var isKeyboardShowing = false
    private var disclaimerDialog: DisclaimerDialogFragment? = null
    val viewModel: LoginViaOtpViewModel by viewModels()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver stays registered from onCreate to onDestroy, so it can fire while
            // another destination is on top; this check limits markAsFirstVisit to when this
            // screen is current.
            if (findNavController().currentDestination?.id == R.id.loginOtpFragment) {
                viewModel.markAsFirstVisit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired
        // in these callbacks.
        ContextCompat.registerReceiver(requireContext(), receiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
        }, ContextCompat.RECEIVER_EXPORTED
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(receiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentKycLoginViaOtpBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        binding.tvAppInfo.text = resources.getString(
            R.string.app_info,
            DeviceDetails.osVersionName,
            CoreDeviceHelper.getAppInfo(requireContext())
        )
        binding.advancedTv.setOnClickListener {
            findNavController().safeNavigate(R.id.action_loginOtpFragment_to_loginAdvancedFragment)
        }
        binding.settingTv.setOnClickListener {
            findNavController().safeNavigate(R.id.action_loginOtpFragment_to_publicSettingFragment)
        }
        binding.next.setOnClickListener {
            KeyBoardHelper.hide(requireActivity())
            // With the flag set, the first callback proceeds through onNextCall and the second
            // only shows a warning toast, so the request is never sent from that path.
            if (viewModel.isSupportDisclaimerAgree) {
                disclaimerDialog = DisclaimerDialogFragment.newInstance(
                    { onNextCall() },
                    {
                        Toasty.warning(
                            requireContext(),
                            getString(R.string.app_legal_disclaimer_request_msg)
                        ).show()
                    })
                // Back presses and outside touches cannot dismiss the dialog, so only its own
                // callbacks end it.
                disclaimerDialog?.isCancelable = false
                disclaimerDialog?.show(
                    requireActivity().supportFragmentManager,
                    "DisclaimerDialogFragment"
                )
            } else {
                onNextCall()
            }
        }
        return binding.root
    }

    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        Timber.tag("LDEV").d("keyboard $opened")
        if (opened) {
            binding.logo.slideUpToHide()
        } else {
            binding.logo.slideDownToShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any observer or text watcher below is attached.
        viewModel.validator.resetValidate()
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                // Cancelling the loading dialog asks the view model to clear its running task.
                coreLoadingDialog.showWithCancelListener { viewModel.clearTask() }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        // The emitted value is ignored; the next screen's arguments come entirely from the view
        // model's current state.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) { _ ->
            findNavController().safeNavigate(
                LoginViaOtpFragmentDirections.actionLoginOtpFragmentToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(), null
                )
            )
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            val error = ErrorHandler.parseServerError(it)
            val message = ErrorHandler.getMessage(
                requireActivity(), error, R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), message).show()
        }
        viewModel.errorType.observe(viewLifecycleOwner) {
            val errorType = it.type
            // AuthN000 shows a fixed not-found alert, and AuthN002 goes to the name-input screen
            // with the same params as the OTP path. Any other type shows the server's message as
            // is.
            if (errorType == ActivationErrorType.AuthN000.value) {
                SimpleAlertDialog.error(
                    requireContext(),
                    getString(R.string.account_infomation_not_exists)
                ).show()
            } else if (errorType == ActivationErrorType.AuthN002.value) {
                findNavController().safeNavigate(
                    LoginViaOtpFragmentDirections.actionLoginOtpFragmentToNameInputFragment(
                        viewModel.createRequestAuthScreensParams()
                    )
                )
            } else {
                SimpleAlertDialog.error(requireContext(), it.message).show()
            }
        }
        viewModel.validator.phoneNumberValidateMsg.observe(viewLifecycleOwner) {
            // A null id clears the field error; a non-null value is a string resource id.
            binding.edtPhone.error = it?.let { id -> getString(id) }
        }
        // Every edit sends the whole current text; the resulting message comes back through
        // phoneNumberValidateMsg above.
        binding.edtPhone.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.validator.setPhoneNumber(it.toString())
            }
        })
        viewModel.validator.dobValidateMsg.observe(viewLifecycleOwner) {
            binding.edtDob.error = it?.let { id -> getString(id) }
        }
        binding.edtDob.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.validator.setDob(it.toString())
            }
        })
        viewModel.isAllInputValidate.observe(viewLifecycleOwner) {
            binding.next.isEnabled = it
        }
        viewModel.linkedAccount.observe(viewLifecycleOwner) { linkedAccount ->
            onLinkedAccount(linkedAccount)
        }

    }


    private fun fetchLinkedAccount() {
        // The device lookup is skipped entirely unless the environment supports login via device.
        if (!EnvironmentHelper.isSupportLoginViaDevice) return
        viewModel.fetchDeviceInformation(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so linkedAccount can emit many times; onLinkedAccount's
        // firstVisit check keeps that from navigating repeatedly.
        fetchLinkedAccount()
        // Added here and removed in onPause, so the listener runs only while the fragment is
        // resumed and binding exists.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listenerLayout)
    }

    override fun onPause() {
        super.onPause()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(listenerLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; any later binding access throws.
        _binding = null
    }

    /**
     * Overwritten on every layout pass; -1 only means no pass has run yet.
     */
    private var screenHeight = -1

    // Treats the keyboard as shown when it covers more than 15% of the root view height
    private val listenerLayout = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)

        screenHeight = binding.root.rootView.height
        // For example, with a root height of 2000 and a visible bottom of 1200, keypadHeight is
        // 800, above the 300 threshold, so the keyboard counts as shown. A bottom of 1900 gives
        // 100, so it counts as hidden.
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight > screenHeight * 0.15) {
            if (!isKeyboardShowing) {
                isKeyboardShowing = true
                onKeyboardVisibilityChanged(true)
            }
        } else {
            if (isKeyboardShowing) {
                isKeyboardShowing = false
                onKeyboardVisibilityChanged(false)
            }
        }
    }

    private fun onNextCall() {
        // The disclaimer path and the direct path both end here, so a change to how Next submits
        // belongs in this one place.
        viewModel.onNext()
    }

    private fun onLinkedAccount(linkedAccount: LinkedAccountInfo) {
        // Navigation happens only while firstVisit is true, and markAsVisited comes before
        // navigating. Further emissions then return early until the screen-off receiver calls
        // markAsFirstVisit.
        if (!viewModel.firstVisit) return
        viewModel.markAsVisited()

        // Only the linked account's full name is passed on to the device-login destination.
        findNavController().safeNavigate(
            LoginViaOtpFragmentDirections.actionGoLoginViaDevice(
                linkedAccount.fullName
            )
        )

    }
}
