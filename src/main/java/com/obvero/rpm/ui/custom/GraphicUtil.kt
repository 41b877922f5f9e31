/*
 * Converts dp to pixels using the display density, returning the Float as is or the Int truncated.
 * For example, 15 dp at density 1.5 gives 22.5f or 22.
 */
package com.obvero.rpm.ui.custom

import android.content.res.Resources
import android.util.TypedValue

inline fun <reified T> Resources.dpToPx(value: Int): T {
    val valuePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics)
    return when(T::class) {
        Float::class -> valuePx
        Int::class -> valuePx.toInt()
        else -> throw IllegalStateException("Type not supported")
    } as T
}
