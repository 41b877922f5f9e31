/*
 * Holds a list of strings read from the JSON data key, empty by default.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserPolicyResponse(
    @Expose
    @SerializedName("data")
    val data: List<String> = listOf()
)
