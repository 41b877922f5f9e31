package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data Point
 * Measure the basal metabolic rate, which is defined as the amount of energy
 * expended when totally at rest in a comfortable environment.
 */
data class BasalMetabolicRate(
    @Expose @SerializedName("custom_basal_metabolic_rate") var mBasalMetabolicRate: MeasureIntValue? = null,
    @Expose @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null
) {
    /**
     * The rate is written under "custom_basal_metabolic_rate", not the property name, and a null
     * value drops that key entirely.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
