/*
 * Holds one reading decoded by the and_352 DataParser and turns it into the shared ScaleResponse,
 * which always reports kilograms.
 */
package com.obvero.core.devices.device_api.scale.and_352

import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.ScaleUnit

data class ANDScaleResponse(
    var unitImperial : Boolean = false,
    var hasTimestamp : Boolean = true,
    var hasUserID : Boolean = false,
    var hasBMIHeight: Boolean = false,
    var weight: Double = 0.0,
    var timestamp: Long = System.currentTimeMillis(),
    var bmi: Int = 0,
    var userId : Int = 0,
) {
    /**
     * Only the latest reading is marked DONE. Fat, heart rate and impedance are zeroed, and from
     * and to both carry the single timestamp.
     */
    fun toResult(latest: Boolean): ScaleResponse {
        return ScaleResponse(
            if(latest) ScaleMeasureState.DONE else ScaleMeasureState.MEASURING,
            finished = true,
            unit = ScaleUnit.KG,
            weight = if(unitImperial) convertToKg(weight) else weight,
            fat = 0.0,
            heartRate = 0,
            impedance = 0,
            from = timestamp,
            to = timestamp
        )
    }

    /**
     * Divides pounds by 2.2046225, so 220.46 gives about 100.0.
     */
    private fun convertToKg(weight: Double): Double {
        return weight / 2.2046225f
    }
}
