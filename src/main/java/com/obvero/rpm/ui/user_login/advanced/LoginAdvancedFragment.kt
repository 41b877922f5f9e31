/*
 * Drives a username/password login screen. It fills the fields from navigation arguments or from a
 * cached identity, and sends each edit to the view model, which decides through isNextEnable
 * whether the Next button is enabled. Login starts from the button or the keyboard's Done action
 * and may first pass through a non-cancelable disclaimer dialog. The view model's LiveData streams
 * for loading, error, success, cached credentials and company domains are observed in
 * onViewCreated. While the fragment is resumed, a global layout listener measures how much of the
 * window the keyboard covers and slides the logo away.
 */
package com.obvero.rpm.ui.user_login.advanced

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.api.request.ActivityType
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.data.model.CacheUser
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.core.helper.extension.slideDownToShow
import com.obvero.core.helper.extension.slideUpToHide
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycLoginAdvancedBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.adapter.CompanyDomainAdapter
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class LoginAdvancedFragment : Hilt_LoginAdvancedFragment() {

    private var _binding: FragmentKycLoginAdvancedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    val viewModel: LoginAdvancedViewModel by viewModels()
    private var disclaimerDialog: DisclaimerDialogFragment? = null
    private var adapterAutocomplete: CompanyDomainAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKycLoginAdvancedBinding.inflate(LayoutInflater.from(requireContext()), container, false)

        // Runs before onViewCreated registers any observers, so an auto login started here calls
        // viewModel.login before those observers exist.
        loadLastUserName()

        // Password visibility toggle
        binding.imvToggle.setOnClickListener {
            val passwordEditText = binding.kfiPassword
            // Compares the whole inputType: the visible variation switches to masked text with the
            // "visible" icon, and any other value switches to the visible variation.
            if (passwordEditText.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                passwordEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.imvToggle.setImageResource(R.drawable.ic_pwd_visible)
            } else {
                passwordEditText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.imvToggle.setImageResource(R.drawable.ic_pwd_invisible)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configUI()
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // Cancelling the loading dialog calls clearTask on the view model.
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }
        viewModel.loginError.observe(viewLifecycleOwner, ::onError)
        // Any emitted result, whatever its value, hands control to the host activity, which must
        // be a BaseAuthActivity or the cast throws.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            (requireActivity() as BaseAuthActivity).loginSuccess()
        }
        viewModel.userAndPassCache.observe(viewLifecycleOwner, ::onUserAndPassCache)
        viewModel.companyDomainLiveData.observe(viewLifecycleOwner) {
            onCompanyData(it)
        }
        viewModel.isNextEnable.observe(viewLifecycleOwner) {
            binding.next.isEnabled = it
        }
    }

    /**
     * An empty list is ignored, so earlier suggestions stay in the adapter instead of being
     * cleared.
     */
    fun onCompanyData(data: List<CompanyDomain>) {
        if (data.isNotEmpty()) {
            adapterAutocomplete?.setData(data)
        }
    }

    /**
     * Fills a field only when it is still empty and the cached value is non-empty, so text from
     * arguments or from the user is never overwritten.
     */
    fun onUserAndPassCache(cachedUser: CacheUser) {
        if (!cachedUser.username.isNullOrEmpty() && binding.kfiUserName.text.isNullOrEmpty()) {
            binding.kfiUserName.setText(cachedUser.username)
        }
        if (!cachedUser.password.isNullOrEmpty() && binding.kfiPassword.text.isNullOrEmpty()) {
            binding.kfiPassword.setText(cachedUser.password)
        }
    }

    private fun configUI() {
        binding.setPasswordTv.setOnClickListener { navigateToSetPassword() }
        binding.tvPasswordGenerator.setOnClickListener { onPasswordGeneratorClick() }

        // Shared by both fields: a change in either one sends both current texts, so the view
        // model always validates the pair together.
        val textwatcher = object : AfterTextChangedWatcher {
            override fun afterTextChanged(it: Editable) {
                viewModel.loginDataChanged (
                    requireContext(),
                    binding.kfiUserName.text.toString(),
                    binding.kfiPassword.text.toString()
                )
            }
        }

        binding.kfiUserName.addTextChangedListener(textwatcher)
        binding.kfiPassword.addTextChangedListener(textwatcher)
        binding.kfiPassword.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    handleLogin()
                }
            }
            // Returning false leaves the action unconsumed, so default Done handling still runs
            // after handleLogin.
            false
        }
        binding.next.setOnClickListener {
            handleLogin()
        }

        // Starts with an empty list that onCompanyData fills later; a threshold of 3 means
        // suggestions appear only after three typed characters.
        adapterAutocomplete = CompanyDomainAdapter(requireContext(), R.layout.item_suggestion, ArrayList<CompanyDomain>())
        binding.kfiUserName.setAdapter(adapterAutocomplete)
        binding.kfiUserName.threshold = 3
    }

    private fun navigateToSetPassword() {
        // Marks the shared request parameters as SET_PASSWORD before navigating, and the action is
        // flagged as not a password change.
        viewModel.requestAuthScreensParams.apply {
            activity = ActivityType.SET_PASSWORD
        }
        val action = LoginAdvancedFragmentDirections
            .actionLoginAdvancedFragmentToResetPasswordFragment().also { it.setIsChangePassword(false) }
        findNavController().safeNavigate(action)
    }

    fun onError(throwable: Throwable) {
        val error = ErrorHandler.parseServerError(throwable)
        val msg = ErrorHandler.getMessage(requireActivity(), error, R.string.unexpected_error_with_retry)
        SimpleAlertDialog.error(requireContext(), msg).show()
    }

    private fun handleLogin() {
        KeyBoardHelper.hide(requireActivity())
        // With the flag set, login waits on the dialog: its first callback proceeds to login and
        // its second shows a warning toast. Because the dialog is not cancelable, one of the two
        // must be chosen.
        if (viewModel.isSupportDisclaimerAgree) {
            disclaimerDialog = DisclaimerDialogFragment.newInstance(
              { onNextCall() },
              { Toasty.warning(requireContext(), getString(R.string.app_legal_disclaimer_request_msg)).show() }
          )
            disclaimerDialog?.isCancelable = false
            disclaimerDialog?.show(requireActivity().supportFragmentManager, "DisclaimerDialogFragment")
        } else {
            onNextCall()
        }
    }

    private fun onNextCall() {
        viewModel.login()
    }

    private fun loadLastUserName() {
        // Both values are optional; a missing argument bundle makes both null.
        val usrName = arguments?.getString("user_name")
        val password = arguments?.getString("usr_pwd")

        // Example: user_name "u1" and usr_pwd "p1" fill both fields, copy them into the view
        // model, remove the password argument so a recreated fragment with the same arguments does
        // not log in again, and start login. "u1" alone fills the username and clears the password
        // field. With no username, the cached identity is requested and arrives through
        // userAndPassCache.
        if (!TextUtils.isEmpty(usrName)) {
            binding.kfiUserName.setText(usrName)
            binding.kfiPassword.setText(password)
            // Auto login when password is not cleared
            if (!TextUtils.isEmpty(password)) {
                viewModel.username = usrName
                viewModel.pwd = password
                arguments?.remove("usr_pwd")
                handleLogin()
            }
        } else {
            viewModel.loadCachedIdentity()
        }
    }

    private fun onPasswordGeneratorClick() {
        // The host activity reads the fragment name, page URL and title from these extras to
        // choose what to show.
        val intent = Intent(requireContext(), FragmentFactoryActivity::class.java)
        intent.putExtra("fragment_name", "AssetWebViewFragment")
        intent.putExtra("asset_url", "https://portal.example/password-generator")
        intent.putExtra("activity_title", getString(R.string.password_generator))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Make sure the layout listener is enabled
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(listenerLayout)
    }

    override fun onPause() {
        super.onPause()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(listenerLayout)
    }

    private var screenHeight: Int = -1
    /**
     * Holds the last reported state, so onKeyboardVisibilityChanged fires only on transitions and
     * not on every layout pass.
     */
    private var isKeyboardShowing = false
    // Keyboard is treated as shown when it covers more than 15% of the screen height
    private val listenerLayout = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val rect = android.graphics.Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)

            screenHeight = binding.root.rootView.height
            // Example: root height 2000 and visible bottom 1200 give 800, above the 300 threshold,
            // so the keyboard counts as shown. A visible bottom of 1900 gives 100, so it counts as
            // hidden.
            val keypadHeight = screenHeight - rect.bottom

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
    }

    /**
     * The logo slides up out of view while the keyboard is open and slides back down when it
     * closes.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (opened) {
            binding.logo.slideUpToHide()
        } else {
            binding.logo.slideDownToShow()
        }
    }
}
