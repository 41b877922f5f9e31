/*
 * Holds login tokens, session id and access-token expiry; toString renders the whole record as
 * JSON through the GsonProvider instance.
 */
package com.obvero.core.data.model

import com.obvero.core.helper.GsonProvider
import com.google.gson.annotations.Expose

data class LoginCredential(
    @Expose
    val token: String?,
    @Expose
    val sessionId: String?,
    @Expose
    val refreshToken: String?,
    @Expose
    val accessTokenExpireAt: Long?
) {
    override fun toString(): String {
        return GsonProvider.get().toJson(this)
    }
}
