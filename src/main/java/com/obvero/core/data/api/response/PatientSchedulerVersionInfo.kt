/*
 * Carries the client and cloud version strings plus the forkUpdate flag. Every field defaults to
 * null, which also gives the class a no-argument constructor.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientSchedulerVersionInfo(
    @Expose
    @SerializedName("clientVersion")
    var clientVersion: String? = null,
    @Expose
    @SerializedName("cloudVersion")
    var cloudVersion: String? = null,
    @Expose
    @SerializedName("forkUpdate")
    var forkUpdate: Boolean? = null,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
