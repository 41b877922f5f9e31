/*
 * Builds the full media download list by starting three lookups on the control and zipping their
 * results through DownloadItemsMerger. All three lookups use the list captured at construction,
 * not the argument passed to apply.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class MediaDownloadZip(val control: DMPVersionControl, val listDmps: List<DmpHeadWithSessionAndProfileInfo>) : Function<List<DmpHeadWithSessionAndProfileInfo>, SingleSource<ArrayList<DownloadItem>>> {
    override fun apply(it: List<DmpHeadWithSessionAndProfileInfo>): SingleSource<ArrayList<DownloadItem>> {
        val downloadCurrentSessionOfCurrentProfile = control.getMediaDownloadInfoOfCurrentProfile(listDmps)
        val downloadAllSessionInfoOfCurrentProfile = control.getMediaDownloadInfoAllSessionOfCurrentProfile(listDmps)
        val downloadAllSessionOfSecondaryProfiles = control.downloadAllSessionOfSecondaryProfiles(listDmps)
        // Single.zip waits for all three sources and errors if any one errors. The order of this
        // list fixes the indexes that DownloadItemsMerger casts.
        return Single.zip(
            arrayListOf(downloadCurrentSessionOfCurrentProfile,
                downloadAllSessionInfoOfCurrentProfile, downloadAllSessionOfSecondaryProfiles), DownloadItemsMerger
        )
    }

}
