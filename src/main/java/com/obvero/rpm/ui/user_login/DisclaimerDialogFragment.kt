/*
 * Shows a full-screen dialog that loads the legal disclaimer in a web view and reports the user's
 * choice through the two callbacks given to its constructor. The web view's client posts
 * page-start and page-finish flags into the view model, and the view observes them to start or
 * stop the loading animation. Continue is enabled only while the agree box is checked, and both
 * buttons dismiss the dialog before calling their callback.
 */
package com.obvero.rpm.ui.user_login

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.webkit.WebViewClientCompat
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDisclaimerDialogBinding
import com.obvero.rpm.widgets.CustomWebView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class DisclaimerDialogFragment(
    val onAccepted: () -> Unit = {},
    val onCancel: () -> Unit = {}
) : Hilt_DisclaimerDialogFragment() {

    val viewModel: DisclaimerDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // Re-created by the system (rotation, process restore), the dialog has lost the callbacks
        // it was made with, so it closes at once rather than let Continue lead nowhere.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag(DisclaimerDialogFragment::class.java.name)
        _binding = FragmentDisclaimerDialogBinding.inflate(inflater, container, false)
        initWebView()

        // A false value changes nothing, so this observer only ever hides the animation.
        viewModel.isPageFinishedLive.observe(viewLifecycleOwner) { b ->
            if (b) {
                binding.animLoading.visibility = View.GONE
                (binding.animLoading.drawable as Animatable).stop()
            }
        }

        viewModel.isPageStarted.observe(viewLifecycleOwner) { b ->
            if (b) {
                binding.animLoading.visibility = View.VISIBLE
                (binding.animLoading.drawable as Animatable).start()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isPageFinishedLive.removeObservers(this@DisclaimerDialogFragment.viewLifecycleOwner)
        viewModel.isPageStarted.removeObservers(this@DisclaimerDialogFragment.viewLifecycleOwner)
        // Drops the binding so the destroyed view is not held; any binding access after this fails
        // through the !! getter.
        _binding = null
    }

    private var _binding: FragmentDisclaimerDialogBinding? = null
    private val binding get() = _binding!!

    // Inner so it can reach the fragment's view model; postValue lets the flags reach observers on
    // the main thread.
    inner class MyWebViewClient : WebViewClientCompat() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            viewModel.isPageFinishedLive.postValue(true)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            viewModel.isPageStarted.postValue(true)
        }
    }

    private fun initWebView() {
        val webSettings = binding.wv.settings
        webSettings.loadWithOverviewMode = true
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // only otherwise.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.wv.webViewClient = MyWebViewClient()
        binding.wv.isVerticalScrollBarEnabled = true
        // The agree checkbox only appears once the disclaimer has been scrolled to the end
        binding.wv.setOnBottomReachedListener(object : CustomWebView.OnBottomReachedListener {
            override fun onBottomReached(v: View) {
                binding.cbAgree.visibility = View.VISIBLE
            }
        }, 50)

        // Continue follows the checkbox on every click, so unchecking disables it again.
        binding.cbAgree.setOnClickListener {
            binding.btnContinue.isEnabled = binding.cbAgree.isChecked
        }

        binding.wv.loadUrl(APP_LEGAL_DISCLAIMER_URL)
        binding.btnContinue.setOnClickListener {
            // Dismisses first, then reports, so the callback runs with the dialog already closing.
            dismiss()
            onAccepted()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart because the dialog's window exists by then, and this overrides its
        // default wrap size.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    companion object {
        const val TAG = "DisclaimerDialogFragment"
        const val APP_LEGAL_DISCLAIMER_URL =
            "https://docs.example/app-legal-disclaimer/"

        /**
         * The callbacks go straight to the constructor rather than into fragment arguments.
         */
        fun newInstance(onAccepted: () -> Unit, onCancel: () -> Unit) =
            DisclaimerDialogFragment(onAccepted, onCancel)
    }
}
