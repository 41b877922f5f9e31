/*
 * Sends a refresh token. With no @SerializedName, Gson's default naming uses refreshToken as the
 * key.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose

data class RefreshTokenRequest(
    @Expose
    val refreshToken: String
)
