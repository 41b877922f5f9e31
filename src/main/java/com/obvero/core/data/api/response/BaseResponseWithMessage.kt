/*
 * Gson model for replies with a status flag and text message; unlike BaseResponse it is final and
 * reads "status".
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseResponseWithMessage(
        @Expose
        @SerializedName("status")
        val status: Boolean = false,
        @Expose
        @SerializedName("message")
        val message: String = ""
)
