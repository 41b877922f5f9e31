package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped OTP result holding a session id, a message and timing values. Only resendTime is
 * nullable, and it defaults to null when built in code.
 */
data class RequestOtpResponse(
    @Expose @SerializedName("success") var success: Boolean,
    @Expose @SerializedName("sessionId") var sessionId: String,
    @Expose @SerializedName("message") var message: String,
    @Expose @SerializedName("expireTime") var expireTime: Int,
    @Expose @SerializedName("resendTime") var resendTime: Int? = null
)
