/*
 * Defines a deprecated database row for a DMP record, built from a `DmpSetting` API response, plus
 * the SQL strings that create and migrate its table. The secondary constructor copies fields from
 * the setting and from its template, and derives short session entries from the template sessions.
 * Equality depends on five identity fields, while the hash covers all state. The create statement
 * lists only some columns; the ALTER statements add the rest, and the index statements move the
 * unique key from (dmpId, patientId) to include language.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.DmpStateType
import com.obvero.core.data.api.response.OptionControls
import com.obvero.core.data.api.response.Reminder
import com.obvero.core.data.api.response.TemplateVitalSign
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.SessionShortInfo
import com.google.gson.Gson

/**
 * Every SQL string below interpolates this name, so changing it renames both the table and its
 * indexes.
 */
const val DMP_TABLE_NAME = "DmpRecord"

@Deprecated("Old table for DMP, do not use")
data class DmpRecord(
    var patientId: String?,
    var dmpId: String?,
    var status: String?,
    var version: String?,
    var updatedAt: String?,
    var lastSetupAlarmAt: Long?,
    var language: String,
    var reminders: ArrayList<Reminder>? = null,
    var dmpKey: String? = null,
    val templateId: String?,
    val title: String?,
    val alias: String?,
    var optionControls: OptionControls?,
    var sessions: List<JsQuestionnaire>? = arrayListOf(),
    var sessionShorts: List<SessionShortInfo>? = arrayListOf(),
    val languages: List<String>? = arrayListOf(),
    var vitalSigns: List<TemplateVitalSign>? = arrayListOf(),
    var dmpSetting: String? = null,
    val mediaVersion: String,
    val mediaProfiles: List<DmpMediaProfile>? = null,
) {

    /**
     * Maps to the autoincrement primary key `id`. It is declared in the body, so the data-class
     * `copy()` does not carry it over and it starts at 0.
     */
    var id: Long = 0

    /**
     * `dmpTemplate` and its `mediaProfiles` must be non-null, or `!!` throws. `lastSetupAlarmAt`
     * starts null, the `dmpSetting` string keeps its null default, and `language` defaults to an
     * empty string.
     */
    constructor(dmpSetting: DmpSetting, language: String = "") : this(
        dmpSetting.patientId,
        dmpSetting.dmpId,
        dmpSetting.status,
        dmpSetting.dmpTemplateVersion(),
        dmpSetting.updatedAt,
        null,
        language,
        dmpSetting.reminders,
        dmpSetting.key,
        dmpSetting.dmpTemplate?._id,
        dmpSetting.dmpTemplate?.title,
        dmpSetting.dmpTemplate?.alias,
        dmpSetting.dmpTemplate?.optionControls,
        dmpSetting.dmpTemplate?.sessions ?: emptyList(),
        sessionShortInfosOf(dmpSetting.dmpTemplate?.sessions),
        dmpSetting.dmpTemplate?.languages ?: emptyList(),
        dmpSetting.dmpTemplate?.vitalSigns ?: emptyList(),
        mediaVersion = dmpSetting.dmpTemplate!!.mediaVersion,
        mediaProfiles = dmpSetting.dmpTemplate!!.mediaProfiles!!,
    )

    /**
     * Only the stored status is uppercased, so "active" and "Active" compare the same way. A null
     * status compares null with the ACTIVE value.
     */
    val isActive: Boolean
        get() = status?.uppercase().equals(DmpStateType.ACTIVE.value)

    /**
     * Only patientId, dmpId, version, status and language are compared. Two records with different
     * sessions, reminders or ids still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DmpRecord) return false
        return other.patientId == patientId &&
                other.dmpId == dmpId &&
                other.version == version &&
                other.status == status &&
                other.language == language
    }

    // The hash covers every column plus the row id, not only the fields compared in equals.
    override fun hashCode(): Int {
        var result = patientId?.hashCode() ?: 0
        result = 31 * result + (dmpId?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (lastSetupAlarmAt?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + (reminders?.hashCode() ?: 0)
        result = 31 * result + (dmpKey?.hashCode() ?: 0)
        result = 31 * result + (templateId?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (optionControls?.hashCode() ?: 0)
        result = 31 * result + (sessions?.hashCode() ?: 0)
        result = 31 * result + (sessionShorts?.hashCode() ?: 0)
        result = 31 * result + (languages?.hashCode() ?: 0)
        result = 31 * result + (vitalSigns?.hashCode() ?: 0)
        result = 31 * result + (dmpSetting?.hashCode() ?: 0)
        result = 31 * result + mediaVersion.hashCode()
        result = 31 * result + (mediaProfiles?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Builds a new Gson on each call and serializes every field, nested lists included, to JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Keeps order and count: three questionnaires give three `SessionShortInfo` entries built
         * from sid, sno, nextSid and type. A null list gives an empty list.
         */
        private fun sessionShortInfosOf(sessions: List<JsQuestionnaire>?) =
            sessions?.map { SessionShortInfo(it.sid, it.sno, it.nextSid, it.type) } ?: emptyList()

        /**
         * Creates only patientId, dmpId, status, version, updatedAt, dmpSetting, lastSetupAlarmAt
         * and id. The other properties get columns only through the upgrade statements.
         */
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `$DMP_TABLE_NAME`" +
                " (`patientId` TEXT, `dmpId` TEXT, `status` TEXT, `version` TEXT, " +
                "`updatedAt` TEXT, `dmpSetting` TEXT, `lastSetupAlarmAt` INTEGER, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"

        /**
         * Allows at most one row per (dmpId, patientId) pair.
         */
        const val Create_INDEX_CMD: String =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${DMP_TABLE_NAME}_dmpId_patientId`" +
                    " ON $DMP_TABLE_NAME (`dmpId`, `patientId`)"

        /**
         * SQLite needs a non-null default to add a NOT NULL column, so existing rows take that
         * default.
         */
        const val Upgrade_SQL_CMD1_0: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN language TEXT NOT NULL DEFAULT `unknown`"
        /**
         * These statements each add one nullable TEXT column named after a property, including the
         * list and object fields.
         */
        const val Upgrade_SQL_CMD1_1: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN reminders TEXT"
        const val Upgrade_SQL_CMD1_2: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN dmpKey TEXT"
        const val Upgrade_SQL_CMD1_3: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN templateId TEXT"
        const val Upgrade_SQL_CMD1_4: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN title TEXT"
        const val Upgrade_SQL_CMD1_5: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN alias TEXT"
        const val Upgrade_SQL_CMD1_6: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN optionControls TEXT"
        const val Upgrade_SQL_CMD1_7: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN sessions TEXT"
        const val Upgrade_SQL_CMD1_8: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN sessionShorts TEXT"
        const val Upgrade_SQL_CMD1_9: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN languages TEXT"
        const val Upgrade_SQL_CMD1_10: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN vitalSigns TEXT"

        /**
         * Removing the two-column unique index lets the same dmp and patient pair hold one row per
         * language under the index that follows.
         */
        const val Upgrade_SQL_CMD2: String =
            "DROP INDEX IF EXISTS `index_${DMP_TABLE_NAME}_dmpId_patientId`"

        const val Upgrade_SQL_CMD3: String =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${DMP_TABLE_NAME}_dmpId_patientId_language`" +
                " ON $DMP_TABLE_NAME (`dmpId`, `patientId`, `language`)"

        /**
         * Added as NOT NULL with a default for the same reason as language, so existing rows stay
         * valid.
         */
        const val Upgrade_SQL_CMD4: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN mediaVersion TEXT NOT NULL DEFAULT `unknown`"
        const val Upgrade_SQL_CMD5: String =
            "ALTER TABLE $DMP_TABLE_NAME ADD COLUMN mediaProfiles TEXT "

        /**
         * SQLite treats NULLs as distinct in a unique index, so several rows with a null dmpKey
         * for one patient do not collide.
         */
        const val Upgrade_SQL_CMD6: String =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_${DMP_TABLE_NAME}_patientId_dmpKey`" +
                " ON $DMP_TABLE_NAME (`patientId`, `dmpKey`)"
    }
}
