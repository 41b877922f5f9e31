/*
 * Carries client device and app details as JSON. Some Kotlin names differ from their keys: osName
 * is sent as clientType and appVersionName as clientVersion.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClientInfo(
        @Expose
        @SerializedName("clientType")
        var osName: String,
        @Expose
        @SerializedName("osVersion")
        var osVersion: String,
        @Expose
        @SerializedName("deviceName")
        var deviceName: String,
        @Expose
        @SerializedName("clientVersion")
        var appVersionName: String,
        @Expose
        @SerializedName("timezone")
        var timeZone: String
)
