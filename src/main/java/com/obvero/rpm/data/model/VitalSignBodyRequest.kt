/*
 * Wraps patient log payloads under a "data" JSON key.
 */
package com.obvero.rpm.data.model

import com.obvero.core.data.model.HttpPatientLogPayload
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VitalSignBodyRequest(
    @Expose @SerializedName("data") val data: List<HttpPatientLogPayload>
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
