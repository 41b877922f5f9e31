/*
 * Models one scheduled patient entry read from JSON. The start time arrives as a string and is
 * turned into a Date only when asked for.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.local.db.converter.TimestampConverter
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PatientSchedule(
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("patientNote")
    var patientNote: String?,
    @Expose
    @SerializedName("startTime")
    var startTime: String?,
    @Expose
    @SerializedName("reminder")
    var reminder: Int?,
) {
    /**
     * Parses the raw startTime string as it stands, with no UTC-to-local shift first, unlike the
     * accessors on PatientScheduleRule.
     */
    fun getStartTimeInDate(): Date? {
        return TimestampConverter.fromTimestamp(value = this.startTime)
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
