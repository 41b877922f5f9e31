/*
 * Adds per-profile session and downloaded-session counts into one download summary, the same fold
 * as the per-item summer but over profile entries.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.rpm.data.model.DmpDownloadInfo
import com.obvero.rpm.data.model.DmpProfileDownloadInfo
import io.reactivex.rxjava3.functions.Function

internal object DmpProfileDownloadInfoSummer :
    Function<List<DmpProfileDownloadInfo>, DmpDownloadInfo> {
    override fun apply(list: List<DmpProfileDownloadInfo>): DmpDownloadInfo {
        var totalSession = 0
        var totalDownloadedSession = 0
        list.forEach {
            totalDownloadedSession += it.totalDownloadedSession
            totalSession += it.totalSession
        }
        // Example: profiles (4,4) and (1,0) give (5,4).
        return DmpDownloadInfo(totalSession, totalDownloadedSession)
    }
}
