/*
 * Pairs a required body temperature measurement with an optional time frame, and toString emits
 * Gson JSON in which a null time frame is left out by default.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BodyTemperature(
    @Expose
    @SerializedName("body_temperature")
    var temperature: MeasureFloatValue,

    @Expose
    @SerializedName("effective_time_frame")
    var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
