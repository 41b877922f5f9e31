/*
 * Gson model of a submission record that shares the request's identifier fields and adds nextSid,
 * submittedBy and status.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON reads as null. submissionTime is a
 * String here, unlike the Long in JsSubmissionRequest. There is no toString override, so the
 * data-class default is used.
 */
data class JsSubmissionResponse(

    @Expose
    @SerializedName("patientId")
    val patientId: String?,

    @Expose
    @SerializedName("dmpId")
    val dmpId: String?,

    @Expose
    @SerializedName("dmpTemplateId")
    val dmpTemplateId: String?,

    @Expose
    @SerializedName("platform")
    val platform: String?,

    @Expose
    @SerializedName("platformVersion")
    val platformVersion: String?,

    @Expose
    @SerializedName("sid")
    val sid: String?,

    @Expose
    @SerializedName("nextSid")
    val nextSid: String?,

    @Expose
    @SerializedName("key")
    val key: String?,

    @Expose
    @SerializedName("submissionTime")
    val submissionTime: String?,

    @Expose
    @SerializedName("submittedBy")
    val submittedBy: String?,

    @Expose
    @SerializedName("status")
    val status: String?

)
