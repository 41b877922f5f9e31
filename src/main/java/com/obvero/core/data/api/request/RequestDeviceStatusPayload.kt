/*
 * Wraps HealthDeviceStatus entries under the key list.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestDeviceStatusPayload(
        @SerializedName("list")
        @Expose
        var list: List<HealthDeviceStatus>?
){

    /**
     * A null list is omitted, so the output becomes {}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
