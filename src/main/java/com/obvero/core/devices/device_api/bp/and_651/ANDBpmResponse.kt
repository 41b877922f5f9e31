/*
 * Holds one decoded blood pressure reading and maps it to the app's AndesfitBPData, setting both
 * start and end time to the single timestamp.
 */
package com.obvero.core.devices.device_api.bp.and_651

import com.obvero.core.devices.device_api.bp.AndesfitBPData
import com.obvero.core.exceptions.SleeveLoseException
import kotlin.math.ceil

data class ANDBpmResponse(
    var systolic: Float = 0.0f,
    var diastolic: Float = 0.0f,
    var meanArterialPressure: Float = 0.0f,
    var pulse: Float = 0.0f,
    var userId: Int = 0,
    var timestamp: Long = System.currentTimeMillis(),
    var hasMeasureError: Boolean = false,
    var isMmHg: Boolean = true
) {
    /**
     * Transforms the response to the generic [AndesfitBPData] result.
     *
     * @return An AndesfitBPData which can be used further in the app.
     */
    fun toResult(): AndesfitBPData {

        val resultData = AndesfitBPData(ByteArray(0))
        // With the error flag set, only type, errorDetail and the times are filled; systolic,
        // diastolic and heart rate are left unset.
        if (hasMeasureError) {
            // Error result
            resultData.type = 5
            resultData.errorDetail = SleeveLoseException()
            resultData.startTime = timestamp
            resultData.endTime = timestamp
        } else {
            val sys: Int
            val dia: Int
            if (isMmHg) {
                sys = systolic.toInt()
                dia = diastolic.toInt()
            } else {
                // KPa to mmHg conversion
                sys = convertToMmHg(systolic)
                dia = convertToMmHg(diastolic)
            }
            // Successful measurement result
            resultData.type = 4
            resultData.systolic = sys
            resultData.diastolic = dia
            // Pulse is rounded up (72.1 gives 73), while mmHg pressures are truncated (119.9 gives
            // 119).
            resultData.heartRate = ceil(pulse).toInt()
            resultData.startTime = timestamp
            resultData.endTime = timestamp
        }

        return resultData
    }

    /**
     * Converts kPa to mmHg and truncates; for example, 16.0 kPa gives 120.0099, which becomes 120.
     */
    private fun convertToMmHg(pressureValue: Float): Int = (pressureValue * 7.50062).toInt()
}
