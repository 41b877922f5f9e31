/*
 * Holds a float measurement and its time frame under the keys custom_lean_body_mass and
 * effective_time_frame. toString returns plain Kotlin-style text rather than JSON.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeanBodyMass(

    @SerializedName("custom_lean_body_mass")
    @Expose
    var value: MeasureFloatValue,

    @SerializedName("effective_time_frame")
    @Expose
    var timeFrame: EffectiveTimeFrame
) {
    override fun toString(): String {
        return "LeanBodyMass(value=$value, timeFrame=$timeFrame)"
    }
}
