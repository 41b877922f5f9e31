/*
 * Describes one risk class: a risk label and note as text, with age, value and weight bounds each
 * held as a UnitValueRange.
 */
package com.obvero.omh.schema.advance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClassificationRange(
    @SerializedName("risk") @Expose val risk: String?,
    @SerializedName("age") @Expose val age: UnitValueRange?,
    @SerializedName("value") @Expose val value: UnitValueRange?,
    @SerializedName("weight") @Expose val weight: UnitValueRange?,
    @SerializedName("note") @Expose val note: String?,
)
