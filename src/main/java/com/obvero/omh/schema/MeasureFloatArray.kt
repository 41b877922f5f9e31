/*
 * Carries a list of untyped values with a unit that defaults to RAW when omitted, though null can
 * still be passed explicitly. toString returns plain text.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.annotations.Expose

data class MeasureFloatArray(

    @Expose
    val value: List<Any>,

    @Expose
    val unit: HealthUnits? = HealthUnits.RAW

) {

    override fun toString(): String {
        return "MeasureFloatArray(value=$value, unit=$unit)"
    }
}
