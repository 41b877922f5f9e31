/*
 * Room migration from 20 to 21 that creates the VitalSignRangeRecord table and its index from SQL
 * held on that entity, then adds a nullable capabilities_manual text column to healthdevice.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.entity.VitalSignRangeRecord

val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // add table VitalSignRangeRecord
        db.execSQL(VitalSignRangeRecord.Create_SQL_CMD)
        db.execSQL(VitalSignRangeRecord.Create_INDEX_CMD)

        // add field capabilities_manual to healthdevice
        db.execSQL("ALTER TABLE healthdevice ADD COLUMN capabilities_manual TEXT")
    }
}
