/*
 * Holds an integer reading with an optional time frame, and prints itself as JSON whose keys come
 * from the serialized names.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Pleth(
    @Expose
    @SerializedName("value")
    var value: Int,
    @Expose
    @SerializedName("effective_time_frame")
    var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
