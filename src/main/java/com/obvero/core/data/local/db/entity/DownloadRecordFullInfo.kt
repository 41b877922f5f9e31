/*
 * Pairs a download record's head row with an optional detail row and forwards the head's key
 * fields as read-only properties, so callers need not reach into head.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState

data class DownloadRecordFullInfo(
    val head: DownloadRecordHead,
    val detail: DownloadRecordDetail? = null
) {
    // expose to upper level
    val dmpKey: String? get() = head.dmpKey
    val category: DownloadCategory get() = head.category
    val state: DownloadState get() = head.state
    val version: String get() = head.version
    val sid: String? get() = head.sid
    val language: String? get() = head.language
}
