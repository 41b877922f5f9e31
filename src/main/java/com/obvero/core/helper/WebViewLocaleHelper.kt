package com.obvero.core.helper

import android.content.Context
import android.webkit.WebView

/**
 * Helper class to implement a workaround for WebView's locale settings that have nothing to
 * do with the app language.
 */
class WebViewLocaleHelper(private val context: Context) {
    /**
     * The WebView is created once per helper instance; later calls do nothing.
     */
    private var requireWorkaround = true

    /**
     * Method that works around the WebView resetting the app locale.
     * Creating and destroying a WebView once implements the workaround.
     */
    fun implementWorkaround() {
        if (requireWorkaround) {
            requireWorkaround = false
            // Creating and at once destroying a WebView is the whole workaround.
            WebView(context).destroy()
        }
    }
}
