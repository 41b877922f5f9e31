/*
 * Room entity that stores one schedule rule for a patient per row, with its start, end and
 * recurring bounds, timezone, title, note, recurrence rule and reminder. The companion's CREATE
 * TABLE string holds Date and RecurringRule as TEXT columns, so its column names and types must
 * stay in step with the constructor fields.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.core.data.api.response.RecurringRule
import com.google.gson.Gson
import java.util.Date

@Entity(tableName = PATIENT_SCHEDULE_RULE_TABLE_NAME)
data class PatientScheduleRuleRecord(
    var patientId: String?,
    var dateFetch: String?,
    var version: String?,
    var startTime: Date?,
    var endTime: Date?,
    var recurringStartTime: Date?,
    var recurringEndTime: Date?,
    var timezone: String?,
    var title: String?,
    var patientNote: String?,
    var isRecurring: Boolean?,
    var recurringRule: RecurringRule?,
    var reminder: Int?

) {
    /**
     * Kept out of the constructor; while it is 0, Room treats the id as unset and assigns the next
     * row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Serializes the whole record, including id and the nested RecurringRule, with a fresh Gson
     * instance on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        const val Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `$PATIENT_SCHEDULE_RULE_TABLE_NAME` " +
                    "(`patientId` TEXT, " +
                    "`dateFetch` TEXT, " +
                    "`version` TEXT, " +
                    "`startTime` TEXT, " +
                    "`endTime` TEXT, " +
                    "`recurringStartTime` TEXT, " +
                    "`recurringEndTime` TEXT, " +
                    "`timezone` TEXT, " +
                    "`title` TEXT, " +
                    "`patientNote` TEXT, " +
                    "`isRecurring` INTEGER, " +
                    "`recurringRule` TEXT, " +
                    "`reminder` INTEGER, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
    }
}
