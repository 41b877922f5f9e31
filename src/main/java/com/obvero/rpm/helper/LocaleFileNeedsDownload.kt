/*
 * Decides from a download record's state whether a locale must be downloaded.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.entity.DownloadRecordFullInfo
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.helper.DLog
import io.reactivex.rxjava3.functions.Function
import java.io.File

class LocaleFileNeedsDownload(val key: String, val localeFile: File) :
    Function<DownloadRecordFullInfo, Boolean> {
    override fun apply(record: DownloadRecordFullInfo): Boolean {
        DLog.ic("DMPVersion", "downloadLocaleViaProfileIfNeed $key - state=${record.state}")
        // An in-progress record always triggers a download. Every other state, completed included,
        // triggers one only if the locale file is missing on disk; for example, COMPLETED with no
        // file gives true.
        return when (record.state) {
            DownloadState.COMPLETED -> !localeFile.exists()
            DownloadState.DOWNLOAD_SUCCESS -> !localeFile.exists()
            DownloadState.DOWNLOAD_IN_PROGRESS -> true
            else -> !localeFile.exists()
        }
    }
}
