/*
 * Queues survey submission payloads in Room, each with a sync status that starts as PENDING.
 * Equality and hash use the payload and status but not the id, so rows that differ only in key
 * compare equal.
 */
package com.obvero.core.data.local.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.jssurvey.model.response.JsSubmissionRequest

@Keep
@Entity(tableName = CachedDmpPayload.TABLE_NAME)
data class CachedDmpPayload(
    var payload: JsSubmissionRequest? = null,
    @ColumnInfo(name = "sync_status")
    var syncStatus: SyncStatus = SyncStatus.PENDING
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedDmpPayload) return false

        if (payload != other.payload) return false
        if (syncStatus != other.syncStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // A null payload adds 0 before the status is mixed in with the factor 31.
        var result = payload?.hashCode() ?: 0
        result = 31 * result + syncStatus.hashCode()
        return result
    }

    companion object {
        const val TABLE_NAME = "CachedDmpPayload"
        /**
         * sync_status is NOT NULL, matching the non-null Kotlin property with its PENDING default.
         */
        const val CREATE_SQL = "CREATE TABLE IF NOT EXISTS `$TABLE_NAME` (" +
                "`payload` TEXT, " +
                "`sync_status` TEXT NOT NULL, " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    }
}
