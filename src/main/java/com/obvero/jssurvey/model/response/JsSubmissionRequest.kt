/*
 * Gson model of a submission holding identifiers, optional platform details and sid, a list of
 * JsSubmitQuestion and two Long timestamps. Only dmpId, key, dmpTemplateId and finishedTime must
 * be given; the other fields default to null or an empty list.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * submissionTime is the only var, so it can be set after the object is built, while finishedTime
 * must be passed in at construction.
 */
data class JsSubmissionRequest(

    @field: SerializedName("patientId")
    @field: Expose
    val patientId: String? = null,

    @field: SerializedName("dmpId")
    @field: Expose
    val dmpId: String,

    @field: SerializedName("key")
    @field: Expose
    val key: String,

    @field: SerializedName("dmpTemplateId")
    @field: Expose
    val dmpTemplateId: String,

    @field: SerializedName("platform")
    @field: Expose
    val platform: String? = null,

    @field: SerializedName("platformVersion")
    @field: Expose
    val platformVersion: String? = null,

    @field: SerializedName("sid")
    @field: Expose
    val sid: String? = null,

    @field: SerializedName("questionnaire")
    @field: Expose
    val questionnaire: List<JsSubmitQuestion> = emptyList(),

    @field: SerializedName("submissionTime")
    @field: Expose
    var submissionTime: Long? = null,


    @field: SerializedName("finishedTime")
    @field: Expose
    val finishedTime: Long

) {
    /**
     * Serializes with a fresh default Gson, so null fields such as an unset submissionTime are
     * left out of the string.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
