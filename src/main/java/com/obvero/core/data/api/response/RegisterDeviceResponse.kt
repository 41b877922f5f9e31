/*
 * Describes a registered device as returned by the server, mapping the JSON keys hwId and _id onto
 * the properties hwid and id.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterDeviceResponse (
    @SerializedName("userId")
    @Expose
    var userId: String,
    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String,
    @SerializedName("description")
    @Expose
    var description: String,
    @SerializedName("name")
    @Expose
    var name: String,
    @SerializedName("hwId")
    @Expose
    var hwid: String,
    @SerializedName("createdAt")
    @Expose
    var createdAt: String,
    @SerializedName("_id")
    @Expose
    var id: String,
) {
    /**
     * Prints the object as Gson JSON, so the output uses the serialized key names.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
