/*
 * Describes one scheduled entry as an id, a list of time strings, an on/off status and a weekday
 * number; the companion turns one such time string into a Calendar.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Calendar

data class SchedulerItem(
    @Expose
    @SerializedName("_id")
    val id: String? = null,
    @Expose
    @SerializedName("time")
    val times: ArrayList<String>?,
    @Expose
    @SerializedName("status")
    val status: Boolean?,
    @Expose
    @SerializedName("weekDay")
    val weekDay: Int?,
) {
    companion object {
        // Builds a calendar for today (or tomorrow) at the "HH:mm" time given
        fun getCalendar(timeString: String, flagNextDay: Boolean = false): Calendar {
            // Splits on the colon, so "7:05" gives hour 7 and minute 5; a missing colon or a
            // non-numeric part throws.
            val hora = timeString.split(":")[0].toInt()
            val minutos = timeString.split(":")[1].toInt()
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hora)
            calendar.set(Calendar.MINUTE, minutos)
            calendar.set(Calendar.SECOND, 0)
            if (flagNextDay) {
                // Adding to DATE rolls the month and year over, so 31 December plus one gives 1
                // January.
                calendar.add(Calendar.DATE, 1)
            }
            return calendar
        }
    }
}
