/*
 * Maps each skin tone to a numeric code, a hex color string and a string resource id for its
 * label; codes run from 1 to 6 in declaration order.
 */
package com.obvero.core.data.model

import com.obvero.core.R

/**
 * Code to identify the skin color.
 */
enum class SkinColor(val code: Int, val color: String, val display: Int) {
    PALE_WHITE(1, "#F6CFB1", R.string.skin_color_pale_white),
    FAIR_WHITE(2, "#E7B58F", R.string.skin_color_fair_white),
    LIGHT_BROWN(3, "#D19F7C", R.string.skin_color_light_brown),
    MED_BROWN(4, "#BB7951", R.string.skin_color_medium_brown),
    DARK_BROWN(5, "#A55E2B", R.string.skin_color_dark_brown),
    BLACK(6, "#3B1F1B", R.string.skin_color_black)
}
