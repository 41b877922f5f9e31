/*
 * Describes a template parsed from JSON: its identity, version, languages, vital signs, media
 * profiles and questionnaire sessions. mapData pairs each of this template's sessions with a
 * session of another template that has the same sid, and passes the match to that session's map
 * call.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpTemplate(
    @SerializedName("_id")
    @Expose
    val _id: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("alias")
    @Expose
    val alias: String?,

    @SerializedName("optionControls")
    @Expose
    var optionControls: OptionControls?,

    @SerializedName("version")
    @Expose
    var version: String?,

    @SerializedName("key")
    @Expose
    var key: String?,

    @SerializedName("sessions")
    @Expose
    val sessions: List<JsQuestionnaire> = mutableListOf(),

    @SerializedName("languages")
    @Expose
    val languages: List<String> = mutableListOf(),

    @SerializedName("vitalSigns")
    @Expose
    val vitalSigns: List<TemplateVitalSign> = mutableListOf(),

    @SerializedName("mediaVersion")
    @Expose
    val mediaVersion: String,

    @SerializedName("mediaProfiles")
    @Expose
    val mediaProfiles: List<DmpMediaProfile>? = null

) {

    /**
     * For each local session, only the first raw session with the same sid is used; local sessions
     * with no match are skipped and left as they are.
     */
    fun mapData(raw: DmpTemplate) {
        raw.sessions.let {
            for (session in this.sessions) {
                it.find { it.sid == session.sid }?.let {
                    session.map(it)
                }
            }
        }
    }
}
