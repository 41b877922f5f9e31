/*
 * Maps a server DmpSetting into local database records, and maps records back into the Reminder,
 * DmpMediaProfile and DmpConfig models. The head record comes first, because its database id is
 * the headId that profile, reminder and session records are tied to. sessionsFromDmpSetting
 * returns each session record paired with its source questionnaire. Once that session has its own
 * id, the caller can pass both to questionsFromQuestionnaire. dbToReminder and dmToDmpMediaProfile
 * reverse the reminder and profile mappings, while fileToDmpRecord and configFromDmpSetting build
 * a DmpConfig either from stored records or straight from the setting.
 */
package com.obvero.core.data.local.db.adapter

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.Reminder
import com.obvero.core.data.local.db.entity.DmpHeadRecord
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAdvanceAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpProfileRecord
import com.obvero.core.data.local.db.entity.DmpReminderRecord
import com.obvero.core.data.local.db.entity.DmpSessionQuestionRecord
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsSessionType
import com.obvero.jssurvey.model.response.SessionShortInfo

object DmpAdapter {
    /**
     * Throws a NullPointerException if patientId, dmpId, key or dmpTemplate is null; a missing
     * template id, title or alias becomes an empty string, and lastSetupAlarmAt starts as null.
     */
    fun headFromDmpSetting(dmpSetting: DmpSetting): DmpHeadRecord {
        return DmpHeadRecord(
            patientId = dmpSetting.patientId!!,
            dmpId = dmpSetting.dmpId!!,
            status = dmpSetting.status,
            version = dmpSetting.dmpTemplateVersion(),
            updatedAt = dmpSetting.updatedAt,
            lastSetupAlarmAt = null,
            dmpKey = dmpSetting.key!!,
            templateId = dmpSetting.dmpTemplate?._id ?: "",
            dmpTitle = dmpSetting.dmpTemplate?.title ?: "",
            dmpAlias = dmpSetting.dmpTemplate?.alias ?: "",
            optionControls = dmpSetting.dmpTemplate?.optionControls,
            mediaVersion = dmpSetting.dmpTemplate!!.mediaVersion
        )
    }

    fun profileFromDmpSetting(dmpSetting: DmpSetting, headId: Long): List<DmpProfileRecord> {
        val recordList = mutableListOf<DmpProfileRecord>()
        // No template or no media profiles gives an empty list; each profile keeps its source
        // order and is tied to headId.
        dmpSetting.dmpTemplate?.mediaProfiles?.forEach {
            recordList.add(
                DmpProfileRecord(
                    headId = headId,
                    isDefault = it.isDefault,
                    profileName = it.profileName,
                    language = it.language,
                    metadata = it.metadata,
                    profileId = it.profileId
                )
            )
        }
        return recordList
    }

    fun remindersFromDmpSetting(dmpSetting: DmpSetting, headId: Long): List<DmpReminderRecord> {
        val recordList = mutableListOf<DmpReminderRecord>()
        // A null reminders list yields an empty list; fields are copied one to one, the same set
        // that dbToReminder copies back.
        dmpSetting.reminders?.forEach {
            recordList.add(
                DmpReminderRecord(
                    headId = headId,
                    remoteReminderId = it.id,
                    startDate = it.startDate,
                    dmpMessageReminder = it.dmpMessageReminder,
                    schedulers = it.schedulers,
                    type = it.type,
                    status = it.status,
                    patientId = it.patientId,
                    dmpTemplateId = it.dmpTemplateId,
                    dmpId = it.dmpId
                )
            )
        }
        return recordList
    }

    fun sessionsFromDmpSetting(dmpSetting: DmpSetting, headId: Long): List<Pair<JsQuestionnaire, DmpSessionRecord>> {
        val recordList = mutableListOf<Pair<JsQuestionnaire, DmpSessionRecord>>()
        // The questionnaire is kept beside its record because its questions are stored later,
        // under the session's own id. A null type falls back to NORMAL and a null startQuestion
        // falls back to an empty string.
        dmpSetting.dmpTemplate?.sessions?.forEach {
            recordList.add(
                Pair(
                    it, DmpSessionRecord(
                        headId = headId,
                        sid = it.sid,
                        sno = it.sno,
                        type = it.type ?: JsSessionType.NORMAL,
                        nextSid = it.nextSid,
                        startQuestion = it.startQuestion ?: ""
                    )
                )
            )
        }
        return recordList
    }

    fun questionsFromQuestionnaire(
        session: JsQuestionnaire,
        sessionId: Long
    ): List<DmpSessionQuestionRecord> {
        val recordList = mutableListOf<DmpSessionQuestionRecord>()
        // Builds one record per question in questionnaire order, linked by sessionDbId; responses
        // are stored in the order responsesSorted returns.
        session.questionnaire.forEach {
            recordList.add(
                DmpSessionQuestionRecord(
                    sessionDbId = sessionId,
                    remoteId = it.id,
                    type = it.type,
                    vitalSigns = it.vitalSigns,
                    link = it.link,
                    responses = it.responsesSorted()
                )
            )
        }

        return recordList
    }

    fun dbToReminder(db: DmpReminderRecord): Reminder {
        // Inverse of the record built in remindersFromDmpSetting; headId is not carried over.
        return Reminder(
            id = db.remoteReminderId,
            startDate = db.startDate,
            dmpMessageReminder = db.dmpMessageReminder,
            schedulers = db.schedulers,
            type = db.type,
            status = db.status,
            patientId = db.patientId,
            dmpTemplateId = db.dmpTemplateId,
            dmpId = db.dmpId
        )
    }

    fun dmToDmpMediaProfile(dbs: List<DmpProfileRecord>): List<DmpMediaProfile> {
        // Output keeps input order and drops headId, so an empty input gives an empty list.
        return dbs.map {
            DmpMediaProfile(
                isDefault = it.isDefault,
                profileName = it.profileName,
                language = it.language,
                metadata = it.metadata,
                profileId = it.profileId
            )
        }
    }

    fun fileToDmpRecord(db: DmpHeadWithSessionAdvanceAndProfileInfo, dmpSetting: DmpSetting): DmpConfig {
        // Head fields come from the record, but sessions come from the live setting and reminders
        // are always an empty list; a null stored mediaVersion becomes an empty string.
        return DmpConfig(
            patientId = db.head.patientId,
            dmpId = db.head.dmpId,
            status = db.head.status,
            version = db.head.version,
            updatedAt = db.head.updatedAt,
            lastSetupAlarmAt = db.head.lastSetupAlarmAt,
            reminders = arrayListOf(),
            dmpKey = db.head.dmpKey,
            templateId = db.head.templateId,
            title = db.head.dmpTitle,
            alias = db.head.dmpAlias,
            optionControls = db.head.optionControls,
            sessions = dmpSetting.dmpTemplate?.sessions ?: listOf(),
            mediaVersion = db.head.mediaVersion ?: "",
            mediaProfiles = dmToDmpMediaProfile(db.profiles)
        )
    }

    fun configFromDmpSetting(dmpSetting: DmpSetting): DmpConfig {
        // Nullable setting fields pass through unchanged, unlike in headFromDmpSetting, yet a null
        // dmpTemplate or mediaProfiles still throws at the !! below.
        return DmpConfig(
            patientId = dmpSetting.patientId,
            dmpId = dmpSetting.dmpId,
            status = dmpSetting.status,
            version = dmpSetting.dmpTemplateVersion(),
            updatedAt = dmpSetting.updatedAt,
            lastSetupAlarmAt = null,
            reminders = dmpSetting.reminders,
            dmpKey = dmpSetting.key,
            templateId = dmpSetting.dmpTemplate?._id,
            title = dmpSetting.dmpTemplate?.title,
            alias = dmpSetting.dmpTemplate?.alias,
            optionControls = dmpSetting.dmpTemplate?.optionControls,
            sessions = dmpSetting.dmpTemplate?.sessions ?: listOf(),
            sessionShorts = dmpSetting.dmpTemplate?.sessions?.map {
                // Keeps only sid, sno, nextSid and type, in session order; type is not defaulted
                // to NORMAL here.
                SessionShortInfo(it.sid, it.sno, it.nextSid, it.type)
            } ?: listOf(),
            languages = dmpSetting.dmpTemplate?.languages ?: listOf(),
            vitalSigns = dmpSetting.dmpTemplate?.vitalSigns ?: listOf(),
            mediaVersion = dmpSetting.dmpTemplate!!.mediaVersion,
            mediaProfiles = dmpSetting.dmpTemplate!!.mediaProfiles!!
        )
    }
}
