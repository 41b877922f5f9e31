/*
 * An untyped list of values with a unit that defaults to RAW rather than null; equality compares
 * the list element by element and in order.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.annotations.Expose

data class MeasureIntArray(
        @Expose
        val value : List<Any>,
        @Expose
        val unit: HealthUnits? = HealthUnits.RAW)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasureIntArray) return false

        if (value != other.value) return false
        if (unit != other.unit) return false

        return true
    }

    /**
     * A null unit, if passed explicitly, hashes as 0.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }
}
