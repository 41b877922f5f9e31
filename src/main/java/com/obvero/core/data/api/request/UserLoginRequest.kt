/*
 * Carries the login and password for sign-in, and both are required.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserLoginRequest(
    @Expose
    @SerializedName("login") var login: String,

    @Expose
    @SerializedName("password") var password: String
) {
    /**
     * Returns the Gson JSON form of both fields instead of the data-class text.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
