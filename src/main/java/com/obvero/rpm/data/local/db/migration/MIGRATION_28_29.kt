/*
 * Room migration from 28 to 29 that only creates the PatientScheduleRuleRecord table, a no-op if
 * it already exists. Every column except the autoincrement id is nullable.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_28_29 : Migration(28, 29) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // add table PatientScheduleRuleRecord
        db.execSQL("CREATE TABLE IF NOT EXISTS `PatientScheduleRuleRecord` (`patientId` TEXT, `dateFetch` TEXT, `version` TEXT, `startTime` TEXT, `endTime` TEXT, `recurringStartTime` TEXT, `recurringEndTime` TEXT, `timezone` TEXT, `title` TEXT, `patientNote` TEXT, `isRecurring` INTEGER, `recurringRule` TEXT, `reminder` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )")
    }
}
