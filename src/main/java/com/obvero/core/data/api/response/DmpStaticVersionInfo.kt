/*
 * Holds version details for a static client package, read from and written to JSON by Gson under
 * the annotated field names.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpStaticVersionInfo(
    @SerializedName("clientVersion")
    @Expose
    var clientVersion: String? = null,

    @SerializedName("publishedVersion")
    @Expose
    var publishedVersion: String? = null,

    @SerializedName("forkUpdate")
    @Expose
    var forkUpdate: Boolean? = null
) {
    /**
     * Serializes with a default Gson, which leaves out fields that are still null.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
