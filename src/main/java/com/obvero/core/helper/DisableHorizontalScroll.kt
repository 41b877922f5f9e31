/*
 * Touch listener that pins each single-finger gesture to the x where it went down, leaving only
 * vertical movement; events with two or more pointers are consumed outright.
 */
package com.obvero.core.helper

import android.view.MotionEvent
import android.view.View

class DisableHorizontalScroll : View.OnTouchListener {
    private var m_downX = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.pointerCount > 1) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                m_downX = event.x
            }

            // Rewriting x and then returning false lets the view handle the event with horizontal
            // motion removed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> 
                event.setLocation(m_downX, event.y)
            
        }
        return false
    }
}
