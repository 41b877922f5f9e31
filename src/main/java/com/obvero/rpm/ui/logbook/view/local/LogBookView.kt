/*
 * Holds one logbook row, and its view type decides which fields apply: log rows take device and
 * session details from the log, while DMP rows carry their own title, session and record.
 */
package com.obvero.rpm.ui.logbook.view.local

import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.local.db.models.SyncStatus

data class LogBookView(
    val typeView: LogBookViewType,
    val title: String,
    val timeDisplay: String,
    val time: Long,
    val log: LocalPatientLog? = null,
    val vitalSignList: List<LogBookViewBaseVitalSignInfo>? = null,
    // DMP
    val dmpTitle: String = "",
    val dmpSession: String = "",
    val dmpLogInfo: CachedDmpSubmitted? = null,
) {
    val deviceId get() = log?.hwId
    val deviceModel get() = log?.log?.deviceModel ?: ""
    val measureSessionId get() = log?.sessionId

    /**
     * A row counts as pending unless it is known to be synced, so a missing log or DMP record
     * counts as pending; other row types are never pending.
     */
    val syncPending get() = when (typeView) {
        LogBookViewType.LOG_BOOK_ITEM -> log?.syncPending ?: true
        LogBookViewType.DMP_ITEM -> dmpLogInfo?.syncStatus != SyncStatus.SYNCED
        else -> false
    }
}
