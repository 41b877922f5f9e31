/*
 * Holds a company's code and name from an API response, both nullable and defaulting to null, and
 * prints itself as JSON.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyDomain(
    @Expose
    @SerializedName("code")
    val code: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
