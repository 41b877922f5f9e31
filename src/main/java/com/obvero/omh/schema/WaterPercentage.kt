/*
 * Holds body water percentage as a nullable float measure plus time frame; toString builds a new
 * Gson on each call, so output follows Gson defaults.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WaterPercentage(
        @Expose @SerializedName("custom_water_percentage") var mWaterPercentage: MeasureFloatValue? = null,
        @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
        override fun toString(): String {
                return Gson().toJson(this)
        }
}
