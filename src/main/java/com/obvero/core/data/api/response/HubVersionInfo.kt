/*
 * Holds hub version details from JSON: client and latest versions, a fork-update flag and a hash,
 * each null when its key is absent.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HubVersionInfo(
    @SerializedName("clientVersion")
    @Expose
    var clientVersion: String? = null,

    @SerializedName("latestVersion")
    @Expose
    var latestVersion: String? = null,

    @SerializedName("forkUpdate")
    @Expose
    var forkUpdate: Boolean? = null,

    @SerializedName("hash")
    @Expose
    var hash: String? = null
)
