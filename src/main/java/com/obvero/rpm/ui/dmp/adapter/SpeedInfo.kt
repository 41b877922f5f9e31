/*
 * Pairs a speed's display label with the numeric speed value it stands for.
 */
package com.obvero.rpm.ui.dmp.adapter

data class SpeedInfo(
    val speedName: String,
    val speed: Float
)
