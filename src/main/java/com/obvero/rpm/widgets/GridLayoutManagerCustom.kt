/*
 * A GridLayoutManager whose real span count is spanCountCustom times GAP, so a span size of GAP
 * fills one logical column. When isFixSpan is false, the first count % spanCountCustom positions
 * share a full row between them. Every other position takes one column. update changes the span
 * count, item count or mode after construction and installs a new lookup.
 */
package com.obvero.rpm.widgets

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GridLayoutManagerCustom(
    val context: Context,
    var spanCountCustom: Int,
    var count: Int,
    var isFixSpan: Boolean,
) : GridLayoutManager(context, spanCountCustom * GAP) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (GAP > 1) {
                    if (isFixSpan) {
                        GAP
                    } else {
                        // Example with spanCountCustom=3 and count=5: the total is 6 spans and the
                        // remainder is 2, so positions 0 and 1 get 6/2=3 spans each and positions
                        // 2–4 get 2. With a remainder of 0 the test is position <= -1, which fails
                        // for every position, so no division by zero runs.
                        if (position <= count % spanCountCustom - 1) spanCountCustom * GAP / (count % spanCountCustom)
                        else GAP
                    }
                } else {
                    1
                }
            }
        }
    }

    /**
     * Installs a new lookup only when a value changed. GAP is 2, so the GAP == 1 branch never
     * forces it.
     */
    fun update(spanCount: Int, count: Int, isFixSpan: Boolean? = null) {
        var hasChange = false
        if (spanCount != spanCountCustom) {
            spanCountCustom = spanCount
            setSpanCount(spanCount * GAP)
            hasChange = true
        }
        if (count != this.count) {
            this.count = count
            hasChange = true
        }
        // A null isFixSpan keeps the current mode. The new lookup reads the isFixSpan field each
        // time it is called.
        if (isFixSpan != null && this.isFixSpan != isFixSpan) {
            this.isFixSpan = isFixSpan
            hasChange = true
        }
        if (hasChange || GAP == 1) {
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (GAP > 1) {
                        if (this@GridLayoutManagerCustom.isFixSpan) {
                            GAP
                        } else {
                            // This uses the arguments spanCount and count, not the fields, with
                            // the same remainder rule as init. The total span count follows
                            // spanCount above.
                            if (position <= count % spanCount - 1) spanCount * GAP / (count % spanCount)
                            else GAP
                        }
                    } else {
                        1
                    }
                }
            }
        }


    }
}
