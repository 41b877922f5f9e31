package com.obvero.rpm.ui.measure_spo2.viewModel

import kotlin.math.roundToInt

/**
 * 計算平均值，列表為null或空時回傳0。
 */

fun calcAverageInt(list: ArrayList<Int>?): Int {
    // Rounds half up, e.g. [1, 2] averages 1.5 and returns 2.
    return if (!list.isNullOrEmpty()) {
        list.average().roundToInt()
    } else {
        0
    }
}

/**
 * Returns 0f for a null or empty list, like the other helpers.
 */
fun calcAverageFloat(list: ArrayList<Float>?): Float {
    return if (!list.isNullOrEmpty()) {
        list.average().toFloat()
    } else {
        0f
    }
}

fun calcAverageDouble(list: ArrayList<Double>?): Double {
    return if (!list.isNullOrEmpty()) {
        list.average()
    } else {
        0.0
    }
}
