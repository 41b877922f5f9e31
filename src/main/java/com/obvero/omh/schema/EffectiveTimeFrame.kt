/*
 * Describes when a measurement applies, as either a single instant or an interval, and derives
 * timestamps from whichever is set. time prefers the instant, while startTime and endTime prefer
 * the interval, so when both are set time and startTime can differ. All three fall back to 0 when
 * neither is set. The derived properties have no backing fields, so the JSON from toString carries
 * only date_time and time_interval.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class EffectiveTimeFrame(
    @Expose
    @SerializedName("date_time")
    var dateTime: Long? = null,

    @Expose
    @SerializedName("time_interval")
    var timeInterval: TimeInterval? = null

) {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    val time: Long
        get() {
            return when {
                dateTime != null -> dateTime!!
                timeInterval != null -> timeInterval!!.endDateTime
                else -> 0
            }
        }

    val startTime: Long
        get() {
            return when {
                timeInterval != null -> timeInterval!!.startDateTime
                dateTime != null -> dateTime!!
                else -> 0
            }
        }

    val endTime: Long
        get() {
            return when {
                timeInterval != null -> timeInterval!!.endDateTime
                dateTime != null -> dateTime!!
                else -> 0
            }
        }

    /**
     * Zeroes the seconds and milliseconds in the default time zone, so 12:34:56.789 becomes
     * 12:34:00.000, and 0 when no time is set.
     */
    val timeUpToMinute: Long
        get() {
            val millis = time
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

    companion object {
        fun fromTimeInterval(from: Long, to: Long): EffectiveTimeFrame {
            return EffectiveTimeFrame(timeInterval = TimeInterval(from, to))
        }
    }
}
