/*
 * Moves download bookkeeping from the single DownloadRecord table into a parent DownloadRecordHead
 * table and a child DownloadRecordDetail table. It creates both tables and their indexes, then
 * walks every DownloadRecord row that has a userId and writes one head row plus one detail row for
 * it. Each column is read with a null check and replaced by a fallback where the new entities need
 * a value. The row id returned by the head insert becomes the detail's head_id.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.local.db.converter.DownloadCategoryConverter
import com.obvero.core.data.local.db.converter.DownloadStateConverter
import com.obvero.core.data.local.db.entity.DownloadRecordDetail
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState

object MIGRATION_35_36 : Migration(35, 36) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(DownloadRecordHead.Create_SQL_CMD)
        db.execSQL(DownloadRecordHead.Create_INDEX_CMD)
        // Each detail points at its head through head_id, and ON DELETE CASCADE declares that
        // removing a head row also removes its details.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `DownloadRecordDetail` (`head_id` INTEGER NOT NULL, `d_path` TEXT NOT NULL, `progress` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`head_id`) REFERENCES `DownloadRecordHead`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )

        // Indexing head_id keeps lookups of a head's details, and cascading deletes, from scanning
        // the whole detail table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DownloadRecordDetail_head_id` ON `DownloadRecordDetail` (`head_id`)")

        // copy every old DownloadRecord into a head row plus one detail row
        val cursor = db.query("SELECT * FROM DownloadRecord WHERE userId is not null")
        while (cursor.moveToNext()) {

            // The fallback applies after conversion, so both a NULL column and a null result from
            // the converter give GENERAL.
            val category = cursor.getColumnIndex("category").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            }.let {
                DownloadCategoryConverter.toDownloadCategory(it)
            } ?: DownloadCategory.GENERAL

            // A missing path becomes an empty string, and the same path value is written to both
            // the head and the detail.
            val path = cursor.getColumnIndex("path").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            } ?: ""

            // A NULL version becomes "1".
            val version = cursor.getColumnIndex("version").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            } ?: "1"

            // As with category, a NULL state and a null from the converter both end as INIT.
            val state = cursor.getColumnIndex("state").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            }.let {
                DownloadStateConverter.toDownloadState(it)
            } ?: DownloadState.INIT

            val progress = cursor.getColumnIndex("progress").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getInt(it)
            } ?: 0

            // time_start and time_end are both read as a Long.
            // Millisecond values above Int range survive the Long read.
            val timeStart = cursor.getColumnIndex("time_start").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getLong(it)
            } ?: 0L

            val timeEnd = cursor.getColumnIndex("time_end").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getLong(it)
            } ?: 0L



            val userId = cursor.getColumnIndex("userId").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            } ?: ""

            // sid, dmp_key and language have no fallback and are passed to the head as null when
            // the column is NULL.
            val sid = cursor.getColumnIndex("sid").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            }

            val dmpKey = cursor.getColumnIndex("dmp_key").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            }

            val language = cursor.getColumnIndex("language").let {
                if (cursor.isNull(it))
                    null
                else
                    cursor.getString(it)
            }
            val head = DownloadRecordHead(
                category = category,
                path = path,
                version = version,
                state = state,
                timeStart = timeStart,
                timeEnd = timeEnd,
                userId = userId,
                sid = sid,
                dmpKey = dmpKey,
                language = language
            )
            // The returned row id links the detail row below to this head, so the detail insert
            // has to come after it.
            val headId = db.insert("DownloadRecordHead", 1, head.sqlInsert)

            val detail = DownloadRecordDetail(
                headId = headId,
                path = path,
                progress = progress
            )
            db.insert("DownloadRecordDetail", 1, detail.sqlInsert)
        }

    }
}
