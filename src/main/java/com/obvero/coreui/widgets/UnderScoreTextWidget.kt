/*
 * An AppCompatTextView with underlined text. Both constructors that call super OR
 * Paint.UNDERLINE_TEXT_FLAG into the current paint flags, and the two-argument constructor
 * delegates to the three-argument one, so all three constructors underline.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderScoreTextWidget : AppCompatTextView {
    constructor(context: Context) : super(context) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
