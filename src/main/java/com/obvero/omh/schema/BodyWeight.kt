/*
 * Wraps a nullable body weight measurement and time frame for JSON under body_weight and
 * effective_time_frame, and toString builds a new Gson on each call.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BodyWeight(
    @Expose
    @SerializedName("body_weight")
    var mBodyWeight: MeasureFloatValue? = null,
    @Expose
    @SerializedName("effective_time_frame")
    var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
