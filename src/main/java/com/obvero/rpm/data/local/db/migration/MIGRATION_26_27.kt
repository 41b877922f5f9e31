/*
 * Room migration from 26 to 27 that makes (hw_identifier, user_id, model) unique in healthdevice,
 * creates the measure_history_head and measure_history_value tables with their indexes, and copies
 * each usable patient_logs entry into one head row plus its value rows. A head points at its
 * device through a composite foreign key on those three columns, and a value points at its head by
 * measure_id. Both foreign keys cascade on delete, so removing a device removes its heads and
 * their values. Nothing here catches an exception, so any SQL failure escapes migrate.
 */
package com.obvero.rpm.data.local.db.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.adapter.PatientLogAdapter
import com.obvero.core.data.local.db.converter.PatientLogDataConverter
import com.obvero.core.data.local.db.entity.MeasureHistoryHead
import com.obvero.core.data.local.db.models.SyncStatus

object MIGRATION_26_27 : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // add unique index to healthdevice (avoid duplication)
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_healthdevice_hw_identifier_user_id_model` ON `healthdevice` (`hw_identifier`, `user_id`, `model`)")

        // add table measure_history_head & measure_history_value & index
        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_history_head` (`user_id` TEXT NOT NULL, `company_id` TEXT NOT NULL, `hwid` INTEGER, `device_id` TEXT, `device_model` TEXT, `session_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `ts` TEXT NOT NULL, `sync_status` TEXT NOT NULL, `utc_offset` TEXT NOT NULL, `rpm_platform` TEXT NOT NULL, `input_type` TEXT NOT NULL, `sent_date` INTEGER NOT NULL, `measure_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hwid`, `user_id`, `device_model`) REFERENCES `healthdevice`(`hw_identifier`, `user_id`, `model`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_hwid_user_id_device_model` ON `measure_history_head` (`hwid`, `user_id`, `device_model`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_user_id_hwid` ON `measure_history_head` (`user_id`, `hwid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_device_model` ON `measure_history_head` (`device_model`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_start_time` ON `measure_history_head` (`start_time`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_end_time` ON `measure_history_head` (`end_time`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_sync_status` ON `measure_history_head` (`sync_status`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_head_session_id` ON `measure_history_head` (`session_id`)")

        db.execSQL("CREATE TABLE IF NOT EXISTS `measure_history_value` (`measure_id` INTEGER NOT NULL, `vital_sign` TEXT NOT NULL, `attribute` TEXT NOT NULL, `data_type` TEXT NOT NULL, `int_value` INTEGER, `float_value` REAL, `data_blob` BLOB, `unit` TEXT NOT NULL, `value_start_time` INTEGER, `value_end_time` INTEGER NOT NULL, `value_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`measure_id`) REFERENCES `measure_history_head`(`measure_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_measure_id` ON `measure_history_value` (`measure_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_vital_sign` ON `measure_history_value` (`vital_sign`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_attribute` ON `measure_history_value` (`attribute`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_start_time` ON `measure_history_value` (`value_start_time`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measure_history_value_end_time` ON `measure_history_value` (`value_end_time`)")

        // migrate old patient-log data to head & value table, each log data have to be valid to add record
        // companyId / userId / hwId
        val cursor = db.query("SELECT * FROM patient_logs")
        // Column positions are looked up once, before the loop, and reused for every row.
        val cIdxLog = cursor.getColumnIndex("log")
        val cIdxPending = cursor.getColumnIndex("sync_pending")
        while (cursor.moveToNext()) {
            // A non-zero sync_pending maps to PENDING, and zero maps to SYNCED.
            val pending = cursor.getInt(cIdxPending) != 0
            val log = cursor.getString(cIdxLog)
            // A log the converter cannot parse is skipped without writing anything.
            val patientLog = PatientLogDataConverter.toPatientLog(log) ?: continue
            var head: MeasureHistoryHead? = null
            val sync = if (pending) SyncStatus.PENDING else SyncStatus.SYNCED
            try { head = PatientLogAdapter.headFromPatientLog(patientLog, sync) } catch (ex: Exception) { continue }
            // company_id and user_id are NOT NULL in the head table, and empty values are also
            // treated as unusable.
            if (head == null || head.companyId == "" || head.userId== "") {
                continue
            }
            // A null hwId is kept, and SQLite does not check a foreign key with a null column.
            // Only an explicit 0 is dropped, so null is inserted, 0 is skipped and 5 is inserted.
            if (null != head.hwId && head.hwId == 0L) {
                continue
            }
            // insert valid data
            val measureId: Long = db.insert("measure_history_head", SQLiteDatabase.CONFLICT_ROLLBACK, head.sqlInsert)
            // The head's generated measure_id ties every value row back to this head.
            val values = PatientLogAdapter.valuesFromPatientLog(patientLog, measureId)
            for (value in values) {
                db.insert("measure_history_value", SQLiteDatabase.CONFLICT_ROLLBACK, value.sqlInsert)
            }
        }
    }
}
