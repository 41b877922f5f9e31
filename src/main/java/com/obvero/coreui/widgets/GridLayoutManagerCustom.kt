/*
 * Grid layout manager that can stretch the first item across a whole row. When isOdd is true and
 * isFixSpan is false, position 0 takes spansize spans and every other position takes one. For
 * example, spansize 2 gives one full-width item followed by two items per row.
 */
package com.obvero.coreui.widgets

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GridLayoutManagerCustom(
    val context: Context,
    var spansize: Int,
    var isOdd: Boolean,
    var isFixSpan: Boolean
) : GridLayoutManager(context, spansize) {
    init {
        spanSizeLookup =
            object : SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (!isFixSpan && isOdd && position == 0) {
                        spansize
                    } else
                        1
            }
    }

    /**
     * Only changed values count, and a null isFixSpan keeps the current value. The lookup is
     * rebuilt only when something changed, and it captures the new values.
     */
    fun update(spansize: Int, isOdd: Boolean, isFixSpan: Boolean? = null) {
        var isUpdate = false
        if (spansize != this.spansize) {
            this.spansize = spansize
            // spanCount is the manager's real column count; updating spansize alone would not
            // change the layout.
            spanCount = spansize
            isUpdate = true
        }
        if (isOdd != this.isOdd) {
            this.isOdd = isOdd
            isUpdate = true
        }
        if (isFixSpan != null && this.isFixSpan != isFixSpan) {
            this.isFixSpan = isFixSpan
            isUpdate = true
        }

        val isFixSpan = this.isFixSpan
        if (isUpdate) {
            spanSizeLookup =
                object : SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        if (!isFixSpan && isOdd && position == 0) {
                            spansize
                        } else 1
                }
        }
    }
}
