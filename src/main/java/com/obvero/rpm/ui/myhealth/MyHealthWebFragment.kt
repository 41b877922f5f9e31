/*
 * Adds back-key handling and a header toggle on top of AgentWebFragment, leaving goHomeTab to
 * subclasses.
 */
package com.obvero.rpm.ui.myhealth

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.lifecycle.MutableLiveData
import com.obvero.rpm.ui.agent_webview.AgentWebFragment
import com.obvero.rpm.ui.base.BaseActivity

/**
 * The My Health tab: an AgentWeb page that reports each finished page load and, on back, goes
 * back in the page history before leaving for the home tab.
 */
abstract class MyHealthWebFragment : AgentWebFragment() {

    /**
     * Handed out as mutable through isPageLoadedLive, so holders can post to it as well as observe
     * it.
     */
    private val pageLoadedLive = MutableLiveData<Pair<WebView, String>>()

    /**
     * Gets the web view and url of every finished main page load.
     */
    fun isPageLoadedLive() = pageLoadedLive

    abstract fun goHomeTab()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed, and
        // a recreated view registers a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Leaves for the home tab only when back() returns false.
            if (!mAgentWeb.back()) goHomeTab()
        }
    }

    /**
     * Does nothing when the fragment is detached or its host is not a BaseActivity.
     */
    fun showHeader() {
        (activity as? BaseActivity)?.showActionBar()
    }
}
