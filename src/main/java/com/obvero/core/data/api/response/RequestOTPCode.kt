package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped payload pairing a required phone number with an optional login value.
 */
data class RequestOTPCode(
    @Expose @SerializedName("phoneNumber") val phoneNumber: String,
    @Expose @SerializedName("login") val login: String?
)
