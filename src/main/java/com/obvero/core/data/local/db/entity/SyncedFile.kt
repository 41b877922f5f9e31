/*
 * Room entity with one row per file tracked for a device hwid and a user. sync_pending starts
 * true, createdAt takes the construction time in milliseconds, and updatedAt stays null until it
 * is set.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = SYNC_FILES_TABLE_NAME, indices = [Index(value = ["hwid", "user_id"])])
data class SyncedFile(
    @ColumnInfo(name = "hwid") var hwid: String,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "path") var path: String,
    @ColumnInfo(name = "user_id")  var userId: String,
    @ColumnInfo(name = "sync_pending") var sync_pending: Boolean = true,
    @ColumnInfo(name = "created_at") var createdAt : Long = System.currentTimeMillis(),
    @ColumnInfo(name = "updated_at") var updatedAt : Long? = null,
) {
    @PrimaryKey(autoGenerate = true) var id: Long = 0

    companion object {
        /**
         * The name matches the one Room derives for the non-unique hwid and user_id index declared
         * on the entity.
         */
        const val Create_INDEX_CMD = "CREATE INDEX IF NOT EXISTS `index_synced_files_hwid_user_id` ON $SYNC_FILES_TABLE_NAME (`hwid`, `user_id`)"
    }
}
