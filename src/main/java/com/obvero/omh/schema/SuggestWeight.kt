/*
 * Holds a suggested weight as a nullable float measure with its time frame under
 * custom_suggest_weight, and renders it with a new default Gson.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuggestWeight(
       @Expose @SerializedName("custom_suggest_weight") var mSuggestWeight: MeasureFloatValue? = null,
       @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
       override fun toString(): String {
              return Gson().toJson(this)
       }
}
