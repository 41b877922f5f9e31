/*
 * Pairs a required float measurement, stored under the key heart_rate_variability, with a required
 * time frame. toString renders the object as JSON through Gson.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HeartRateVariability(

    @SerializedName("heart_rate_variability")
    @Expose
    var floatValue: MeasureFloatValue,

    @SerializedName("effective_time_frame")
    @Expose
    var effectiveTimeFrame: EffectiveTimeFrame,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
