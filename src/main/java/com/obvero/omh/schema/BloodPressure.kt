/*
 * Pairs required systolic and diastolic readings with an optional time frame, and prints all three
 * as JSON under their serialized names.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * A systolic and diastolic blood pressure reading.
 */
data class BloodPressure(
    @Expose @SerializedName("systolic_blood_pressure") var systolic: MeasureIntValue,
    @Expose @SerializedName("diastolic_blood_pressure") var diastolic: MeasureIntValue,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        // A plain Gson instance does not filter on @Expose; a null time frame is omitted.
        return Gson().toJson(this)
    }
}
