/*
 * Holds the fields Gson reads from a login reply, whether it reports success or an error, and
 * turns the token data into a LoginCredential.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.LoginCredential
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LoginResponse(){

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("token")
    var token: String? = null

    @Expose
    @SerializedName("refreshToken")
    var refreshToken: String? = null

    @Expose
    @SerializedName("accessTokenExpireAt")
    var accessTokenExpireAt: Long? = null

    @Expose
    @SerializedName("code")
    var code: Int? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("sessionId")
    var sessionid: String? = null

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Passes token, session id, refresh token and expiry in that order, and any of them may be
     * null.
     */
    fun toLoginInfo(): LoginCredential = LoginCredential(token, sessionid, refreshToken, accessTokenExpireAt)

    fun isErrorCase(): Boolean {
        // Counts as an error only when message is non-empty and code is also set, so a message
        // without a code reads as success.
        return !message.isNullOrEmpty() && code != null;
    }
}
