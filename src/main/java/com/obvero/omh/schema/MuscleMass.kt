/*
 * A muscle mass reading paired with its effective time frame; both parts are optional and default
 * to null, so an empty instance is valid. Equality and hashing defer to the nested types' own
 * equals and hashCode.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MuscleMass(
        @Expose
        @SerializedName("custom_muscle_mass") var mMuscleMass : MeasureFloatValue? = null,
        @Expose
        @SerializedName("effective_time_frame") var effectiveTimeFrame: EffectiveTimeFrame? = null) {
    /**
     * Gson leaves out null fields by default, so an empty instance prints as {}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MuscleMass) return false

        if (this.mMuscleMass != other.mMuscleMass) return false
        if (this.effectiveTimeFrame != other.effectiveTimeFrame) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mMuscleMass?.hashCode() ?: 0
        result = 31 * result + (effectiveTimeFrame?.hashCode() ?: 0)
        return result
    }
}
