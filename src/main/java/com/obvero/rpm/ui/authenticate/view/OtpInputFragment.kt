/*
 * Runs the one-time-code entry screen of the sign-in and password-change flows, handing each
 * entered or received code to the view model for verification. onCreate restores the auth
 * parameters from the navigation arguments, caches them, starts the SMS Retriever and installs a
 * back-press callback. The view then wires the code field and buttons to the view model and
 * observes its LiveData for loading, errors, resend replies and login or password-change success.
 * A one-second RxJava timer drives the resend countdown. An SMS receiver, registered in onResume
 * and removed in onPause, feeds parsed codes into otpAutoLoginReceiver, which fills the field and
 * submits.
 */
package com.obvero.rpm.ui.authenticate.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.StringHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentEnterOptBinding
import com.obvero.rpm.helper.PlaySdkHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.authenticate.viewModel.OtpInputViewModel
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class OtpInputFragment : Hilt_OtpInputFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentEnterOptBinding? = null
    private val binding get() = _binding!!
    private val viewModel: OtpInputViewModel by viewModels()
    /**
     * Added disabled in onCreate; removed when the user confirms leaving and again in onDestroy.
     */
    var callback: OnBackPressedCallback? = null
    private val arg: OtpInputFragmentArgs by navArgs()
    /**
     * Carries codes parsed from SMS; its observer in onViewCreated puts the code in the field and
     * submits it.
     */
    val otpAutoLoginReceiver = MutableLiveData<String>()

    /**
     * Handles SMS_RETRIEVED broadcasts from the SMS Retriever.
     */
    private val smsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A broadcast with no extras is ignored.
            val extras = intent?.extras ?: return
            val status = extras.getParcelable(SmsRetriever.EXTRA_STATUS) as Status?
            if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                // Only a SUCCESS status carries the message text; other statuses fall through and
                // do nothing.
                val smsMessage: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                println("smsMessages received")

                // When smsParser returns null, nothing is posted and the field is left as it is.
                val otpReceived = viewModel.smsParser(smsMessage)
                otpReceived?.let { otpAutoLoginReceiver.postValue(otpReceived) }
            }
        }
    }

    /**
     * Holds the countdown subscription; startCountDownTime clears it first, so only one timer
     * ticks at a time.
     */
    val dispose = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Must run before setupTime and before onCreateView reads the phone number from
        // requestAuthScreensParams.
        viewModel.restoreAuthScreensParams(arg.authParams)
        sharedPrefs.put("cache_login_params", arg.authParams)
        viewModel.setupTime()

        // Runs once per fragment creation; the receiver that gets its results is registered later,
        // in onResume.
        startSMSRetriever()

        // The false flag adds the callback disabled, so it does not intercept back presses until
        // it is enabled.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // On OK the callback is removed before navigateUp, so the same dialog is not raised again.
        SimpleAlertDialog.warning(requireContext(), R.string.exit_enter_otp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(
                requireContext().resources.getString(R.string.ok)
            ) { dialog, _ ->
                callback?.remove()
                dialog.dismiss()
                findNavController().navigateUp()
            }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterOptBinding.inflate(layoutInflater, container, false)
        // Seeds the view model with the initial text, since the watcher that reports later edits
        // is attached further down.
        viewModel.userInputChanged(binding.pvOPT.text.toString())

        binding.btnSubmitCode.setOnClickListener {
            loginOtpAction(binding.pvOPT.text.toString())
        }
        // Starts the countdown from the resendTime set by setupTime.
        startCountDownTime()
        binding.btnResendOtp.setOnClickListener {
            viewModel.onNext()
            // Clearing the field fires the watcher attached below, so the view model also sees the
            // empty input.
            binding.pvOPT.setText("")
        }

        // A code passed in the navigation arguments is shown and submitted at once; the view model
        // gets it through verifyOtp, not through the watcher.
        if (arg.otp != null) {
            binding.pvOPT.setText(arg.otp)
            loginOtpAction(arg.otp!!)
        }

        binding.pvOPT.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.userInputChanged(it.toString())
            }
        })

        // A null phone number is formatted as an empty string.
        binding.tvPhoneNumber.text = PhoneNumberUtils.getPhoneNumberFormat(
            viewModel.requestAuthScreensParams.phoneNumber ?: "",
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        correctTitle(viewModel.requestAuthScreensParams.activity)

        // Cancelling the loading dialog calls clearTask on the view model.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }

        viewModel.isMaxSubmitError.observe(viewLifecycleOwner) {
            if (it) {
                // The message includes the value of remain at the moment the error is reported.
                SimpleAlertDialog.error(
                    requireActivity(),
                    String.format(
                        getString(R.string.otp_invalid_3_times),
                        viewModel.remain
                    )
                ).show()
            }
        }

        otpAutoLoginReceiver.observe(viewLifecycleOwner) {
            binding.pvOPT.setText(it)
            loginOtpAction(it)
        }

        // A successful resend shows the server message, hides the resend group, takes the new
        // expiry and resend times (30 when resendTime is null) and restarts the countdown.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            SimpleAlertDialog.success(requireContext(), it.message).show()
            binding.llGroupResend.visibility = View.GONE
            viewModel.expireTime = it.expireTime
            viewModel.resendTime = it.resendTime ?: 30
            startCountDownTime()
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            var error = ErrorHandler.parseServerError(it)
            val errorMessage = ErrorHandler.getMessage(
                requireActivity(),
                error,
                R.string.unexpected_error_with_retry
            )
            SimpleAlertDialog.error(requireContext(), errorMessage).show()
        }

        // Any login result hands control to the hosting activity's loginSuccess, so the host must
        // be a BaseAuthActivity.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            (requireActivity() as BaseAuthActivity).loginSuccess()
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            SimpleAlertDialog.error(requireContext(), it.message).show()
        }

        viewModel.changePasswordCompleted.observe(viewLifecycleOwner) {
            if (it) { // Password updated, return to where the change started
                Toasty.success(requireContext(), R.string.update_password_success, Toast.LENGTH_LONG).show()
                // With inclusive = true, the change-password graph is popped whole, back to the
                // screen that opened it (Profile or Shortcuts).
                findNavController().popBackStack(R.id.nav_change_password, true)
            }
        }

        lifecycleScope.launch {
            // Waits 500 ms, then focuses the code field and opens the keyboard.
            delay(500)
            KeyBoardHelper.focusAndShowKB(requireContext(), binding.pvOPT)
        }

        // The submit button follows isOtpSubmitEnable, which the view model updates from the
        // reported input.
        viewModel.isOtpSubmitEnable.observe(viewLifecycleOwner) {
            binding.btnSubmitCode.isEnabled = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so no later tick touches the binding after it is set to null below.
        dispose.clear()
        _binding = null
    }

    private fun startCountDownTime() {
        dispose.clear()
        // interval emits 0, 1, 2 and so on, one per second; the filter passes ticks up to
        // resendTime. With resendTime 30, ticks 0 to 30 reach onTimeTicTok, and later ticks are
        // dropped while the timer keeps running.
        Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).filter {
            viewModel.resendTime >= it
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTimeTicTok(it) }.let { dispose.add(it) }
    }

    private fun onTimeTicTok(time: Long) {
        // remain is the seconds left: with resendTime 30 and tick 12, remain is 18.
        viewModel.remain = viewModel.resendTime - time.toInt()
        if (viewModel!!.remain > 0) {
            binding.tvResendTime.visibility = View.VISIBLE
            binding.llGroupResend.visibility = View.GONE
            val text = StringHelper.format(
                getString(R.string.resend_in_second),
                viewModel!!.remain.toString()
            )
            // API 24 and above take the FROM_HTML_MODE_COMPACT overload; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvResendTime.text =
                    Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                binding.tvResendTime.text = Html.fromHtml(text)
            }
        } else {
            // When remain reaches 0, the countdown text is hidden and the resend group is shown.
            binding.tvResendTime.visibility = View.GONE
            binding.llGroupResend.visibility = View.VISIBLE
        }
    }

    /**
     * Every submission, whether from the button, the navigation argument or an SMS, passes through
     * here.
     */
    private fun loginOtpAction(otp: String) {
        viewModel.verifyOtp(otp)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback if it is still registered and stops any running timer.
        callback?.remove()
        dispose.clear()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the receiver is registered only while the
        // fragment is resumed.
        registerSMSListener()
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(smsBroadcastReceiver)
    }

    private fun registerSMSListener() {
        requireContext().let {
            // SEND_PERMISSION limits senders to apps holding the Play services permission; the
            // receiver is exported because the broadcast comes from Play services.
            ContextCompat.registerReceiver(
                it,
                smsBroadcastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    private fun startSMSRetriever() {
        // Without the SMS Retriever API no code arrives by SMS, and the user must type it.
        if (!PlaySdkHelper.isSmsRetrieverApiAvailable(requireContext())) {
            Timber.d("startSMSRetriever not available")
            return
        }

        val client = SmsRetriever.getClient(requireContext())
        // Starts listening for one matching SMS; results arrive as the SMS_RETRIEVED broadcast
        // handled by smsBroadcastReceiver.
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            Timber.d("startSMSRetriever OnSuccess")
        }
        // A failure is only logged, and code entry still works by hand.
        task.addOnFailureListener {
            Timber.d("startSMSRetriever OnFailure - Maybe Emulator not working")
            it.printStackTrace()
        }
    }
}
