/*
 * Holds one measurement's impedance, age, gender, height and weight, plus an optional time frame,
 * and prints them as JSON.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * Impedance and body measurements taken at a point in time.
 */
data class BodyFat(
    @Expose @SerializedName("impedance") var impedance: Int = 0,
    @Expose @SerializedName("age") var age: Int = 0,
    @Expose @SerializedName("gender") var gender: Int = 0,
    @Expose @SerializedName("height") var height: Int = 0,
    @Expose @SerializedName("weight") var weight: Float = 0.0f,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        // Unset numbers default to zero and still appear in the JSON, unlike a null time frame,
        // which is left out.
        return Gson().toJson(this)
    }
}
