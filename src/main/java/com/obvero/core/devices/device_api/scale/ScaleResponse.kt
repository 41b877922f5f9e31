package com.obvero.core.devices.device_api.scale

/**
 * One scale reading as the screens use it. state is the weight stage and hrState the heart-rate
 * stage; finished says the reading can be stored. from and to bound the measurement (epoch ms).
 */
data class ScaleResponse(
    val state: ScaleMeasureState,
    val hrState: ScaleMeasureState = ScaleMeasureState.UNDEFINED,
    val finished: Boolean = false,
    val unit: ScaleUnit,
    val weight: Double,
    val fat: Double = 0.0,
    val heartRate: Int = 0,
    val impedance: Int = 0,
    val from: Long,
    val to: Long,
)
