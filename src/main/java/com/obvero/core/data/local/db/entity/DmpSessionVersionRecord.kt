/*
 * Stores one version string per (dmpKey, sid, profileId) key as a Room entity, and the
 * nullable-receiver helper above it falls back to a default when no row exists. The companion
 * holds raw SQL for the table and its index. Running Create_INDEX_CMD and then Upgrade_SQL_CMD1
 * and Upgrade_SQL_CMD2, in that order, leaves the same three-column unique index that the @Entity
 * annotation declares.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/** Returns the record's version, or [DmpSessionVersionRecord.VERSION_DEFAULT] when there is no record. */
fun DmpSessionVersionRecord?.ver(): String {
    // For example, a null record gives "ver_default", and a record whose version is "3" gives "3".
    return this?.version ?: DmpSessionVersionRecord.VERSION_DEFAULT
}

@Entity(
    tableName = "DmpSessionVersionRecord",
    indices = [Index(
        value = ["dmpKey", "sid", "profileId"],
        unique = true
    )]
)
data class DmpSessionVersionRecord(
    @Expose val dmpKey: String,
    @Expose val sid: String,
    @Expose val profileId: String,
    @Expose var version: String,
) {
    /**
     * Left at 0 so that Room assigns a fresh row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var tId: Long = 0

    companion object {
        // Replace the unique index over (dmpKey, sid, profileId, version) with one that leaves out version.
        const val Upgrade_SQL_CMD1 =
            "DROP INDEX IF EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId_version`"
        /**
         * SQLite rejects this statement if the table already holds two rows with the same dmpKey,
         * sid and profileId, because version is no longer part of the key.
         */
        const val Upgrade_SQL_CMD2 =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId` ON `DmpSessionVersionRecord` (`dmpKey`, `sid`, `profileId`)"

        const val VERSION_DEFAULT = "ver_default"

        /**
         * The column order and NOT NULL flags match the entity's fields, and tId comes last as the
         * autoincrement key.
         */
        var Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `DmpSessionVersionRecord` (" +
                    "`dmpKey` TEXT NOT NULL," +
                    "`sid` TEXT NOT NULL, " +
                    "`profileId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`tId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        var Create_INDEX_CMD =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DmpSessionVersionRecord_dmpKey_sid_profileId_version` ON `DmpSessionVersionRecord` (`dmpKey`, `sid`, `profileId`, `version`)"
    }
}
