/*
 * Holds an optional ambient temperature reading and its time frame, and prints them as JSON under
 * the serialized key names.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * Measures the ambient temperature.
 */
data class AmbientTemperature(
    @Expose @SerializedName("ambient_temperature") var mAmbientTemperature: MeasureFloatValue? = null,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        // Null fields are left out of the text.
        return Gson().toJson(this)
    }
}
