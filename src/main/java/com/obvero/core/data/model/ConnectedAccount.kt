/*
 * Holds one linked external service account in mutable Gson fields, all nullable except createdAt,
 * which defaults to 0. The companion constants are values that service and status can be compared
 * with.
 */
package com.obvero.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConnectedAccount {
    @Expose
    @SerializedName("service")
    var service: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("createdAt")
    var createdAt: Long = 0

    companion object {
        const val DEXCOM_SERVICE = "dexcom"
        const val CONNECTED = "connected"
    }
}
