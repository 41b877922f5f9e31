package com.obvero.rpm.widgets

/**
 * The config scope define drawing function scale and buffer when draw multiple
 * steps for each chart point.
 *
 * @param ts Line steps.
 */
data class ChartConfig(
    val ts: Int = 10,
    val xModulus: Float = 150f,
    val yModulus: Float = 40f,
    val yGridNumber: Int = 4,
    val gap: Int = 25,
    val maxDrawItemsPerTime: Int = 40
)
