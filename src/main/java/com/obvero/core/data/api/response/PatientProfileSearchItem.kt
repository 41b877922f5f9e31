/*
 * Holds one patient entry from a search result, mapped from JSON by Gson through the
 * @SerializedName keys.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor, and Gson keeps these
 * defaults for keys missing from the JSON.
 */
open class PatientProfileSearchItem(
    @Expose @SerializedName("userId") val userId: String = "",
    @Expose @SerializedName("companyId") val companyId: String? = null,
    @Expose @SerializedName("dob") val dob: String = "",
    @Expose @SerializedName("fullName") val fullName: String = "",
    @Expose @SerializedName("gender") val gender: String = "unknown",
    @Expose @SerializedName("givenName") val givenName: String = "",
    @Expose @SerializedName("surName") val surName: String = "",
    @Expose @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @Expose @SerializedName("username") val username: String = "",
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
