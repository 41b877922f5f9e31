/*
 * Maps one page of a paged patient search: counters and flags that describe the page, nullable
 * neighbouring page numbers and the matching patient items, with toString giving the whole object
 * as JSON through Gson.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchPatientResponse(
    @Expose
    @SerializedName("totalDocs")
    val totalDocs : Int,
    @Expose
    @SerializedName("limit")
    val limit : Int,
    @Expose
    @SerializedName("totalPages")
    val totalPages : Int,
    @Expose
    @SerializedName("page")
    val page : Int,
    @Expose
    @SerializedName("pagingCounter")
    val pagingCounter : Int,
    @Expose
    @SerializedName("hasPrevPage")
    val hasPrevPage : Boolean,
    @Expose
    @SerializedName("hasNextPage")
    val hasNextPage : Boolean,
    @Expose
    @SerializedName("prevPage")
    val prevPage : Int? = null,
    @Expose
    @SerializedName("nextPage")
    val nextPage : Int? = null,

    @Expose
    @SerializedName("docs")
    val docs: List<PatientProfileSearchItem> = listOf()
){
    /**
     * The docs list is written out in full, so a large page gives a long string.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
