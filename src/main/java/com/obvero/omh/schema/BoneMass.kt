/*
 * Holds a nullable custom bone mass float measurement with its time frame, which toString
 * serializes through Gson under custom_bone_mass and effective_time_frame.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BoneMass(
    @Expose @SerializedName("custom_bone_mass") var mBoneMass: MeasureFloatValue? = null,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
