/*
 * Holds one decoded reading and turns it into a MeasureResult whose body temperature is in
 * Celsius, converting from Fahrenheit when isFahrenheit is set.
 */
package com.obvero.core.devices.device_api.thermometer.and_201

import com.obvero.core.data.model.MeasureResult
import com.obvero.omh.RecordBuilder

data class ANDThermoResponse(
    val temp: Float = 0f,
    val isFahrenheit: Boolean = true,
    val timestamp: Long = System.currentTimeMillis(),
    val measureType: String = "unknown"
) {
    companion object {
        /**
         * Indexed by the device's site byte; position 0 is "unknown", so index 0 and out-of-range
         * values look alike.
         */
        val MEASURE_TYPES: List<String> = listOf(
            "unknown", "Armpit", "Body", "Ear", "Finger", "Gastro-intestinal Tract", "Mouth",
            "Rectum", "Toe", "Tympanum"
        )
    }

    fun toResult(): MeasureResult {
        val result = MeasureResult()
        result.bodyTemperature =
            RecordBuilder.createBodyTemperature(
                if (isFahrenheit) convertToCelsius(temp) else temp, timestamp
            )
        return result
    }

    private fun convertToCelsius(temp: Float): Float {
        return (5 * (temp - 32) / 9f)
    }
}
