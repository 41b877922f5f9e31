/*
 * Holds a reminder's time, message and DMP identifiers, serialized by Gson under the
 * SerializedName keys.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class DmpWebReminder(
    @SerializedName("time")
    @Expose
    var time: Long? = null,

    @SerializedName("message")
    @Expose
    var messsage: String? = null,

    @SerializedName("dmpId")
    @Expose
    var dmpId: String? = null,

    @SerializedName("dmpAlias")
    @Expose
    var dmpAlias: String? = null
) {
    override fun toString(): String = Gson().toJson(this)

    /**
     * Each read builds a new Calendar set to the current time when time is null, or to time in
     * millis otherwise. Seconds are zeroed while milliseconds are kept.
     */
    val timeCalendar: Calendar get() {
        val calendar = Calendar.getInstance()
        time?.let { time ->
            calendar.timeInMillis = time
        }
        calendar.set(Calendar.SECOND, 0);
        return calendar
    }
}
