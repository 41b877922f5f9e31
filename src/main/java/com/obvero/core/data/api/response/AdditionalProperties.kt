/*
 * Gson-mapped wrapper for an optional "companies" list of CompanyItem entries.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdditionalProperties(
        @Expose
        @SerializedName("companies")
        var companies: List<CompanyItem>? = null)
