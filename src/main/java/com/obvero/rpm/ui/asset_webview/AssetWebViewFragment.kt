/*
 * Shows a web page in a WebView, taking the URL from the hosting activity's intent extra
 * "asset_url". onCreateView configures the WebView and gives SimpleChromeClient the same two
 * events this fragment observes. onViewCreated either leaves the screen when no URL is present, or
 * sets the activity title, calls loadPage and shows or hides the progress indicator as the loading
 * event changes. onDestroyView destroys the WebView and clears the binding, so view access is only
 * valid between those two callbacks.
 */
package com.obvero.rpm.ui.asset_webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.databinding.FragmentWebviewBinding
import com.obvero.rpm.services.SimpleChromeClient
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AssetWebViewFragment : Hilt_AssetWebViewFragment() {

    /**
     * Non-null view of _binding; throws NullPointerException if read before onCreateView or after
     * onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentWebviewBinding? = null

    /**
     * Both events start at false; loadPage sets loading to true and loaded to false before each
     * request.
     */
    private val wvLoadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    private val wvLoadedEvent: SingleLiveEvent<Boolean> = SingleLiveEvent(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentWebviewBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // JavaScript and DOM storage are on, zoom is off, and a fixed user-agent string replaces
        // the default.
        binding.wvContent.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            setSupportZoom(false)
            userAgentString = "Android WebView"
        }
        binding.wvContent.webViewClient = SimpleChromeClient(wvLoadingEvent, wvLoadedEvent)
        binding.wvContent.isHorizontalScrollBarEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = requireActivity().intent.getStringExtra("asset_url")
        // A null or empty extra loads nothing and goes to the back-press dispatcher instead.
        if (!url.isNullOrEmpty()) {
            requireActivity().title = requireActivity().intent.getStringExtra("activity_title")
            loadPage(url)

            wvLoadingEvent.observe(viewLifecycleOwner) {
                // true shows both the progress bar and the status text, false hides both with
                // GONE, so they take no layout space.
                if (it) binding.pgbLoading.visibility = View.VISIBLE
                else binding.pgbLoading.visibility = View.GONE
                binding.tvWebViewStatus.visibility = if (it) View.VISIBLE else View.GONE
            }

            wvLoadedEvent.observe(viewLifecycleOwner) { }
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because the binding accessor throws once _binding is
        // null.
        binding.wvContent.destroy()
        _binding = null
        wvLoadingEvent.removeObservers(viewLifecycleOwner)
        wvLoadedEvent.removeObservers(viewLifecycleOwner)
    }

    private fun loadPage(url: String){
        Timber.i("loadPage: %s", url)
        // postValue hands the value to the main thread later, so observers may see it after
        // loadUrl has started.
        wvLoadingEvent.postValue(true)
        wvLoadedEvent.postValue(false)
        binding.wvContent.loadUrl(url)
    }

    companion object {
        const val CODE = "AssetWebViewFragment"
    }
}
