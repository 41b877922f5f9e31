/*
 * Holds the body of a device registration request, with each Kotlin property tied to its JSON key
 * by @SerializedName. Every field is a nullable var that defaults to null, so a caller sets only
 * the fields it has.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.model.CapabilitiesEntity
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterDeviceRequest(
        @SerializedName("methods")
    @Expose
    var methods: List<String>? = null,

        @SerializedName("capabilities")
    @Expose
    var capabilities: List<CapabilitiesEntity>? = null,

        @SerializedName("displayName")
    @Expose
    var displayname: String? = null,

        @SerializedName("description")
    @Expose
    var description: String? = null,

        @SerializedName("name")
    @Expose
    var name: String? = null,

        @SerializedName("hwId")
    @Expose
    var hwid: String? = null,

        @SerializedName("deviceId")
    @Expose
    var metadata: String? = null,

        @SerializedName("type")
    @Expose
    var type: String? = null,

        @SerializedName("model")
    @Expose
    var model: String? = null,

        @SerializedName("pairDevice")
    @Expose
    var deviceDetails: ClientInfo? = null){

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
