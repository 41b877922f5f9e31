/*
 * Maps an integer measurement-way code to an ECG type and its icon. from() returns HAND_HAND for
 * any unmatched code, such as 7, as well as for code 1.
 */
package com.obvero.core.devices.device_api.holter

import androidx.annotation.DrawableRes
import com.obvero.core.R

enum class HolterEcgType(private val code: Int, @param:DrawableRes val drawable: Int) {
    HAND_CHEST(code = 2, drawable = R.drawable.ecg_hand_chest),
    ONE_LEAD(code = 3, drawable = R.drawable.ecg_type_1),
    TWO_LEAD(code = 4, drawable = R.drawable.ecg_type_2),
    HAND_HAND(code = 1, drawable = R.drawable.ecg_hand_hand);

    companion object {
        fun from(way: Int) = entries.firstOrNull { way == it.code } ?: HAND_HAND
    }
}
