package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the CachedDmpPayload table. It has no data to move.
 */
object MIGRATION_30_31 : Migration(30, 31) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // create cached dmp payload table
        val createCachedDmpPayload =
            "CREATE TABLE IF NOT EXISTS `CachedDmpPayload` (" +
                    "`payload` TEXT, " +
                    "`sync_status` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        db.execSQL(createCachedDmpPayload)
    }
}
