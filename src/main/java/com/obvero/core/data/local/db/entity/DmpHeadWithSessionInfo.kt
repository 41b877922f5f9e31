/*
 * Room relation result that pairs a DmpHeadRecord with its DmpSessionRecord rows. The sessions
 * property returns them as a new list sorted by sno.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * DMP Head info with Sessions
 */
data class DmpHeadWithSessionInfo(
    @Embedded val head: DmpHeadRecord,
    @Relation(
        entity = DmpSessionRecord::class,
        parentColumn = HEAD_DB_ID,
        entityColumn = SESSION_PARENT_DB_ID,
    ) val sessionsInDb: List<DmpSessionRecord>,
) {
    val sessions get() = sessionsInDb.sortedBy { it.sno }
}
