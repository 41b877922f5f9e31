/*
 * Describes one download record as a mutable row. sqlInsert turns its fields into column-to-value
 * pairs for an SQLite insert, and the companion holds the statements that create the table and its
 * unique index. category and state pass through their converters and are stored as TEXT. Every
 * nullable field is written either as its value or as an explicit NULL.
 */
package com.obvero.core.data.local.db.entity

import android.content.ContentValues
import com.obvero.core.data.local.db.converter.DownloadCategoryConverter
import com.obvero.core.data.local.db.converter.DownloadStateConverter
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.google.gson.annotations.Expose

data class DownloadRecordHead(
    @Expose
    var category: DownloadCategory = DownloadCategory.GENERAL,
    @Expose
    var path: String,
    @Expose
    var version: String = "1",
    @Expose
    var state: DownloadState = DownloadState.INIT,
    @Expose
    var timeStart: Long? = 0L,
    @Expose
    var timeEnd: Long? = 0L,
    @Expose
    var userId: String? = null,
    @Expose
    var sid: String? = null,
    @Expose
    var dmpKey: String? = null,
    @Expose
    var language: String? = null
) {

    /**
     * sqlInsert does not include this field, so on insert the AUTOINCREMENT column assigns the row
     * id; the field stays 0 until code sets it.
     */
    var id: Long = 0

    val sqlInsert: ContentValues get() {
        val cv = ContentValues()
        cv.put("`category`", DownloadCategoryConverter.fromDownloadCategory(category))
        cv.put("`path`", path)
        cv.put("`version`", version)

        cv.put("`state`", DownloadStateConverter.fromDownloadState(state))
        // Each nullable column is put explicitly, writing NULL rather than leaving the key out, so
        // one ContentValues always lists all ten columns.
        timeStart?.let { cv.put("`time_start`", it) } ?: cv.putNull("`time_start`")
        timeEnd?.let { cv.put("`time_end`", it) } ?: cv.putNull("`time_end`")
        userId?.let { cv.put("`userId`", it) } ?: cv.putNull("`userId`")
        sid?.let { cv.put("`sid`", it) } ?: cv.putNull("`sid`")
        dmpKey?.let { cv.put("`dmp_key`", it) } ?: cv.putNull("`dmp_key`")

        language?.let { cv.put("`language`", it) } ?: cv.putNull("`language`")

        return cv
    }

    companion object {

        var Create_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `DownloadRecordHead` " +
                    "(`category` TEXT NOT NULL, " +
                    "`path` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`time_start` INTEGER, " +
                    "`time_end` INTEGER, " +
                    "`userId` TEXT, " +
                    "`sid` TEXT, " +
                    "`dmp_key` TEXT, " +
                    "`language` TEXT, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        /**
         * SQLite treats NULLs as distinct in a unique index, so two rows with equal category, path
         * and version and a null language do not clash.
         */
        var Create_INDEX_CMD =
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadRecordHead_model` ON `DownloadRecordHead` (" +
                    "`category`,`path`, `version`, `language`)"
    }
}
