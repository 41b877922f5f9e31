/*
 * Lets a user request a password reset by entering a user name plus an optional email or phone
 * number, then moves to the code-entry screen on success. Taps on the submit button go through the
 * view model to the repository as an RxJava Single, and the result comes back on the main thread.
 * User-name validation errors travel the other way, through the view model's LiveData, which this
 * fragment observes to mark the field. The `mode` flag only changes how the second field looks and
 * what keyboard it uses.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentForgotPwdBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    private var _binding: FragmentForgotPwdBinding? = null

    private val vm: ForgotPasswordViewModel by viewModels()
    private var mode = ForgotPasswordMode.USER_NAME
    var compositeDisposable = CompositeDisposable()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because `_binding` is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_forgot_pwd, container, false)
        _binding = FragmentForgotPwdBinding.bind(v)
        configLayout()
        // The host activity may pass a user name to pre-fill; a missing or empty extra leaves the
        // field blank.
        val userNameFromIntent = requireActivity().intent.getStringExtra("user_name")
        if (!userNameFromIntent.isNullOrEmpty()) {
            binding.kfiUserName.setText(userNameFromIntent)
        }

        // The LiveData holds a string resource id, so the field gets the id, not the text.
        vm.userNameError.observe(viewLifecycleOwner) { error ->
            binding.kfiUserName.setError(error)
        }

        // Any edit clears the error, so the message disappears as soon as the user starts
        // correcting it.
        binding.kfiUserName.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) = onUserNameChanged()
        })

        binding.tvSwitchMethod.setOnClickListener { onTvSwitchMethodClicked() }
        binding.btnForgotPassword.setOnClickListener { btnForgotPasswordClick() }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.userNameError.removeObservers(this)
        _binding = null
    }

    private fun configLayout() {
        val act = requireActivity() as AppCompatActivity
        val actionBar = act.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.forgot_password)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // Change the home as up indicator color
            val upArrow = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_back_24)!!
            // SRC_ATOP keeps the arrow's shape and paints it white.
            upArrow.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                ), PorterDuff.Mode.SRC_ATOP
            )
            actionBar.setHomeAsUpIndicator(upArrow)
        }
        // Puts the cursor in the user-name field when the screen opens.
        binding.kfiUserName.focusInput()
    }

    private fun onTvSwitchMethodClicked() {
        // `mode` starts as USER_NAME, so the first tap switches to phone; each tap after that
        // toggles between the two.
        if (mode == ForgotPasswordMode.PHONE) {
            //On phone mode switch to email mode
            binding.tvSwitchMethod.setText(R.string.forgot_password_using_phone_number)
            binding.kfiEmailOrPhone.setLabel(R.string.email)
            binding.kfiEmailOrPhone.setIconResource(R.drawable.ic_email_24)
            mode = ForgotPasswordMode.USER_NAME
            // Clearing the field stops text typed for one method from being sent as the other.
            binding.kfiEmailOrPhone.setText("")
            binding.kfiEmailOrPhone.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        } else {
            // On email mode switch to phone mode
            binding.tvSwitchMethod.setText(R.string.forgot_password_using_email)
            binding.kfiEmailOrPhone.setLabel(R.string.phone_number)
            binding.kfiEmailOrPhone.setText("")
            binding.kfiEmailOrPhone.setIconResource(R.drawable.ic_phone_android_24)
            binding.kfiEmailOrPhone.setInputType(InputType.TYPE_CLASS_PHONE)
            mode = ForgotPasswordMode.PHONE
        }
    }

    private fun onUserNameChanged() {
        binding.kfiUserName.setError("")
    }

    private fun btnForgotPasswordClick() {
        val userName = binding.kfiUserName.text.toString()
        val emailOrPhone = binding.kfiEmailOrPhone.text.toString()
        // Only the user name is required. The request is not sent while it is empty, and the error
        // reaches the field through the observer above.
        if (userName.isEmpty()) {
            vm.setUserNameError(R.string.username_is_required)
            return
        }
        val disposable = vm.forgotPassword(userName, emailOrPhone.ifEmpty { null })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ redirectToEnterOPT() },
                {
                    // Failures are converted by ErrorHandler and shown with request_failed as the
                    // fallback message.
                    val error = ErrorHandler.parseServerError(it)
                    showError(error, R.string.request_failed)
                })

        // Kept so that onDestroy can drop any request still in flight.
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the success or error callbacks from running against a destroyed
        // fragment. The container stays usable after clear().
        compositeDisposable.clear()
    }

    enum class ForgotPasswordMode {
        USER_NAME, PHONE
    }

    private fun redirectToEnterOPT() {
        // Navigates to the code-entry screen with an empty string as the action's argument.
        findNavController().safeNavigate(
            ForgotPasswordFragmentDirections.actionNavigationForgotPasswordToEnterOPTFragment(
                ""
            )
        )
    }
}
