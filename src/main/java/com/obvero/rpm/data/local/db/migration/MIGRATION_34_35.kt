/*
 * Adds download-record storage and extends DmpRecord with a language column and several nullable
 * text columns. It then rekeys DmpRecord's unique index to include language and creates the
 * CachedDmpSubmitted table with an autoincrement id.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.entity.DownloadRecord

object MIGRATION_34_35 : Migration(34, 35) {
    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL(DownloadRecord.Create_SQL_CMD)
        db.execSQL(DownloadRecord.Create_INDEX_CMD)

        // SQLite only allows adding a NOT NULL column when it has a default, so every existing row
        // receives the default as its language.
        db.execSQL(
            "ALTER TABLE DmpRecord ADD COLUMN language TEXT NOT NULL DEFAULT `unknown`"
        )

        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN reminders TEXT")


        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN dmpKey TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN templateId TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN title TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN alias TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN optionControls TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN sessions TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN sessionShorts TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN languages TEXT")
        db.execSQL("ALTER TABLE DmpRecord ADD COLUMN vitalSigns TEXT")


        // The old (dmpId, patientId) index is dropped so the same plan and patient can hold one
        // row per language. For example, dmpId A with patientId P may now appear once with one
        // language value and once with another.
        db.execSQL("DROP INDEX IF EXISTS `index_DmpRecord_dmpId_patientId`")
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpRecord_dmpId_patientId_language` ON DmpRecord (`dmpId`, `patientId`, `language`)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `CachedDmpSubmitted` (`patientId` TEXT NOT NULL,`dmpId` TEXT NOT NULL,`key` TEXT NOT NULL,`dmpTemplateId` TEXT NOT NULL,`sid` TEXT NOT NULL,`time` INTEGER NOT NULL,`payload` TEXT, `sync_status` TEXT NOT NULL,  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
    }
}
