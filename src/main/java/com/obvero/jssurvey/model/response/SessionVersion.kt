/*
 * Pairs a session id with its version string; both fields are required and read from JSON keys of
 * the same names.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SessionVersion(

    @SerializedName("sid")
    @Expose
    val sid: String,

    @SerializedName("version")
    @Expose
    val version: String

)
