/*
 * Stores SyncStatus as its code string and looks it back up with SyncStatus.fromCode. Null passes
 * through in both directions.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.local.db.models.SyncStatus

object SyncStatusConverter {

    @TypeConverter
    fun fromSyncStatus(status: SyncStatus?): String? {
        return status?.code
    }

    @TypeConverter
    fun toSyncStatus(raw: String?): SyncStatus? {
        // fromCode is only called for non-null text.
        return raw?.let { SyncStatus.fromCode(it) }
    }
}
