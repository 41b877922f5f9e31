/*
 * Stages a scale reading passes through; ScaleResponse keeps one for weight and one for heart
 * rate.
 */
package com.obvero.core.devices.device_api.scale

/**
 * Stage of a scale reading: weight still moving, weight locked, extra measurement (heart rate)
 * running, done or failed.
 */
enum class ScaleMeasureState {
    UNDEFINED,
    MEASURING,
    LOCK_WEIGHT,
    MEASURE_EXTRA,
    DONE,
    FAILED,
}
