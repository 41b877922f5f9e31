/*
 * Folds a list of per-item download counts into one total by adding session and downloaded-session
 * counts separately.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.rpm.data.model.DmpDownloadInfo
import io.reactivex.rxjava3.functions.Function

internal object DmpDownloadInfoSummer : Function<List<DmpDownloadInfo>, DmpDownloadInfo> {
    override fun apply(result: List<DmpDownloadInfo>): DmpDownloadInfo {
        var totalDownloaded = 0
        var total = 0
        result.forEach {
            total += it.totalSession
            totalDownloaded += it.totalDownloadedSession
        }
        // Example: entries (3,1) and (2,2) give (5,3); an empty list gives (0,0).
        return DmpDownloadInfo(total, totalDownloaded)
    }
}
