/*
 * Holds a session's key, its current sid, an optional next sid and an update time as JSON-mapped
 * fields, and prints itself as JSON through Gson.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SessionStatus(
    @SerializedName("key")
    @Expose
    var key: String?,

    @SerializedName("sid")
    @Expose
    var sid: String?,

    @SerializedName("nextSid")
    @Expose
    var nextSid: String? = null,

    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String? = null,
) {

    /**
     * Gson's default settings leave out null fields, so nextSid and updatedAt vanish from the
     * output when unset.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
