/*
 * Wraps a patient log with a token and a log type for sending as JSON. The type constants are
 * written as sync, realtime and manual instead of their Kotlin names.
 */
package com.obvero.core.data.model

import com.obvero.omh.schema.PatientLog
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemotePatientLog(
    @Expose
    @SerializedName("data")
    val data: PatientLog,

    @Expose
    @SerializedName("token")
    val token: String,

    @Expose
    @SerializedName("type")
    val type: RPMLogType
) {
    enum class RPMLogType {
        @SerializedName("sync")
        SYNC_MESSAGE,

        @SerializedName("realtime")
        REALTIME,

        @SerializedName("manual")
        MANUAL_INPUT
    }

    /**
     * The type is written as its SerializedName value, for example MANUAL_INPUT becomes "manual".
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
