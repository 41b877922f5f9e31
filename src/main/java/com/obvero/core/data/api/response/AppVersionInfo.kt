/*
 * Gson model of a version check reply that says whether an upgrade is needed and carries the
 * server and client app versions plus version tags for risk ranges, validation ranges and
 * contacts.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and keys absent from
 * the JSON keep false or null.
 */
data class AppVersionInfo(
        @Expose
        @SerializedName("isNeedUpgrade")
        var isNeedUpgrade: Boolean = false,

        @Expose
        @SerializedName("currentAppVersion")
        var currentAppVersion: String? = null,

        @Expose
        @SerializedName("clientAppVersion")
        var clientAppVersion: String? = null,

        @Expose
        @SerializedName("currentRiskRangesVersion")
        var currentRiskRangesVersion: String? = null,

        @Expose
        @SerializedName("currentValidationRangesVersion")
        var currentValidationRangesVersion: String? = null,

        @Expose
        @SerializedName("currentContactVersion")
        var currentContactVersion: Int? = null
)
