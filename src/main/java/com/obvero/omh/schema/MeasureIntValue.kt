/*
 * An integer measurement with an optional unit, serialized to JSON by Gson under the keys value
 * and unit.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeasureIntValue(@Expose
                           @SerializedName("value") var value : Int,
                           @Expose
                           @SerializedName("unit") var unit: HealthUnits? = null) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasureIntValue) return false

        if (this.value != other.value) return false
        if (this.unit != other.unit) return false

        return true
    }

    /**
     * Properties are var, so mutating one changes this hash while the object is a set member or
     * map key. Example: value 98, unit null gives 31 * 98 = 3038.
     */
    override fun hashCode(): Int {
        var result = value
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }
}
