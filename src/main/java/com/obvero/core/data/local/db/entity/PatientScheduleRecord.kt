/*
 * Stores one schedule entry fetched for a patient, tagged with the fetch date and version, as a
 * Room row with a generated id. The secondary constructor copies its fields out of a
 * PatientSchedule response. The Calendar helpers derive the start and reminder times from the
 * stored Date and the reminder's minute offset.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.core.data.api.response.PatientSchedule
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date

const val PATIENT_SCHEDULE_TABLE_NAME = "PatientScheduleRecord"

@Entity(
    tableName = PATIENT_SCHEDULE_TABLE_NAME,
    primaryKeys = ["id"],
)
data class PatientScheduleRecord (
    var patientId: String?,
    var dateFetch:String?,
    var version:String?,
    var title:String?,
    var patientNote:String?,
    var startTime:Date?,
    var reminder:Int?,
        ){

    @PrimaryKey( autoGenerate = true )
    @ColumnInfo(name = "id" ) var id:Long = 0L

    /**
     * Takes non-null identifiers and reads the title, note, start time and reminder from the
     * response.
     */
    constructor(patientId: String, dateFetch: String, version: String, patientSchedule: PatientSchedule):
            this(patientId, dateFetch, version, patientSchedule.title, patientSchedule.patientNote,
                patientSchedule.getStartTimeInDate(), patientSchedule.reminder){

    }

    companion object {

        /*
         * SQL query for creating tables
         * */
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `$PATIENT_SCHEDULE_TABLE_NAME` " +
                "(`patientId` TEXT, " +
                "`dateFetch` TEXT, " +
                "`version` TEXT, " +
                "`title` TEXT, " +
                "`patientNote` TEXT, " +
                "`startTime` TEXT, " +
                "`reminder` INTEGER, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
    }

    /*
    * Function to take care of the comparison of two records
    * */
    override fun equals(other: Any?): Boolean {
        // Compares the seven constructor fields and leaves out id, so records with the same
        // content but different generated ids are equal.
        if (other !is PatientScheduleRecord) return false
        return (other.patientId == this.patientId && other.dateFetch == this.dateFetch && other.version == this.version &&
                other.title == this.title && other.startTime == this.startTime &&
                other.patientNote == this.patientNote && other.reminder == this.reminder)
    }

    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    override fun hashCode(): Int {
        // hashCode() on a nullable String yields 0 for null.
        var result = patientId.hashCode()
        result = 31 * result + (dateFetch?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (patientNote?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (reminder ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * True whenever a start time exists, whether or not reminder is set.
     */
    fun hasReminder()= this.startTime != null

    fun getReminderTime(): Date = this.getReminderTimeInCalendar().time

    /**
     * Subtracts reminder minutes from the start time, so a start of 10:00 with reminder 15 gives
     * 09:45. A null reminder leaves the start time unchanged.
     */
    fun getReminderTimeInCalendar(): Calendar {
        return getStartTimeInCalendar().apply {
            this@PatientScheduleRecord.reminder?.let {
                this.add(Calendar.MINUTE, -it)
            }
        }
    }

    /**
     * Begins from a fresh Calendar set to the current time, so a null startTime yields now.
     * Because each call returns a new instance, callers can change it without touching the record.
     */
    fun getStartTimeInCalendar(): Calendar {
        return Calendar.getInstance().apply {
            this@PatientScheduleRecord.startTime?.let {
                this.time = it
            }
        }
    }
}
