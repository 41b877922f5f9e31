/*
 * Marks an interval by start and end times held as non-null Long values, so Gson always writes
 * both keys as plain numbers.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimeInterval(
        @Expose @SerializedName("start_date_time") var startDateTime: Long,
        @Expose @SerializedName("end_date_time") var endDateTime: Long
) {
        override fun toString(): String {
                return Gson().toJson(this)
        }
}
