/*
 * Wraps a rule's excluded dates and raw rule text, turning the exdate strings into local Dates on
 * demand and testing a date against them by calendar day.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.helper.DateTimeHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

data class RecurringRuleMetaData(
    @SerializedName("exdate")
    @Expose
    var exdate: ArrayList<String>? = null,
    @SerializedName("iCalendarRFC")
    @Expose
    var iCalendarRFC: String? = null,
) {
    /**
     * Each string goes from UTC to local time and then to a Date; entries that yield null are
     * dropped, and a null exdate gives an empty list.
     */
    fun getExDateList(): ArrayList<Date> {
        return ArrayList<Date>().apply {
            exdate?.forEach {
                TimestampConverter.fromTimestamp(
                    TimestampConverter.uTCToLocal(
                        utcString = it
                    )
                )?.let { it1 -> add(it1) }
            }
        }
    }

    fun isExDate(time: Date): Boolean {
        getExDateList().forEach {
            if (DateTimeHelper.isSameDate(time, it)) return true
        }
        return false
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
