/*
 * Holds a subcutaneous fat percentage as a nullable float measure with its time frame, written
 * under a custom_ prefixed JSON key.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubcutaneousFatPercentage(
       @Expose @SerializedName("custom_subcutaneous_fat_percentage") var mSubcutaneousFatPercentage: MeasureFloatValue? = null,
       @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
       /**
        * An unset measure is omitted, leaving only the time frame key.
        */
       override fun toString(): String {
              return Gson().toJson(this)
       }
}
