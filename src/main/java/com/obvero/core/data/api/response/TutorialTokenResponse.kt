/*
 * Wraps the single token string read from the JSON key named token.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TutorialTokenResponse(
    @Expose
    @SerializedName("token")
    val token: String
)
