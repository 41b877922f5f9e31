/*
 * Carries the session id and one-time code to check, plus a password that stays null unless
 * supplied.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @Expose
    @SerializedName("sessionId") var sessionId: String,
    @Expose
    @SerializedName("otp") var otp: String,
    @Expose
    @SerializedName("password") var password: String? = null
)
