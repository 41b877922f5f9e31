/*
 * Holds the vital signs, patient, platform, diabetes type and user settings of a survey request,
 * serialized by Gson under the SerializedName keys.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.model.AppPlatform
import com.obvero.core.data.model.RemoteUserSettings
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpSurvey(
    @SerializedName("vitalSigns")
    @Expose
    var vitalSigns: ArrayList<VitalSignInfo>?,

    @SerializedName("patientId")
    @Expose
    var patientId: String?,

    @SerializedName("platform")
    @Expose
    var platform: AppPlatform,

    @SerializedName("diabetesType")
    @Expose
    var diabetesType: String? = "",

    @SerializedName("userSettings")
    @Expose
    var userSettings: RemoteUserSettings? = null
) {
    /**
     * Returns the Gson JSON of the whole object instead of the data-class text form.
     */
    override fun toString(): String = Gson().toJson(this)
}
