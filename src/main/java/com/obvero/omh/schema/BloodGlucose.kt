package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * A measure of blood glucose at a point in time.
 */
data class BloodGlucose(
    @Expose @SerializedName("blood_glucose") var glucose: MeasureIntValue,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null,
    @Expose @SerializedName("metadata") var metadata: GlucoseMetaData? = null
) {
    /**
     * Glucose is non-null, so "blood_glucose" always appears; time frame and metadata vanish from
     * the JSON when null.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
