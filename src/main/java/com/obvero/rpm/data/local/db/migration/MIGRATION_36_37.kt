/*
 * Resets DMP and download data while adding media columns to DmpRecord, a unique (patientId,
 * dmpKey) index and the DmpSessionVersionRecord table. It then drops a cached preference key.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.prefs.SharedPrefs

class MIGRATION_36_37(val sharedPrefs: SharedPrefs) : Migration(36, 37) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Emptying DmpRecord first means the new unique index cannot meet duplicate (patientId,
        // dmpKey) pairs from older rows.
        db.execSQL("DELETE FROM DmpRecord")
        db.execSQL(
            "ALTER TABLE DmpRecord ADD COLUMN mediaVersion TEXT NOT NULL DEFAULT `unknown`"
        )
        db.execSQL(
            "ALTER TABLE DmpRecord ADD COLUMN mediaProfiles TEXT "
        )
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpRecord_patientId_dmpKey` ON DmpRecord (`patientId`, `dmpKey`)"
        )

        db.execSQL(DmpSessionVersionRecord.Create_SQL_CMD)
        db.execSQL(DmpSessionVersionRecord.Create_INDEX_CMD)

//        delete all downloaded records
        db.execSQL("DELETE FROM DownloadRecordHead")
        db.execSQL("DELETE FROM DownloadRecordDetail")

//        delete prev cached content versions
        sharedPrefs.remove("_current_config_new_version")
    }
}
