/*
 * Pairs a skeletal muscle mass measurement, serialized under a custom field name, with its
 * effective time frame, and toString gives its Gson JSON form.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SkeletalMuscleMass(
        @Expose
        @SerializedName("custom_skeletal_muscle_mass")
        val value : MeasureFloatValue,
        @Expose
        @SerializedName("effective_time_frame")
        val timeFrame : EffectiveTimeFrame
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
