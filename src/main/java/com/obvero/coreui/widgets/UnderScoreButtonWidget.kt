/*
 * A MaterialButton whose text is drawn underlined. Each constructor that calls super ORs
 * Paint.UNDERLINE_TEXT_FLAG into the existing paint flags, keeping any flags already set. The
 * two-argument constructor delegates to the three-argument one, so it gets the underline as well.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class UnderScoreButtonWidget : com.google.android.material.button.MaterialButton {
    constructor(context: Context) : super(context) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
