/*
 * Builds the byte arrays written to Current Time Service characteristics from a Calendar, reading
 * every field in that Calendar's own time zone; each call returns a new array.
 */
package com.obvero.core.ble.time_service

import java.util.Calendar
import java.util.TimeZone

/**
 * Byte layouts of the Current Time Service (Bluetooth CTS) characteristics.
 */
object TimeData {
    const val UPDATE_REASON_UNKNOWN: Byte = 0

    /**
     * Current Time (0x2A2B): Exact Time 256 (year as uint16 little endian, month, day, hours,
     * minutes, seconds, day of week 1 = Monday .. 7 = Sunday, fractions of 1/256 s) followed by
     * the adjust reason: 10 bytes.
     */
    fun exactTime256WithUpdateReason(time: Calendar, updateReason: Byte): ByteArray {
        val year = time.get(Calendar.YEAR)
        // Calendar counts days of week from SUNDAY = 1; CTS from Monday = 1 to Sunday = 7.
        val dayOfWeek = (time.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        return byteArrayOf(
            year.toByte(),
            (year shr 8).toByte(),
            (time.get(Calendar.MONTH) + 1).toByte(),
            time.get(Calendar.DAY_OF_MONTH).toByte(),
            time.get(Calendar.HOUR_OF_DAY).toByte(),
            time.get(Calendar.MINUTE).toByte(),
            time.get(Calendar.SECOND).toByte(),
            dayOfWeek.toByte(),
            (time.get(Calendar.MILLISECOND) * 256 / 1000).toByte(),
            updateReason
        )
    }

    /**
     * Local Time Information (0x2A0F): the standard offset from UTC in 15 minute steps (sint8)
     * and the DST offset in 15 minute steps (0 standard, 2 half an hour, 4 an hour, 8 two hours).
     */
    fun timezoneWithDstOffset(time: Calendar): ByteArray {
        val zone: TimeZone = time.timeZone
        val quarterHour = 15 * 60 * 1000
        return byteArrayOf(
            (zone.rawOffset / quarterHour).toByte(),
            (time.get(Calendar.DST_OFFSET) / quarterHour).toByte()
        )
    }
}
