package com.obvero.core.data.api.response

import com.obvero.core.data.model.ApiError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Extends ApiError with an additionalProperties object that Gson fills from JSON. The private
 * setter keeps other code from replacing it.
 */
class RequestOtpError : ApiError() {

    // Request OTP errors
    @Expose
    @SerializedName("additionalProperties")
    var additionalProperties: AdditionalProperties? = null
        private set
}
