/*
 * Displays a single web page in a WebView, taking the page's title and URL from the fragment
 * arguments. openWebpage builds an intent for FragmentFactoryActivity that carries CODE under
 * "fragment_name" along with the page name and URL under the key constants, and onViewCreated
 * reads those same two keys back. The WebView is configured in onCreateView before its view is
 * returned, so its settings are in place before onViewCreated loads the URL.
 */
package com.obvero.rpm.ui.user_login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.obvero.rpm.databinding.FragmentSingleWebpageBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class WebpageFragment : Hilt_WebpageFragment() {

    //---------------------------------------------------------------------------------------------
    // VARIABLES

    private lateinit var binding: FragmentSingleWebpageBinding

    //---------------------------------------------------------------------------------------------
    // INITIALIZE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.tag(WebpageFragment::class.java.name)
        binding = FragmentSingleWebpageBinding.inflate(inflater, container, false)
        initWebView()
        return binding.root
    }

    private fun initWebView() {
        // Scripts and DOM storage are enabled for interactive pages. File and content access stay
        // on for the WebView itself, but pages loaded from file URLs cannot read other files or
        // reach other origins.
        val webSettings = binding.wvContent.settings
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // LOAD_DEFAULT lets HTTP cache headers decide between cached and network copies.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.loadsImagesAutomatically = true
        // Zoom is disabled and both scrollbars are hidden, so the page shows at overview width
        // with no scroll indicators.
        webSettings.setSupportZoom(false)
        binding.wvContent.isVerticalScrollBarEnabled = false
        binding.wvContent.isHorizontalScrollBarEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // With no arguments the WebView stays blank and the title is unchanged. With arguments,
        // both keys must be present, because `!!` throws on either one missing.
        if (bundle != null) {
            val pageName = bundle.getString(PAGE_NAME_KEY)
            val pageUrl = bundle.getString(PAGE_URL_KEY)
            binding.wvContent.loadUrl(pageUrl!!)
            requireActivity().title = pageName!!
        }
    }

    //---------------------------------------------------------------------------------------------
    // COMPANION OBJECT

    companion object {
        /**
         * Stored under "fragment_name" so the hosting activity can select this fragment.
         */
        const val CODE = "WebpageFragment"
        const val PAGE_NAME_KEY = "_page_name_key"
        const val PAGE_URL_KEY = "_page_url_key"
        const val APP_LEGAL_DISCLAIMER_URL =
            "https://docs.example/app-legal-disclaimer/"

        /**
         * Only builds the intent; the caller must start it, for example openWebpage(ctx, url,
         * "Terms") followed by startActivity.
         */
        fun openWebpage(context: Context, url: String, name: String): Intent {
            val intent = Intent(context, FragmentFactoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("fragment_name", CODE)
            bundle.putString(PAGE_NAME_KEY, name)
            bundle.putString(PAGE_URL_KEY, url)
            intent.putExtras(bundle)
            return intent
        }
    }
}
