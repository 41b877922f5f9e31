/*
 * Pairs a required integer heart-rate measurement with an optional time frame. toString returns
 * Gson JSON, which omits the time frame while it is null.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HeartRate(

    @SerializedName("heart_rate")
    @Expose
    var heartRate: MeasureIntValue,

    @SerializedName("effective_time_frame")
    @Expose
    var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
