package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * Measures of body fat percentage, i.e., the percentage of total body weight that is pure fat.
 */
data class BodyFatPercentage(
    @Expose @SerializedName("body_fat_percentage") var mBodyFatPercentage: MeasureFloatValue? = null,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    /**
     * Output is JSON keyed by the serialized names; leaving the percentage null omits
     * "body_fat_percentage" rather than writing null.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
