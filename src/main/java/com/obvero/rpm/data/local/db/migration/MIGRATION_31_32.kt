/*
 * Upgrades schema 31 to 32 by adding two nullable columns to LocalReminderExtendRecord and
 * rebuilding reminders from stored DMP settings. Old rows with source dmp_reminder are deleted
 * first, whatever the user state. With a ready user, migrate reads that patient's DmpRecord rows
 * and rebuilds DmpRecord objects from their settings. It keeps the active ones that have reminders
 * and expands each reminder through ReminderHelper into one or more records. It inserts those with
 * source SCHEDULER and finally starts reminder polling through LocalAlarmWorker.
 */
package com.obvero.rpm.data.local.db.migration

import android.content.ContentValues
import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.converter.DmpConverter
import com.obvero.core.data.local.db.converter.RecurringRuleConverter
import com.obvero.core.data.local.db.converter.ReminderSourceConverter
import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.data.local.db.entity.DmpRecord
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.ReminderSource
import com.obvero.rpm.helper.ReminderHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.worker.LocalAlarmWorker
import timber.log.Timber

/**
 * context is used only to start the alarm worker; userAuth picks the patient whose DMP reminders
 * are rebuilt.
 */
data class MIGRATION_31_32(
    val context: Context,
    val userAuth: UserAuth,
) : Migration(31, 32) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Improve table LocalReminderExtendRecord
        // add new field dmpReminderId, muteOnDates
        db.execSQL("ALTER TABLE LocalReminderExtendRecord ADD COLUMN dmpReminderId TEXT")
        db.execSQL("ALTER TABLE LocalReminderExtendRecord ADD COLUMN muteOnDates TEXT")

        // migrate dmp-reminder to LocalReminderExtendRecord
        db.delete("LocalReminderExtendRecord", "source='dmp_reminder'", null)
        // Without user info the method returns here, so no DMP reminders are inserted and polling
        // is not started.
        if (!userAuth.isUserInfoReady()) return
        val pid = userAuth.userId()

        // Rows come newest first within each dmpId, and this order carries through to the insert
        // order.
        val queryDmpRecord = "SELECT * FROM DmpRecord WHERE patientId = ? ORDER by dmpId DESC, updatedAt DESC"
        db.query(queryDmpRecord, arrayOf(pid))
            .run {
                val reminderRecords = arrayListOf<LocalReminderExtendRecord>()
                val dmpRecords = ArrayList<DmpRecord>()
                while (moveToNext()) {
                    val updatedAt = getColumnIndex("updatedAt").run { if (isNull(this)) null else getString(this) }
                    val dmpSetting = DmpConverter.toDmpSetting(
                        getColumnIndex("dmpSetting").run { if (isNull(this)) null else getString(this) }
                    )
                    val lastSetupAlarmAt = getColumnIndex("lastSetupAlarmAt").run { if (isNull(this)) null else getLong(this) }

                    // Rows whose dmpSetting converts to null are skipped and produce no reminders.
                    if (dmpSetting == null) continue
                    DmpRecord(dmpSetting = dmpSetting, language = "unknown")
                        .let {
                            // Besides dmpSetting, only lastSetupAlarmAt and updatedAt are carried
                            // over from the row, and language is set to unknown for every record.
                            it.lastSetupAlarmAt = lastSetupAlarmAt
                            it.updatedAt = updatedAt
                            dmpRecords.add(it) // It includes the 'deactive' version DMP.
                        }
                }
                // Only process records with active reminders
                dmpRecords.filter { it.isActive }
                    .filter { !it.reminders.isNullOrEmpty() }
                    .also { records ->
                        records.forEach { record ->
                            record.reminders?.forEach { reminder ->
                                val reminderGen = ReminderHelper.toLocalReminderExtendRecord(reminder, record.dmpId, record.alias)
                                reminderRecords.addAll(reminderGen)
                            }
                        }
                    }
                // save to db
                reminderRecords.forEach { record ->
                    try {
                        /**
                         * Each insert has its own try, so one failing record is logged and skipped
                         * without stopping the rest.
                         */
                        db.insert(
                            "LocalReminderExtendRecord",
                            1,
                            ContentValues().apply {
                                put("userId", record.userId)
                                put("title", record.title)
                                put("note", record.note)
                                put("isRecurring", record.isRecurring)
                                put("dateCreated", TimestampConverter.toString(record.dateCreated))
                                put("version", record.version)
                                put("startTime", TimestampConverter.toString(record.startTime))
                                put("endTime", TimestampConverter.toString(record.endTime))
                                put("recurringStartTime", TimestampConverter.toString(record.recurringStartTime))
                                put("recurringEndTime", TimestampConverter.toString(record.recurringEndTime))
                                put("recurringRule", RecurringRuleConverter.toString(record.recurringRule))
                                put("reminder", record.reminder)
                                put("enable", record.enable)
                                put("schedule_id", record.scheduleId)
                                // new
                                put("dmpReminderId", record.dmpReminderId)
                                put("timezone", record.timezone)
                                // The source is fixed to SCHEDULER here rather than read from the
                                // record.
                                put("source", ReminderSourceConverter.toString(ReminderSource.SCHEDULER))
                            }
                        )
                    } catch (ex: Exception) {
                        Timber.w("skip migrate LocalReminderExtendRecord msg=${ex.message}")
                    }
                }
                // setup alarm
                LocalAlarmWorker.startPollingReminder(context)
            }
    }
}
