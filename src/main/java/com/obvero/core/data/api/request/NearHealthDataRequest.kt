/*
 * Gson-mapped body asking for paged health readings for a measured date, defaulting to page 1 with
 * up to 1000 rows.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NearHealthDataRequest(
    @Expose
    @SerializedName("page") val page: Int = 1,

    @Expose
    @SerializedName("limit") val limit: Int = 1000,

    @Expose
    @SerializedName("measured_date") val measuredParam: MeasureParam
)
