/*
 * Describes a schedule rule from the API, which may be recurring, and keeps its times as UTC
 * strings. Each time accessor first shifts its string to local time with
 * TimestampConverter.uTCToLocal. It then parses that result into a Date with fromTimestamp, so the
 * two calls run in that order. The nested recurrence, settings and rule-metadata objects are
 * carried along without change.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.local.db.converter.TimestampConverter
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PatientScheduleRule(
    @Expose
    @SerializedName("_id")
    var id: String?,
    @Expose
    @SerializedName("startTime")
    var startTime: String?,
    @Expose
    @SerializedName("endTime")
    var endTime: String?,
    @Expose
    @SerializedName("recurringStartTime")
    var recurringStartTime: String?,
    @Expose
    @SerializedName("recurringEndTime")
    var recurringEndTime: String?,
    @Expose
    @SerializedName("timezone")
    var timezone: String?,
    @Expose
    @SerializedName("title")
    var title: String?,
    @Expose
    @SerializedName("patientNote")
    var patientNote: String?,
    @Expose
    @SerializedName("isRecurring")
    var isRecurring: Boolean?,
    @Expose
    @SerializedName("recurringRule")
    var recurringRule: RecurringRule?,
    @Expose
    @SerializedName("reminder")
    var reminder: Int?,
    @Expose
    @SerializedName("scheduleSettings")
    var scheduleSettings: ScheduleSettings?,
    @Expose
    @SerializedName("rruleMetaData")
    var rruleMetaData: RecurringRuleMetaData?,
) {
    /**
     * All four time accessors share this pattern and differ only in which string field they
     * convert.
     */
    fun startTimeLocalTime(): Date? {
        return TimestampConverter.fromTimestamp(TimestampConverter.uTCToLocal(utcString = startTime))
    }

    fun endTimeLocalTime(): Date? {
        return TimestampConverter.fromTimestamp(TimestampConverter.uTCToLocal(utcString = endTime))
    }

    fun recurringStartTimeLocalTime(): Date? {
        return TimestampConverter.fromTimestamp(
            TimestampConverter.uTCToLocal(
                utcString = recurringStartTime
            )
        )
    }

    fun recurringEndTimeLocalTime(): Date? {
        return TimestampConverter.fromTimestamp(TimestampConverter.uTCToLocal(utcString = recurringEndTime))
    }

    /**
     * Builds a new Gson on each call and writes the object out as JSON. Gson leaves out null
     * fields by default.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
