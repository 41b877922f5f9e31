/*
 * Holds per-path progress rows that belong to a DownloadRecordHead through head_id. Because of ON
 * DELETE CASCADE, deleting a head removes its detail rows. sqlInsert and the companion SQL let
 * callers create and fill the table without Room's generated code.
 */
package com.obvero.core.data.local.db.entity

import android.content.ContentValues
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

@Entity(
    tableName = "DownloadRecordDetail",
    foreignKeys = [
        ForeignKey(
            entity = DownloadRecordHead::class,
            parentColumns = ["id"],
            childColumns = ["head_id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
        )
    ],
)
data class DownloadRecordDetail(
    @ColumnInfo(name = "head_id", index = true)
    var headId: Long,
    @ColumnInfo(name = "d_path")
    var path: String,
    @Expose
    var progress: Int = 0,
) {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Builds a new ContentValues on each read. It leaves out id, so SQLite's autoincrement assigns
     * the id on a raw insert.
     */
    val sqlInsert get() = ContentValues().apply {
        put("`head_id`", headId)
        put("`d_path`", path)
        put("`progress`", progress)
    }

    companion object {
        const val CREATE_SQL_CMD =
            "CREATE TABLE IF NOT EXISTS `DownloadRecordDetail` (" +
                    "`head_id` INTEGER NOT NULL, " +
                    "`d_path` TEXT NOT NULL, " +
                    "`progress` INTEGER NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "FOREIGN KEY(`head_id`) REFERENCES `DownloadRecordHead`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                    ")"

        /**
         * This reproduces the index that index = true on head_id tells Room to expect, under the
         * same name Room gives it.
         */
        const val CREATE_HEAD_ID_INDEX =
            "CREATE INDEX IF NOT EXISTS `index_DownloadRecordDetail_head_id` ON `DownloadRecordDetail` (`head_id`)"
    }
}
