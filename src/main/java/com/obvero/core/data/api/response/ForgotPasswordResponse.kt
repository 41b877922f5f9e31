/*
 * Holds the JSON reply to a forgot-password request: a success flag, a numeric code, a type and a
 * message.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForgotPasswordResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean = false,

    @Expose
    @SerializedName("code")
    var code: Int = 0,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null,

    )
