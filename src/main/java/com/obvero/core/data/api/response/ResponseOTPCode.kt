package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped OTP code result. The defaults give success false, expireTime 180 and resendTime 30,
 * and only resendTime stays mutable.
 */
data class ResponseOTPCode(
    @Expose @SerializedName("success") val success: Boolean = false,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("expireTime") val expireTime: Int = 180,
    @Expose @SerializedName("resendTime") var resendTime: Int = 30
)
