/*
 * Collects a six-digit one-time code and verifies it with the server, moving to the
 * update-password screen on success. The code arrives from navigation arguments, from manual entry
 * and the submit button, or from an incoming SMS. For SMS, the SMS User Consent API is started in
 * onCreateView, the broadcast receiver hands its consent intent to smsIntentLauncher, and the
 * launcher's result is parsed into the code field. The receiver and the Rx subscriptions live for
 * the view's lifetime and are released in onDestroyView.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment

import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentEnterOptBinding
import com.obvero.rpm.services.SmsBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever

import dagger.hilt.android.AndroidEntryPoint

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects
import java.util.regex.Pattern

@AndroidEntryPoint
class EnterOPTFragment : Hilt_EnterOPTFragment() {

    private var binding: FragmentEnterOptBinding? = null
    private val smsBroadcastReceiver by lazy { SmsBroadcastReceiver() }
    var compositeDisposable = CompositeDisposable()
    /**
     * Registered at construction because activity-result launchers must be registered before the
     * fragment is started; a result other than RESULT_OK, or one without data, is ignored.
     */
    private val smsIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            activityResult.data?.takeIf { activityResult.resultCode == RESULT_OK }?.let { intent ->
                val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                val otp = parseOTP(message)
                // A message with no six-digit run yields an empty string, so consent is requested
                // again to wait for the next SMS; a match only fills the field and does not verify
                // it.
                if (otp.length == 6) {
                    binding!!.pvOPT.setText(otp)
                } else {
                    reSubscribeSmsConsent()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_enter_opt, container, false)
        binding = FragmentEnterOptBinding.bind(view)
        if (arguments != null) {
            val cod = EnterOPTFragmentArgs.fromBundle(requireArguments()).opt
            // A code passed in by navigation is verified right away, without waiting for the
            // submit button.
            if (cod.length == 6) {
                binding!!.pvOPT.setText(cod)
                verify(cod)
            }
        }

        binding!!.btnSubmitCode.setOnClickListener { btnSubmitCodeClick() }

        startSmsUserConsent()
        registerBroadcastReceiver()

        return view
    }

    private fun registerBroadcastReceiver() {

        smsBroadcastReceiver.setSmsBroadcastReceiverListener(
            object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(intent: Intent) {
                    smsIntentLauncher.launch(intent)
                }

            }
        )

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders holding the Play services SMS permission can deliver this broadcast, and it
        // must be exported because it comes from another process.
        ContextCompat.registerReceiver(
            requireContext(),
            smsBroadcastReceiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }


    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(requireContext())
        client.startSmsUserConsent(null).addOnFailureListener {
            Toasty.error(
                requireContext(),
                R.string.unexpected_error
            ).show()
        }
    }

    private fun reSubscribeSmsConsent() {
        val client = SmsRetriever.getClient(requireContext())
        client.startSmsUserConsent(null)
    }

    override fun onDestroyView() {
        // Undoes the registration done in onCreateView, and clears subscriptions before binding is
        // nulled so a late result cannot reach a destroyed view; clear keeps the container usable
        // for a new view.
        requireContext().unregisterReceiver(smsBroadcastReceiver)
        compositeDisposable.clear()
        super.onDestroyView()
        binding = null
    }

    private fun btnSubmitCodeClick() {
        verify(Objects.requireNonNull(binding!!.pvOPT.text).toString())
    }

    private fun parseOTP(text: String?): String {
        return text?.takeIf { it.isNotEmpty() }?.let {
            // The empty alternative lets the pattern match the first six consecutive digits
            // anywhere, e.g. "Code 123456 expires" gives "123456" and "12345678" gives "123456".
            val pattern = Pattern.compile("(|^)\\d{6}")
            val matcher = pattern.matcher(text)
            if (matcher.find())
                matcher.group(0)?.takeIf { it.isNotEmpty() } ?: String()
            else String()
        } ?: String()
    }

    private fun verify(opt: String) {

        // Anything but exactly six characters is dropped silently, with no error shown.
        if (!isValidOPT(opt)) return

        val disposable = remoteAuthRepository.verifyToken(opt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The verified code is passed on as the argument of the update-password
                // destination.
                val action =
                    EnterOPTFragmentDirections.actionEnterOPTFragmentToUpdatePasswordFragment(opt)
                val navigation = requireActivity().supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

                navigation?.navController?.safeNavigate(action)

            }) { throwable: Throwable ->
                val uiError = ErrorHandler.parseServerError(throwable)
                showError(uiError, R.string.request_failed)
            }
        compositeDisposable.add(disposable)
    }

    private fun isValidOPT(opt: String) = opt.length == 6
}
