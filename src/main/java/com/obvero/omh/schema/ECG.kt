/*
 * Records one ECG value with its HealthUnits unit and a required time frame, and toString writes
 * them as Gson JSON under the keys value, unit and effective_time_frame.
 */
package com.obvero.omh.schema

import com.obvero.omh.HealthUnits
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ECG(
    @Expose @SerializedName("value") var value: Float,
    @Expose @SerializedName("unit") var unit: HealthUnits,
    @Expose @SerializedName("effective_time_frame") var dateTime: EffectiveTimeFrame,
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
