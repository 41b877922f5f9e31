/*
 * Each entry carries its wire name twice, as the Gson serialized name and as action, and the two
 * match for every entry. param stays null except on the three condition-specific DMP entries.
 */
package com.obvero.rpm.ui.home

import com.google.gson.annotations.SerializedName

/**
 * A feature the app can be opened on (the "feature" extra of notifications, links and the
 * widget). Gson maps the lowercased extra through the serialized names; param is the DMP key a
 * DMP action opens.
 */
enum class AssistantAction(val action: String, val param: String? = null) {
    @SerializedName("reminder") REMINDER("reminder"),
    @SerializedName("dmp") DMP("dmp"),
    @SerializedName("dmp_htn") DMP_HTN("dmp_htn", "htn"),
    @SerializedName("dmp_chf") DMP_CHF("dmp_chf", "chf"),
    @SerializedName("dmp_dm") DMP_DM("dmp_dm", "dm"),
    @SerializedName("autopilot") AUTOPILOT("autopilot"),
    @SerializedName("scan_device") SCAN_DEVICE("scan_device")
}
