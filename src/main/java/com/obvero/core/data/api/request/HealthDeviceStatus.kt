/*
 * Pairs a hardware id with its state for Gson, which writes state under the key status. toString
 * returns that JSON.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HealthDeviceStatus(
    @SerializedName("hwId")
    @Expose
    var hwId: String,

    @SerializedName("status")
    @Expose
    var state: HealthDeviceState

) {
    override fun toString(): String = Gson().toJson(this)
}
