/*
 * A MaterialCardView that returns true from onInterceptTouchEvent for every event. Its child views
 * never receive touches, and the card handles them in its own onTouchEvent.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

class InterceptTouchCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
