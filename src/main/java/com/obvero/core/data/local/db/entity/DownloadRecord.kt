/*
 * Describes the deprecated DownloadRecord table, which records each download's category, path,
 * version, state, progress, timing and owner fields. The companion repeats the schema as raw SQL,
 * and it has to stay in step with the annotations. Uniqueness is enforced on category, path,
 * version and language together.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.google.gson.annotations.Expose

@Deprecated("Old tables, migrate to DownloadRecordHead and DownloadRecordDetail")
@Entity(
    tableName = "DownloadRecord",
    indices = [
        Index(
            value = ["category", "path", "version", "language"],
            name = "index_DownloadRecord_model",
            unique = true,
        )
    ]
)
/**
 * The defaults let a record be built from a path alone: GENERAL category, version "1", INIT state
 * and zero progress.
 */
data class DownloadRecord(
    @Expose var category: DownloadCategory = DownloadCategory.GENERAL,
    @Expose var path: String,
    @Expose var version: String = "1",
    @Expose var state: DownloadState = DownloadState.INIT,
    @Expose var progress: Int = 0,
    @Expose @ColumnInfo(name = "time_start") var timeStart: Int? = 0,
    @Expose @ColumnInfo(name = "time_end") var timeEnd: Long? = 0,
    @Expose var userId: String? = null,
    @Expose var sid: String? = null,
    @Expose @ColumnInfo(name = "dmp_key") var dmpKey: String? = null,
    @Expose @ColumnInfo(name = "language") var language: String? = null,
) {
    /**
     * Left at 0 so that Room assigns the autoincrement id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        /**
         * The category and state enums are held as TEXT NOT NULL, and only the columns backed by
         * nullable properties omit NOT NULL.
         */
        var Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `DownloadRecord` (" +
                    "`category` TEXT NOT NULL, " +
                    "`path` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`progress` INTEGER NOT NULL, " +
                    "`time_start` INTEGER, " +
                    "`time_end` INTEGER, " +
                    "`userId` TEXT, " +
                    "`sid` TEXT, " +
                    "`dmp_key` TEXT, " +
                    "`language` TEXT, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        var Create_INDEX_CMD =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadRecord_model` ON `DownloadRecord` (`category`,`path`, `version`, `language`)"
    }
}
