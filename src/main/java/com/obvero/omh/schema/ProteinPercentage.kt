/*
 * Holds an optional float protein percentage and time frame. toString renders them as JSON with a
 * new default Gson, which leaves out null fields.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProteinPercentage(
    @Expose
    @SerializedName("custom_protein_percentage")
    var mProteinPercentage: MeasureFloatValue? = null,

    @Expose
    @SerializedName("effective_time_frame")
    var effectiveTimeFrame: EffectiveTimeFrame? = null

) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
