package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.prefs.SharedPrefs

/**
 * Replaces the DmpSessionVersionRecord unique index on (dmpKey, sid, profileId, version)
 * with one on (dmpKey, sid, profileId).
 *
 * On upgrade: table is wiped, old index dropped, new index created without version.
 */
class MIGRATION_38_39(val sharedPrefs: SharedPrefs) : Migration(38, 39) {
    /**
     * Rows are deleted before the narrower unique index is built, because old rows differing only
     * by version would make CREATE UNIQUE INDEX fail.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM DmpSessionVersionRecord")
        db.execSQL("DROP INDEX IF EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId_version`")
        db.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId` ON `DmpSessionVersionRecord` (`dmpKey`, `sid`, `profileId`)"
        )

//        delete prev cached content versions
        sharedPrefs.remove("_current_config_new_version")
    }
}
