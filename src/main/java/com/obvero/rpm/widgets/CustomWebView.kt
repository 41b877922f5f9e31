/*
 * A WebView that calls one listener whenever a scroll leaves the visible bottom edge within
 * allowedDifference pixels of the content's end.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/**
 * A WebView that reports when the user has scrolled its page to within a given number of pixels
 * of the bottom.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface OnBottomReachedListener {
        fun onBottomReached(v: View)
    }

    private var onBottomReachedListener: OnBottomReachedListener? = null
    /**
     * Slack in pixels; 0 requires the exact bottom.
     */
    private var allowedDifference = 0

    /**
     * A null listener stops the callbacks.
     */
    fun setOnBottomReachedListener(listener: OnBottomReachedListener?, allowedDifference: Int) {
        onBottomReachedListener = listener
        this.allowedDifference = allowedDifference
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Fires on every scroll change inside the zone, not once; for example t=1500, height=800,
        // range=2400, difference=100 gives 2300 ≥ 2300, so it fires.
        if (t + height >= computeVerticalScrollRange() - allowedDifference) {
            onBottomReachedListener?.onBottomReached(this)
        }
    }
}
