/*
 * A short session record read through the sid, sno, nextSid and type keys. In Kotlin, sno defaults
 * to 0, and nextSid and type may be null.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SessionShortInfo(
    @SerializedName("sid")
    @Expose
    val sid: String,
    @SerializedName("sno")
    @Expose
    val sno: Int = 0,
    @SerializedName("nextSid")
    @Expose
    val nextSid: String? = null,
    @SerializedName("type")
    @Expose
    val type: JsSessionType? = null
)
