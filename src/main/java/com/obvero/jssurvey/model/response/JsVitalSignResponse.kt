/*
 * Holds one vital-sign reading for submission, naming JSON keys such as input_type, rpm_platform
 * and start_date_time through SerializedName. deviceModel, inputType and rpmPlatform fall back to
 * fixed defaults when the caller leaves them out. toString gives the JSON text.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsVitalSignResponse(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("sessionId")
    @Expose
    val sessionId: String,
    @SerializedName("hwId")
    @Expose
    val hwId: String,
    @SerializedName("deviceId")
    @Expose
    val deviceId: String? = null,
    @SerializedName("deviceModel")
    @Expose
    val deviceModel: String = "byod",
    @SerializedName("input_type")
    @Expose
    val inputType: String = "m",
    @SerializedName("rpm_platform")
    @Expose
    val rpmPlatform: String = "mobile",
    @SerializedName("measuredBy")
    @Expose
    val measuredBy: String,
    @SerializedName("value")
    @Expose
    val value: Any?,
    @SerializedName("unit")
    @Expose
    val unit: String? = null,
    @SerializedName("start_date_time")
    @Expose
    val startDateTime: Long? = null,
    @SerializedName("end_date_time")
    @Expose
    val endDateTime: Long? = null
){
    /**
     * value is typed Any?, so Gson writes it from its runtime type. A default Gson also omits null
     * fields such as an unset unit or timestamp.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
