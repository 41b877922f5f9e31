/*
 * Decodes one stored record from the uni scale into a ScaleResponse using fixed byte positions.
 * Heart rate is at 1, status at 2, weight at 3–4, impedance at 5–7, unit at 8 and date and time at
 * 11–17, so records shorter than 18 bytes throw.
 */
package com.obvero.core.devices.device_api.scale.uni

import com.obvero.core.devices.device_api.scale.ScaleMeasureState
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.ScaleUnit
import com.obvero.core.helper.Helper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

object UniScaleHistoryDecoder {
    fun fromHistory(bytes: ByteArray): ScaleResponse {
        val hr = Helper.unsigned(bytes[1])
        val status = Helper.unsigned(bytes[2])
        val wRaw = ByteBuffer.wrap(bytes, 3, 2).order(ByteOrder.LITTLE_ENDIAN).short
        // Weight is stored as little-endian hundredths of a kilogram, so bytes 0x58 0x1B give
        // 7000, or 70.0 kg.
        val weightKg = (wRaw / 100.0)
        // The zero high byte turns the three little-endian bytes into a non-negative int.
        val impErBytes = byteArrayOf(bytes[5], bytes[6], bytes[7], 0)
        val impedance = ByteBuffer.wrap(impErBytes).order(ByteOrder.LITTLE_ENDIAN).int
        val unit = Helper.unsigned(bytes[8])
        val c = ByteBuffer.wrap(bytes, 11, 2).order(ByteOrder.BIG_ENDIAN).short
        val y = c.toInt()
        val month = Helper.unsigned(bytes[13])
        val day = Helper.unsigned(bytes[14])
        val h = Helper.unsigned(bytes[15])
        val min = Helper.unsigned(bytes[16])
        val s = Helper.unsigned(bytes[17])

        val cal = Calendar.getInstance()
        cal.set(y, month - 1, day, h, min, s)

        val from = cal.timeInMillis
        val t = "weight=$weightKg" +
                " unit=$unit" +
                " impedance=$impedance" +
                " heart_rate=$hr" +
                " time: $y/$month/$day $h:$min:$s"
        println(t)
        val to = cal.timeInMillis
        val scaleStatus = ScaleMeasureState.DONE
        // Only status 0xC0 counts the heart rate as measured. Otherwise bpm is reported as 0.
        val hrState = if (status == 0xC0) ScaleMeasureState.DONE else ScaleMeasureState.FAILED
        val bpm = if (status == 0xC0) hr else 0
        // The unit byte read above is only logged, and the result is always in kilograms.
        val unitG = ScaleUnit.KG
        return ScaleResponse(
            scaleStatus,
            hrState,
            true,
            unitG,
            weightKg,
            0.0,
            bpm,
            impedance,
            from,
            to
        )
    }
}
