/*
 * Mutable, nullable integer bounds gte and lt paired with a HealthUnits unit.
 */
package com.obvero.omh.schema.advance

import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnitValueRange(
    @SerializedName("gte") @Expose var gte: Int? = null,
    @SerializedName("lt") @Expose var lt: Int? = null,
    @SerializedName("unit") @Expose var unit: HealthUnits? = null,
) {
    /**
     * Renders JSON via a new default Gson, which omits null fields.
     */
    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
