/*
 * Holds an optional fat-level measurement and its time frame, both null by default. toString
 * returns Gson JSON, which leaves out fields that are null.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FatLevel(

    @SerializedName("custom_fat_level")
    @Expose
    var mFatLevel: MeasureFloatValue? = null,

    @SerializedName("effective_time_frame")
    @Expose
    var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
