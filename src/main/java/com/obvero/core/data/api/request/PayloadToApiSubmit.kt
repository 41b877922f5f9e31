/*
 * Gathers a questionnaire submission into one Gson-serialized body: the patient, dmpId and
 * template identifiers, platform details, session id, answers, submission time and vital signs.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.model.AppPlatform
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only platform and platformVersion must be supplied. The lists start empty rather than null, so
 * they serialize as [] when unset.
 */
data class PayloadToApiSubmit(

    @Expose
    @SerializedName("patientId")
    var patientId: String? = null,

    @Expose
    @SerializedName("dmpId")
    var dmpId: String? = null,

    @Expose
    @SerializedName("dmpTemplateId")
    var dmpTemplateId: String? = null,

    @Expose
    @SerializedName("platform")
    var platform: AppPlatform,

    @Expose
    @SerializedName("platform_version")
    var platformVersion: String,

    @Expose
    @SerializedName("sid")
    var sessionId: String? = null,

    @Expose
    @SerializedName("questionnaire")
    var questionnaire: ArrayList<DmpQuestion> = arrayListOf(),

    @Expose
    @SerializedName("submissionTime")
    var submissionTime: Long? = null,

    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<VitalSignInfo> = arrayListOf()

) {
    override fun toString(): String = Gson().toJson(this)
}
