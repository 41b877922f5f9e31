/*
 * Holds the client and cloud version strings and two nullable update flags, all parsed by Gson.
 * The update property combines the flags, and toString turns the object back into JSON.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpConfigVersionInfo(
    @Expose
    @SerializedName("clientVersion")
    var clientVersion: String? =null,
    @Expose
    @SerializedName("cloudVersion")
    var cloudVersion: String? = null,
    @Expose
    @SerializedName("forkUpdate")
    var forkUpdate: Boolean? = null,
    @Expose
    @SerializedName("forceUpdate")
    var forceUpdate: Boolean? = null,
) {

    /**
     * True if either flag is true; a null flag counts as false.
     */
    val update get() = (forkUpdate == true || forceUpdate == true)

    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
