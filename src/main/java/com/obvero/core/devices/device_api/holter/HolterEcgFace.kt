/*
 * Maps an integer face code from the device to an icon drawable and tint colour resource, and any
 * unknown code falls back to OTHER, whose drawable and tint are both 0.
 */
package com.obvero.core.devices.device_api.holter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.obvero.core.R

enum class HolterEcgFace(private val code: Int, @DrawableRes val drawable: Int, @ColorRes val tintColor: Int) {
    CRY(code = 1, drawable = R.drawable.icon_cry_face, tintColor = R.color.warningColor),
    OTHER(code = -1, drawable = 0, tintColor = 0),
    SMILE(code = 0, drawable = R.drawable.icon_smile_face, tintColor = R.color.successColor);

    companion object {
        /**
         * Returns the first entry whose code matches, so 1 gives CRY, 0 gives SMILE, and 5 gives
         * OTHER.
         */
        fun from(face: Int) = entries.firstOrNull { it.code == face } ?: OTHER
    }
}
