package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose

/**
 * Adds a Gson-exposed success flag, false by default, to LoginResponse.
 */
class ResponseLoginOtp : LoginResponse() {
    @Expose
    var success = false
}
