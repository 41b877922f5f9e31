/*
 * Room migration from 21 to 22 that creates the DmpRecord, LocalReminderRecord and
 * AlarmPendingRequest tables and adds session_id to patient_logs. Each CREATE uses IF NOT EXISTS,
 * so it does nothing when the table or index is already there, but the ALTER has no such guard.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dmp Record
        val SQL_CREATE_DMP_BOOST_TABLE = "CREATE TABLE IF NOT EXISTS `DmpRecord` (`patientId` TEXT, " +
                "`dmpId` TEXT, `status` TEXT, `version` TEXT, `updatedAt` TEXT, `dmpSetting` TEXT," +
                " `lastSetupAlarmAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
        db.execSQL(SQL_CREATE_DMP_BOOST_TABLE)
        // At most one row may hold a given (dmpId, patientId) pair, but SQLite treats NULLs as
        // distinct, so rows with a null dmpId or patientId never clash.
        val SQL_CREATE_DMP_BOOST_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpRecord_dmpId_patientId`" +
                " ON DmpRecord (`dmpId`, `patientId`)"
        db.execSQL(SQL_CREATE_DMP_BOOST_INDEX)

        // PatientLogRecord
        val SQL_ALTER_PATIENT_LOG_TABLE1 =
            "ALTER TABLE patient_logs ADD COLUMN session_id INTEGER DEFAULT 0"
        // Existing log rows read back as session_id 0, and the column stays nullable.
        db.execSQL(SQL_ALTER_PATIENT_LOG_TABLE1)

        // LocalReminderRecord, AlarmPendingRequest
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalReminderRecord` (`userId` TEXT, `dmpId` TEXT, `dmpAlias` TEXT, `note` TEXT, `hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `type` TEXT NOT NULL, `enable` INTEGER, `repeatDatas` TEXT, `createdAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )")
        // local_reminder_id is a plain INTEGER with no foreign key, so deleting a reminder leaves
        // its pending requests in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlarmPendingRequest` (`user_id` TEXT, `local_reminder_id` INTEGER, `created_at` INTEGER, `remind_at` INTEGER,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )")
    }

}
