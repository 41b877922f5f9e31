/*
 * Holds one sleep stage reading, a SleepStageType and its EffectiveTimeFrame, and prints itself as
 * JSON using the annotated key names.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SleepStage(
        @Expose @SerializedName("value") var value: SleepStageType,
        @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame
) {
        override fun toString(): String {
                return Gson().toJson(this)
        }
}
