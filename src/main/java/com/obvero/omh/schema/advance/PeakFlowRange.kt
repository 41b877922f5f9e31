/*
 * Groups six optional Range bounds under the peak-flow heading; any left out of the JSON stays
 * null, so readers must check each before use.
 */
package com.obvero.omh.schema.advance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PeakFlowRange(
    @SerializedName("fvcRange") @Expose val fvcRange: Range?,
    @SerializedName("fev1Range") @Expose val fev1Range: Range?,
    @SerializedName("fev6Range") @Expose val fev6Range: Range?,
    @SerializedName("fef2575Range") @Expose val fef2575Range: Range?,
    @SerializedName("pefRange") @Expose val pefRange: Range?,
    @SerializedName("fetRange") @Expose val fetRange: Range?,
)
