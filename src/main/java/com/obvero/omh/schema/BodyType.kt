/*
 * Carries a nullable integer custom body type measurement and a nullable time frame, and toString
 * serializes them through Gson, omitting whichever is null.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BodyType(
    @Expose @SerializedName("custom_body_type") var mBodyType: MeasureIntValue? = null,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
