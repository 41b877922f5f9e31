/*
 * Three constructors forward straight to LinearLayoutManager. The four-argument one matches the
 * signature RecyclerView uses when a layout manager is named in XML attributes.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager with predictive item animations turned off.
 */
class LinearLayoutManagerWrapper : LinearLayoutManager {
    constructor(context: Context): super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean): super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass that predictive animations
     * rely on.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
