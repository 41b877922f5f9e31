/*
 * Holds a visceral fat reading as a nullable integer measure, unlike the float percentage types,
 * with its time frame under custom_visceral_fat.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VisceralFat(
       @Expose @SerializedName("custom_visceral_fat") var mVisceralFat: MeasureIntValue? = null,
       @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
       override fun toString(): String {
              return Gson().toJson(this)
       }
}
