/*
 * Holds a list of Long range values and a sort string for Gson, defaulting to an empty range and
 * DESC.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeasureParam(
    @SerializedName("range")
    @Expose
    val range: ArrayList<Long> = arrayListOf(),

    @SerializedName("sort")
    @Expose
    val sort: String = "DESC"
)
