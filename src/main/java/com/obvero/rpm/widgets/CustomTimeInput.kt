/*
 * Edit text that applies TimeTextWatcher formatting only while attached to a window. The watcher
 * is added on attach and removed on detach, and any text already present at attach time is passed
 * once to its format method with the text length.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.obvero.core.helper.TimeTextWatcher

class CustomTimeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppCompatEditText(context, attrs) {

    private val timeTextWatcher = TimeTextWatcher()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addTextChangedListener(timeTextWatcher)
        // A text watcher only reacts to later edits, so text set before attach is formatted here.
        val text = text
        if (text != null) {
            timeTextWatcher.format(text, text.length)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(timeTextWatcher)
    }
}
