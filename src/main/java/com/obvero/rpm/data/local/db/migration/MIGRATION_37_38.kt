/*
 * Creates a normalized DMP schema in which DmpHeadRecord is the parent. DmpProfileRecord,
 * DmpReminderRecord and DmpSessionRecord each reference it through headId, and
 * DmpSessionQuestionRecord references a session through sessionDbId. Every foreign key is declared
 * ON DELETE CASCADE, so removing a head is meant to take its profiles, reminders, sessions and
 * their questions with it. Each table gets a unique index that defines its natural key, and no
 * existing data is copied.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_37_38 : Migration(37, 38) {
    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DmpHeadRecord` (`patientId` TEXT NOT NULL, `dmpId` TEXT NOT NULL, `status` TEXT, `version` TEXT, `updatedAt` TEXT, `lastSetupAlarmAt` INTEGER, `dmpKey` TEXT NOT NULL, `templateId` TEXT NOT NULL, `dmpTitle` TEXT NOT NULL, `dmpAlias` TEXT NOT NULL, `optionControls` TEXT, `mediaVersion` TEXT, `headId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"
        )

        // A head is unique per (dmpId, patientId, dmpKey), so inserting a second head with the
        // same three values violates this index.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpHeadRecord_dmpId_patientId_dmpKey` ON DmpHeadRecord (`dmpId`, `patientId`, `dmpKey`)"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DmpProfileRecord` (`headId` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `profileName` TEXT, `language` TEXT NOT NULL, `metadata` TEXT NOT NULL, `profileId` TEXT NOT NULL, `dbProfileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )

        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpProfileRecord_headId_profileId` ON DmpProfileRecord (`headId`, `profileId`)"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DmpReminderRecord` (`headId` INTEGER NOT NULL, `remoteReminderId` TEXT, `startDate` TEXT, `dmpMessageReminder` TEXT, `schedulers` TEXT, `type` TEXT, `status` TEXT, `patientId` TEXT, `dmpTemplateId` TEXT, `dmpId` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // remoteReminderId, patientId and dmpId are nullable, and SQLite treats NULLs as distinct
        // in unique indexes. So two reminders under one head that both have a NULL
        // remoteReminderId do not conflict.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpReminderRecord_headId_remoteReminderId_patientId_dmpId` ON DmpReminderRecord (`headId`,`remoteReminderId`,`patientId`,`dmpId`)"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DmpSessionRecord` (`headId` INTEGER NOT NULL, `sid` TEXT NOT NULL, `sno` INTEGER NOT NULL, `type` TEXT NOT NULL, `nextSid` TEXT, `startQuestion` TEXT NOT NULL, `sessionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headId`) REFERENCES `DmpHeadRecord`(`headId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // Session sid values are unique only within a head; for example, sid S1 may appear under
        // headId 1 and again under headId 2.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionRecord_headId_sid` ON DmpSessionRecord (`headId`,`sid`)"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DmpSessionQuestionRecord` (`sessionDbId` INTEGER NOT NULL, `remoteId` TEXT NOT NULL, `type` TEXT NOT NULL, `vitalSigns` TEXT, `link` TEXT  NOT NULL, `responses` TEXT NOT NULL,  `sessionQuestionDbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`sessionDbId`) REFERENCES `DmpSessionRecord`(`sessionDbId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )

        // Question remoteId values are unique only within one session.
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionQuestionRecord_sessionDbId_remoteId` ON DmpSessionQuestionRecord (`sessionDbId`,`remoteId`)"
        )
    }
}
