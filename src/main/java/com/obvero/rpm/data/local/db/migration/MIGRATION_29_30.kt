/*
 * Moves reminder data from schema 29 to 30 into one new LocalReminderExtendRecord table and drops
 * the tables it replaces. migrate first creates that table. When user info is ready, it then saves
 * the newest schedule version for the user into shared prefs, before PatientScheduleRuleRecord is
 * dropped. Local reminders of type onetime or repeat are copied with a built weekly rule and
 * source LOCAL, and each source row is deleted after its insert. PatientScheduleRuleRecord rows
 * are then copied with source SCHEDULER. The steps must run in this order, because each copy reads
 * a table that a later statement drops.
 */
package com.obvero.rpm.data.local.db.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.api.response.RecurringRule
import com.obvero.core.data.enums.RRuleDayInWeek
import com.obvero.core.data.enums.ScheduleFrequency
import com.obvero.core.data.local.db.converter.RecurringRuleConverter
import com.obvero.core.data.local.db.converter.ReminderSourceConverter
import com.obvero.core.data.local.db.converter.RepeatDataConverter
import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.data.local.db.entity.ReminderSource
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.helper.UserAuth
import timber.log.Timber
import java.util.Calendar

/**
 * userAuth finds the current user and sharedPrefs holds the schedule version read during migrate.
 * As a data class, equality and hashCode come from these two values.
 */
data class MIGRATION_29_30(
    val userAuth: UserAuth,
    val sharedPrefs: SharedPrefs
) : Migration(29, 30) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The CREATE uses IF NOT EXISTS, so a table left by an earlier partial run is kept as it
        // is. Besides id, source is the only column marked NOT NULL, so every insert below must
        // put it.
        val createReminderSchedule =
            "CREATE TABLE IF NOT EXISTS `LocalReminderExtendRecord` (" +
                    "`userId` TEXT, " +
                    "`dateCreated` TEXT, " +
                    "`version` TEXT, " +
                    "`startTime` TEXT, " +
                    "`endTime` TEXT, " +
                    "`recurringStartTime` TEXT, " +
                    "`recurringEndTime` TEXT, " +
                    "`timezone` TEXT, " +
                    "`title` TEXT, " +
                    "`note` TEXT, " +
                    "`isRecurring` INTEGER, " +
                    "`recurringRule` TEXT, " +
                    "`reminder` INTEGER, " +
                    "`enable` INTEGER, " +
                    "`dmpId` TEXT, " +
                    "`dmpAlias` TEXT, " +
                    "`schedule_id` TEXT, " +
                    "`source` TEXT NOT NULL, " +
                    "`scheduleSettings` TEXT, " +
                    "`rruleMetaData` TEXT, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
        db.execSQL(createReminderSchedule)

        // The version lookup runs only with a known user. Otherwise no prefs key is written, but
        // the schedule rows are still copied below.
        if (userAuth.isUserInfoReady()) {
            // A null userId here throws and stops the whole migration.
            val patientId = userAuth.userId()!!
            // Takes the version of the row fetched most recently for this patient. With no
            // matching row the cursor is empty and prefs stay untouched.
            db.query("SELECT DISTINCT version FROM PatientScheduleRuleRecord where patientId = ? ORDER BY dateFetch DESC Limit 1", arrayOf(patientId))
                .run {
                    if (moveToNext()) {
                        val version = getColumnIndex("version").run {
                            if (isNull(this)) null else getString(this)
                        }
                        // The stored value is null when the newest row has a null version.
                        sharedPrefs.put("_current_schedule_version", version)
                    }
                }
        }
        val typeOnetime = "onetime"
        val typeRepeat = "repeat"
        // migrate local reminder
        val query = "SELECT * FROM LocalReminderRecord WHERE type = '$typeOnetime' OR type = '$typeRepeat'"
        db.query(query)
            .run {
                while (moveToNext()) {
                    val id = getLong(getColumnIndex("id"))
                    // base
                    val userId = getColumnIndex("userId").run { if (isNull(this)) null else getString(this) }
                    // reminder dmp
                    val dmpId = getColumnIndex("dmpId").run { if (isNull(this)) null else getString(this) }
                    val dmpAlias = getColumnIndex("dmpAlias").run { if (isNull(this)) null else getString(this) }
                    val note = getColumnIndex("note").run { if (isNull(this)) null else getString(this) }
                    // reminder more
                    val type = getColumnIndex("type").run { if (isNull(this)) null else getString(this) }
                    val isRepeat = type == typeRepeat
                    val dateTimeStr = getColumnIndex("dateTime").run { if (isNull(this)) null else getString(this) }
                    val dateRelatedStr = getColumnIndex("dateRelated").run { if (isNull(this)) null else getString(this) }
                    // A converted dateTime wins, and dateRelated is pointed at it. Otherwise a
                    // converted dateRelated is used, and if both are missing or convert to null
                    // the current time is used. For example, dateTime null and dateRelated null
                    // gives now. Either way both variables refer to the same Calendar afterward.
                    var dateTime = dateTimeStr?.let { DateTimeHelper.convertToDateTimeForReminder(it) }
                    var dateRelated = dateRelatedStr?.let { DateTimeHelper.convertToDate(it) }
                    if (dateTime == null) {
                        if (dateRelated == null)
                            dateRelated = Calendar.getInstance()
                        dateTime = dateRelated
                    } else dateRelated = dateTime
                    // Only seconds are cleared; milliseconds stay as they are, so startTime may
                    // carry them.
                    dateRelated.set(Calendar.SECOND, 0)
                    val startTime = TimestampConverter.toString(dateRelated.time)
                    // scheduler
                    val isScheduleType = isRepeat
                    var recurringStartTime: String? = null
                    var recurringRule: RecurringRule? = null
                    if (isRepeat) {
                        recurringStartTime = startTime
                        // recurringRule
                        val repeatData = RepeatDataConverter.toRepeatData(
                            getColumnIndex("repeatDatas").run { if (isNull(this)) null else getString(this) }
                        ) ?: listOf()

                        val weekList = ArrayList<Int>()
                        // Seven flags indexed by the stored day value. Each value must be 0..6, or
                        // the index throws outside the try below and fails the migration.
                        // Duplicate values just set the same flag again.
                        val weekDays = arrayListOf<Boolean>(false, false, false, false, false, false, false)
                        for (d in repeatData)
                            weekDays[d.toInt()] = true
                        var weekDay: Int? = null
                        // Flagged indexes are shifted down by one, with 0 wrapping to 6, before
                        // lookup. For example, repeatData [0, 2] gives weekDay 6 then 1, so
                        // byweekday holds find(6).value then find(1).value in that order. Days for
                        // which find returns null are left out.
                        weekDays.forEachIndexed { index, b ->
                            if (b) {
                                weekDay = index - 1
                                if (weekDay!! < 0) {
                                    weekDay = 6
                                }
                                RRuleDayInWeek.find(weekDay!!)?.let {
                                    weekList.add(it.value)
                                }
                            }
                        }
                        // The weekly rule repeats every week, and until is left open.
                        recurringRule = RecurringRule(
                            freq = ScheduleFrequency.WEEKLY.value,
                            interval = 1,
                            byweekday = weekList,
                            until = null,
                            dtstart = null,
                            bymonthday = null,
                            bysetpos = null,
                        )
                    }
                    val recurringRuleStr = RecurringRuleConverter.toString(recurringRule)
                    // Only a stored 1 counts as enabled; null or any other number becomes false.
                    val isEnable = getColumnIndex("enable").run { if (isNull(this)) null else getInt(this) }?.let { it == 1 } ?: false
                    val scheduleId: String? = null
                    // Insert and delete share the try, so the old row is deleted only after its
                    // insert succeeded. A row whose insert throws is logged by id, left in place,
                    // and then removed by the table drop.
                    try {
                        db.insert(
                            "LocalReminderExtendRecord",
                            1,
                            ContentValues().apply {
                                put("userId", userId)
                                // reminder dmp
                                put("dmpId", dmpId)
                                put("dmpAlias", dmpAlias)
                                // reminder
                                put("note", note)
                                // scheduler
                                put("isRecurring", isScheduleType)
                                // Explicit nulls mark fields this reminder has no value for. title
                                // and timezone are not put at all and take the column default.
                                put("dateCreated", null as String?)
                                put("version", null as String?)
                                put("startTime", startTime)
                                put("endTime", null as String?)
                                put("recurringStartTime", recurringStartTime)
                                put("recurringEndTime", null as String?)
                                put("recurringRule", recurringRuleStr)
                                // Local reminders are always written with reminder 0 here.
                                put("reminder", 0)
                                put("enable", isEnable)
                                put("schedule_id", scheduleId)
                                put("source", ReminderSourceConverter.toString(ReminderSource.LOCAL))
                            }
                        )
                        // After inserting, delete the old row
                        db.delete("LocalReminderRecord", "id=$id", null)
                    } catch (ex: Exception) {
                        Timber.w("skip migrate LocalReminderRecord id=$id msg=${ex.message}")
                    }
                }
            }
        // Runs only after the cursor loop has tried every selected row.
        db.execSQL("DROP TABLE LocalReminderRecord")
        // PatientScheduleRecord is dropped without copying any of its rows.
        db.execSQL("DROP TABLE PatientScheduleRecord") // PatientScheduleRecord removed

        // migrate schedule
        val querySchedule = "SELECT * FROM PatientScheduleRuleRecord"
        // Every row is copied, whatever the patient, unlike the version lookup above, which reads
        // only the current user's rows.
        db.query(querySchedule)
            .run {
                while (moveToNext()) {
                    val patientId = getColumnIndex("patientId").run { if (isNull(this)) null else getString(this) }
                    val version = getColumnIndex("version").run { if (isNull(this)) null else getString(this) }
                    val startTime = getColumnIndex("startTime").run { if (isNull(this)) null else getString(this) }
                    val endTime = getColumnIndex("endTime").run { if (isNull(this)) null else getString(this) }
                    val recurringStartTime = getColumnIndex("recurringStartTime").run { if (isNull(this)) null else getString(this) }
                    val recurringEndTime = getColumnIndex("recurringEndTime").run { if (isNull(this)) null else getString(this) }
                    val timezone = getColumnIndex("timezone").run { if (isNull(this)) null else getString(this) }
                    val title = getColumnIndex("title").run { if (isNull(this)) null else getString(this) }
                    // The old patientNote column feeds the new note column.
                    val note = getColumnIndex("patientNote").run { if (isNull(this)) null else getString(this) }
                    // As with enable above, only a stored 1 means recurring; null or any other
                    // number becomes false.
                    val isRecurring = getColumnIndex("isRecurring").run { if (isNull(this)) null else getInt(this) }?.let { it == 1 } ?: false
                    val recurringRule = getColumnIndex("recurringRule").run { if (isNull(this)) null else getString(this) }
                    // reminder keeps its stored integer, or null when the column is null.
                    val reminder = getColumnIndex("reminder").run { if (isNull(this)) null else getInt(this) }
                    try {
                        db.insert(
                            "LocalReminderExtendRecord",
                            1,
                            ContentValues().apply {

                                put("userId", patientId)
                                put("title", title)
                                put("note", note)
                                put("isRecurring", isRecurring)
                                put("dateCreated", null as String?)
                                put("version", version)
                                put("startTime", startTime)
                                put("endTime", endTime)
                                put("recurringStartTime", recurringStartTime)
                                put("recurringEndTime", recurringEndTime)
                                put("recurringRule", recurringRule)
                                put("reminder", reminder)
                                // Scheduler rows are always copied as enabled, and dmpId and
                                // dmpAlias stay null for them.
                                put("enable", true)
                                put("schedule_id", null as String?)
                                put("timezone", timezone)
                                put("source", ReminderSourceConverter.toString(ReminderSource.SCHEDULER))
                            }
                        )
                    } catch (ex: Exception) {
                        Timber.w("skip migrate PatientScheduleRuleRecord msg=${ex.message}")
                    }
                }
            }
        // Dropped only after the loop above has tried every row.
        db.execSQL("DROP TABLE PatientScheduleRuleRecord")
    }

}
