/*
 * Maps one item to a Single of its download counts by asking the repository with the shared
 * download record list, logging any error before replacing it.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.rpm.data.model.DmpDownloadInfo
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class DmpDownloadStatusMapper(
    private val repository: DmpUserRepository,
    private val dls: List<DownloadRecordHead>
) : Function<DmpHeadWithSessionAndProfileInfo, SingleSource<DmpDownloadInfo>> {
    override fun apply(dmp: DmpHeadWithSessionAndProfileInfo): SingleSource<DmpDownloadInfo> {
        return repository.getDownloadStatusOfDmp(dls, dmp)
            .doOnError(DmpDownloadErrorLogger(dmp))
            .onErrorReturn {
                // A failed lookup counts as one session with none downloaded, so summed totals
                // still include it as an undownloaded session.
                DmpDownloadInfo(1, 0)
            }
    }
}
