/*
 * Holds one submitted DMP survey response queued on the device, with its identifying fields,
 * finish time, full request and a sync status that starts as PENDING. CREATE_SQL builds the
 * matching table, where syncStatus is stored in the sync_status column.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.jssurvey.model.response.JsSubmissionRequest

data class CachedDmpSubmitted(
    val patientId: String,
    val dmpId: String,
    val key: String,
    val dmpTemplateId: String,
    val sid: String,
    val time: Long,
    val payload: JsSubmissionRequest? = null,
    var syncStatus: SyncStatus = SyncStatus.PENDING
) {
    companion object {
        const val TABLE_NAME = "CachedDmpSubmitted"
        const val CREATE_SQL =
            "CREATE TABLE IF NOT EXISTS `${TABLE_NAME}` (`patientId` TEXT NOT NULL,`dmpId` TEXT NOT NULL,`key` TEXT NOT NULL,`dmpTemplateId` TEXT NOT NULL,`sid` TEXT NOT NULL,`time` INTEGER NOT NULL,`payload` TEXT, `sync_status` TEXT NOT NULL," +
                    "  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    }
    /**
     * Declared outside the primary constructor, so id plays no part in equals, hashCode or copy,
     * and it starts at 0.
     */
    var id: Long = 0L

    /**
     * Takes the identifiers and finishedTime from the request and keeps the request itself; throws
     * NullPointerException if patientId or sid is null.
     */
    constructor(payload: JsSubmissionRequest) : this(
        patientId = payload.patientId!!,
        dmpId = payload.dmpId,
        key = payload.key,
        dmpTemplateId = payload.dmpTemplateId,
        sid = payload.sid!!,
        time = payload.finishedTime,
        payload = payload,
        syncStatus = SyncStatus.PENDING
    )
}
