/*
 * A float measurement with an optional unit, serialized to JSON by Gson under the keys value and
 * unit, with equality and hashing kept consistent with each other.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeasureFloatValue(@Expose
                             @SerializedName("value") val value : Float,
                             @Expose
                             @SerializedName("unit") val unit: HealthUnits? = null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasureFloatValue) return false

        // compareTo makes NaN equal NaN and tells 0.0f from -0.0f, matching the bit-based Float
        // hash.
        if (this.value.compareTo(other.value) != 0) return false
        if (this.unit != other.unit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }
}
