/*
 * Decodes one Glucose Measurement record into a sequence number, an epoch time and a value in
 * mg/dL. The matching ContextReading is attached afterwards through contextReading. The companion
 * turns lists into JSON and back with Gson, so every field travels, contextReading included.
 */
package com.obvero.core.devices.device_api.glucose

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvero.core.devices.device_api.core.DataBuffer
import java.util.Calendar
import kotlin.math.roundToLong

/**
 * Glucose Measurement (0x2A18): flags, sequence number, base time (year, month, day, hour, minute,
 * second; meter's local time), a signed time offset in minutes (flag bit 0), then the SFLOAT
 * concentration (bit 1) in kg/L, or mol/L when bit 2 is set. mgdl is -1 when no concentration
 * is sent. The meal comes later, from the matching context record.
 */
class GlucoseReading(data: ByteArray) {
    val sequence: Int
    val time: Long
    val mgdl: Double
    /**
     * Left null by the constructor.
     */
    var contextReading: ContextReading? = null

    init {
        val buffer = DataBuffer(data)
        val flags = buffer.getIntValue(DataBuffer.FORMAT_UINT8, 0)
        sequence = buffer.getIntValue(DataBuffer.FORMAT_UINT16, 1)
        val calendar = Calendar.getInstance()
        // Read in the phone's default time zone; a month byte of 3 becomes Calendar month 2, since
        // Calendar months start at 0.
        calendar.set(
            buffer.getIntValue(DataBuffer.FORMAT_UINT16, 3),
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 5) - 1,
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 6),
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 7),
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 8),
            buffer.getIntValue(DataBuffer.FORMAT_UINT8, 9),
        )
        // Clears the milliseconds that getInstance() carried, so parsing the same record twice
        // gives the same time.
        calendar.set(Calendar.MILLISECOND, 0)
        var offset = 10
        if (flags and 0x01 != 0) {
            // E.g. an offset of -60 moves the time back one hour.
            calendar.add(Calendar.MINUTE, buffer.getIntValue(DataBuffer.FORMAT_SINT16, offset))
            offset += 2
        }
        time = calendar.timeInMillis
        // E.g. bytes 5A B0 (0.0009 kg/L) give 90.0; with bit 2 set, 50 × 10^-4 mol/L gives 90.08,
        // kept to one decimal as 90.1.
        mgdl = if (flags and 0x02 == 0) -1.0 else {
            // kg/L -> mg/dL is x 100000; mol/L -> mmol/L is x 1000, and 1 mmol/L = 18.016 mg/dL
            val factor = if (flags and 0x04 == 0) 100000.0 else 18016.0
            (buffer.getFloatValue(DataBuffer.FORMAT_SFLOAT, offset) * factor * 10).roundToLong() / 10.0
        }
    }

    companion object {
        /** Readings to JSON, to pass them between screens. */
        fun convert(readings: List<GlucoseReading>): String = Gson().toJson(readings)

        /** Back from JSON; null for an empty string. */
        fun convert(json: String): List<GlucoseReading>? =
            Gson().fromJson(json, object : TypeToken<List<GlucoseReading>>() {}.type)
    }
}
