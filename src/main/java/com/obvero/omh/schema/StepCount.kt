/*
 * Holds a step count reading as a nullable integer measure with a nullable time frame.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StepCount(
        @Expose @SerializedName("step_count") var mStepCount: MeasureIntValue? = null,
        @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
        /**
         * Default Gson leaves out null fields, so a StepCount with nothing set prints as {}.
         */
        override fun toString(): String {
                return Gson().toJson(this)
        }
}
