/*
 * Pairs optional diastolic and systolic Range bounds that Gson maps to the same-named JSON keys.
 */
package com.obvero.omh.schema.advance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BloodPressureRange(
    @SerializedName("diastolicRange") @Expose val diastolicRange: Range?,
    @SerializedName("systolicRange") @Expose val systolicRange: Range?,
)
