package com.obvero.rpm.widgets.roundedprogressbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The progress text drawn over the rounded progress bar of layout_rounded_progress_bar.
 */
class ProgressTextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
