/*
 * Shows a web page inside the layout's wvContent container. onCreateView inflates the binding, and
 * onViewCreated builds the AgentWeb instance with the two overridable middleware clients and loads
 * the "url_key" argument. The resume, pause and destroy-view callbacks forward to AgentWeb's web
 * lifecycle, so mAgentWeb must already exist when they run. startLoading shows an animated loading
 * image, and stopLoading hides it; the default web client calls stopLoading when a page finishes.
 */
package com.obvero.rpm.ui.agent_webview

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.obvero.rpm.databinding.FragmentAgentwebBinding
import com.obvero.rpm.helper.MiddlewareChromeClient
import com.obvero.rpm.helper.MiddlewareWebViewClient
import dagger.hilt.android.AndroidEntryPoint

/**
 * Web page screen built on AgentWeb; loads the "url_key" argument. Subclasses add their page
 * scripts' Java objects and may replace the chrome and web clients.
 */
@AndroidEntryPoint
open class AgentWebFragment : Hilt_AgentWebFragment() {

    private var _binding: FragmentAgentwebBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onViewCreated. onResume, onPause and onDestroyView all read it and would throw
     * if it were never assigned.
     */
    lateinit var mAgentWeb: AgentWeb

    /**
     * Page scripts call Java objects on a background thread; their work is posted here.
     */
    val deliver = Handler(Looper.getMainLooper())

    open fun getMiddlewareWebChrome(): MiddlewareWebChromeBase = MiddlewareChromeClient()

    /**
     * The default client hides the loading animation when a page finishes. A subclass that
     * replaces this client must call stopLoading itself, or the animation keeps running.
     */
    open fun getMiddlewareWebClient(): MiddlewareWebClientBase = object : MiddlewareWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            stopLoading()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAgentwebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout params of -1 and -1 are MATCH_PARENT in both directions, so the web view
        // fills wvContent.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.wvContent, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .useMiddlewareWebChrome(getMiddlewareWebChrome())
            .useMiddlewareWebClient(getMiddlewareWebClient())
            .createAgentWeb()
            .ready()
            .go(arguments?.getString("url_key"))
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mAgentWeb.webLifeCycle.onDestroy()
        // A null token removes every pending callback and message, so nothing posted by page
        // scripts runs after the view is gone.
        deliver.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // The binding is cleared last, after super; any later read of binding throws.
        _binding = null
    }

    fun startLoading() {
        // Unlike stopLoading, this reads binding directly, so it throws if called after
        // onDestroyView. The animation starts only when the drawable is Animatable; otherwise the
        // image is just made visible.
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as? Animatable)?.start()
    }

    fun stopLoading() {
        // Page callbacks may arrive after the view is gone.
        val loading = _binding?.animLoading ?: return
        (loading.drawable as? Animatable)?.stop()
        loading.visibility = View.GONE
    }
}
