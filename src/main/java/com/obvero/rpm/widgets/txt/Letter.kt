/*
 * Character span whose paint alpha is driven by the karaoke animation; while its alpha differs
 * from the previous update it draws in a fixed highlight colour instead.
 */
package com.obvero.rpm.widgets.txt

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class Letter : CharacterStyle(), UpdateAppearance {
    private var alpha = 0f
    private var lastAlpha = 0f
    private var shouldHighLight = false

    override fun updateDrawState(tp: TextPaint) {
        if (shouldHighLight) {
            tp.color = Color.parseColor("#00ff00")
        } else {
            // Keeps the RGB bits and replaces the top byte with alpha scaled to 0–255.
            tp.color = tp.color and 0xffffff or ((0xff * alpha).toInt() shl 24)
        }
    }

    fun updateAlpha(alphaTime: Float, isForce: Boolean = false) {
        val newAlpha = Math.max(Math.min(alphaTime, 1f), 0f)
        shouldHighLight = if (!isForce) newAlpha != lastAlpha else false
        lastAlpha = newAlpha
        alpha = newAlpha
    }
}
