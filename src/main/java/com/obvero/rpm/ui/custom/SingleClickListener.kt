/*
 * Drops any click that arrives within defaultInterval ms of the last accepted click and passes the
 * rest to performClick.
 */
package com.obvero.rpm.ui.custom

import android.os.SystemClock
import android.view.View

abstract class SingleClickListener (private var defaultInterval: Int = 1000): View.OnClickListener {

    /**
     * This lives in the companion, so the timestamp is shared by every instance. An accepted click
     * on one listener blocks all the others for the interval.
     */
    companion object {
        @JvmStatic
        var lastTimeClicked: Long = 0
    }

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval){
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        performClick(v)
    }

    abstract fun performClick(v: View)
}
