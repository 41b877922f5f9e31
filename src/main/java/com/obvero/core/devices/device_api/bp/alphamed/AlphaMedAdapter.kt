/*
 * Turns one history entry of at least 14 int values into a BloodPressureRecord, and returns null
 * for shorter input.
 */
package com.obvero.core.devices.device_api.bp.alphamed

import com.obvero.core.devices.device_api.bp.BloodPressureRecord

import java.util.Calendar

object AlphaMedAdapter {
    fun parseHistory(bytes: IntArray): BloodPressureRecord? {
        if (bytes.size < 14) return null
        val sysp = bytes[4]
        val diap = bytes[5]
        val pul = bytes[6]
        val user = bytes[3]
        val year = bytes[7] * 100 + bytes[8]
        val month = bytes[9]
        val day = bytes[10]
        val hour = bytes[11]
        val minute = bytes[12]
        val second = bytes[13]
        // Starts from the current time in the default zone, and milliseconds are never set, so
        // they carry over from now.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        // Input months are 1-based while Calendar months start at 0.
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = second
        return BloodPressureRecord(user, sysp, diap, pul, calendar.timeInMillis)
    }

}
