/*
 * Holds one configuration record with identifiers, status, reminders, questionnaire sessions,
 * vital signs and media profiles; its accessors turn a null list into a new empty list so callers
 * can iterate without null checks.
 */
package com.obvero.core.data.local.db.models

import com.obvero.core.data.api.response.OptionControls
import com.obvero.core.data.api.response.Reminder
import com.obvero.core.data.api.response.TemplateVitalSign
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.SessionShortInfo
import com.google.gson.Gson

data class DmpConfig(
    var patientId: String?,
    var dmpId: String?,

    var status: String?,

    var version: String?,

    var updatedAt: String?,

    var lastSetupAlarmAt: Long?,

    var reminders: ArrayList<Reminder>? = null,

    var dmpKey: String? = null,

    val templateId: String?,
    val title: String?,
    val alias: String?,
    var optionControls: OptionControls?,

    var sessions: List<JsQuestionnaire>? = arrayListOf(),

    var sessionShorts: List<SessionShortInfo>? = arrayListOf(),
    val languages: List<String>? = arrayListOf(),
    var vitalSigns: List<TemplateVitalSign>? = ArrayList(),

    val mediaVersion: String,

    val mediaProfiles: List<DmpMediaProfile>? = null
) {
    val allMediaProfiles: List<DmpMediaProfile> get() {
        return mediaProfiles ?: arrayListOf()
    }

    fun getAllVitalSigns(): List<TemplateVitalSign> {
        return vitalSigns ?: arrayListOf()
    }

    val allSessions: List<JsQuestionnaire> get() {
        return sessions ?: arrayListOf()
    }

    override fun toString(): String {
        // Serializes every field through a new Gson instance, so the text is JSON rather than the
        // data class's default format.
        return Gson().toJson(this)
    }

    fun findSession(sessionId: String): JsQuestionnaire? {
        // Returns the first session whose sid equals the given id, or null when sessions is null,
        // empty or has no match; any later duplicates are ignored.
        return (sessions ?: emptyList()).firstOrNull { it.sid == sessionId }
    }

    // Falls back to the first profile when none is marked as default
    val defaultProfile: DmpMediaProfile? get() {
        // Yields null only when there are no profiles at all.
        return allMediaProfiles.firstOrNull { it.isDefault } ?: allMediaProfiles.firstOrNull()
    }
}
