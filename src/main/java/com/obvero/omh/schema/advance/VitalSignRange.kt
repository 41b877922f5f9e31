/*
 * Describes one vital sign by name, unit and a required Range, with blood-pressure or peak-flow
 * detail attached only when given.
 */
package com.obvero.omh.schema.advance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VitalSignRange(
    @SerializedName("name") @Expose val name: String,
    @SerializedName("optional") @Expose var optional:Boolean = false,
    @SerializedName("unit") @Expose val unit: String?,
    @SerializedName("range") @Expose val range: Range,
    @SerializedName("bloodPressureRange") @Expose val bloodPressureRange: BloodPressureRange? = null,
    @SerializedName("peakFlowRange") @Expose val peakFlowRange: PeakFlowRange? = null,
)
