/*
 * Holds one page of a paged Gson-mapped list: counts, page numbers, neighbour-page flags and
 * NearHealthData items.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Flags default to false and data to an empty list when built in Kotlin; only page and totalPages
 * are non-null counts.
 */
data class NearHealthDataResponse (
    @SerializedName("totalDocs")
    @Expose
    val totalDocs: Int?,
    @SerializedName("limit")
    @Expose
    val limit: Int?,
    @SerializedName("page")
    @Expose
    val page: Int,
    @SerializedName("totalPages")
    @Expose
    val totalPages: Int,
    @SerializedName("pagingCounter")
    @Expose
    val pagingCounter: Int?,
    @SerializedName("hasPrevPage")
    @Expose
    val hasPrevPage: Boolean = false,
    @SerializedName("hasNextPage")
    @Expose
    val hasNextPage: Boolean = false,
    @SerializedName("data")
    @Expose
    val data: ArrayList<NearHealthData> = arrayListOf()
)
