/*
 * Carries the token fields returned by a refresh call and copies them, all nullable and in the
 * same order, into a LoginCredential.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.LoginCredential
import com.google.gson.annotations.Expose

data class RefreshTokenResponse(
    @Expose
    val token: String?,
    @Expose
    val sessionId: String?,
    @Expose
    val refreshToken: String?,
    @Expose
    val accessTokenExpireAt: Long?
) {

    fun toLoginInfo(): LoginCredential {
        return LoginCredential(token, sessionId, refreshToken, accessTokenExpireAt)
    }

    /**
     * Lists every field by hand, so a new property must be added here too.
     */
    override fun toString(): String {
        return "RefreshTokenResponse(token=$token, sessionId=$sessionId, refreshToken=$refreshToken, accessTokenExpireAt=$accessTokenExpireAt)"
    }


}
