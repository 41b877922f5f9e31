/*
 * Adds the DeviceTemplateRecord table and its index from schema 32 to 33, using SQL defined on the
 * entity. The table is created first because the index depends on it.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord

object MIGRATION_32_33 : Migration(32, 33) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // create device template
        db.execSQL(DeviceTemplateRecord.Create_SQL_CMD)
        db.execSQL(DeviceTemplateRecord.Create_INDEX_CMD)
    }
}
