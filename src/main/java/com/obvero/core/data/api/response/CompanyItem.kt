/*
 * Describes one company from an API list by id, code, display name and optional logo, plus a
 * selected flag.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyItem(
    @Expose
    @SerializedName("id") var companyId: String,
    @Expose
    @SerializedName("code") var companyCode: String,
    @Expose
    @SerializedName("name") var displayName: String,
    @Expose
    @SerializedName("logo") var companyLogo: String? = null,
    var selected: Boolean = false
)
