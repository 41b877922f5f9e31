/*
 * Gson model for an API error body. When built without arguments it takes the type
 * "internal_error", code 400 and a generic message.
 */
package com.obvero.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ApiError (
    @SerializedName("type")
    @Expose
    var type: String = "internal_error",
    @SerializedName("code")
    @Expose
    var code: Int = 400,
    @SerializedName("message")
    @Expose
    val message: String = "Internal server error."
)
