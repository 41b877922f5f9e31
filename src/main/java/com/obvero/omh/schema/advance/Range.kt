/*
 * Two optional Double bounds, gte and lte; a null side is left unset.
 */
package com.obvero.omh.schema.advance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Range(
    @SerializedName("gte") @Expose val gte: Double? = null,
    @SerializedName("lte") @Expose val lte: Double? = null,
)
