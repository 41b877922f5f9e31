/*
 * Computes download progress for one DMP profile by checking the shared download records against
 * the given key. The locale download counts once. For each session, only the media download for
 * that session's highest-tId version counts. Both counts go into a DmpProfileDownloadInfo. It is
 * an RxJava Function, so callers map a list of session versions through it.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.rpm.data.model.DmpProfileDownloadInfo
import io.reactivex.rxjava3.functions.Function

/**
 * Counts one locale download plus one media download per session for a single profile, so
 * totalSession is always at least 1.
 */
internal class DownloadStatusOfDmpViaProfileMapper(
    private val dls: List<DownloadRecordHead>,
    private val sessions: List<DmpSessionRecord>,
    private val profileId: String,
    private val dmpKey: String
) : Function<List<DmpSessionVersionRecord>, DmpProfileDownloadInfo> {
    override fun apply(dmpSessionVersions: List<DmpSessionVersionRecord>): DmpProfileDownloadInfo {

        // Only the first record with this key and the locale category is checked; a missing record
        // or any state other than COMPLETED counts as not downloaded.
        val sessionResourceDownloaded = when (dls.find {
            it.dmpKey == this.dmpKey && it.category == DownloadCategory.DMP_LOCALE
        }?.state) {
            com.obvero.core.data.local.db.models.DownloadState.COMPLETED -> true
            else -> false
        }
        var totalDownloaded = if (sessionResourceDownloaded) 1 else 0
        // Starts at 1 for the locale item; with two sessions the total becomes 3, and
        // totalDownloadedSession ranges 0..3.
        var totalItemsToBeDownloaded = 1
        sessions.let { sessions ->
            sessions.forEach { sessionRecord ->
                /**
                 * Find the latest session version
                 */
                val latestSessionVersion = dmpSessionVersions.filter {
                    // Versions are narrowed to this session, and the one with the largest tId is
                    // taken; a session with no versions gives null here.
                    it.sid == sessionRecord.sid
                }.maxByOrNull {
                    it.tId
                }
                /**
                 * for each session record download resource of the latest version
                 * */
                totalItemsToBeDownloaded += 1
                val sessionMediaDownloaded =
                    when (dls.find {
                        // Key, session id, category and the latest entry's exact version must all
                        // match. A completed download of an older version therefore counts as
                        // zero. Example: with versions at tId 1 and 2 and media completed only for
                        // tId 1's version, this session adds nothing.
                        it.dmpKey == this.dmpKey && sessionRecord.sid == it.sid && it.category == DownloadCategory.DMP_MEDIA && it.version == latestSessionVersion?.version
                    }?.state) {
                        com.obvero.core.data.local.db.models.DownloadState.COMPLETED -> true
                        else -> false
                    }
                totalDownloaded += if (sessionMediaDownloaded) 1 else 0
            }
        }
        // With two sessions, the locale completed and one session's media completed, this returns
        // a totalDownloadedSession of 2.
        return DmpProfileDownloadInfo(
            profileId = this.profileId,
            totalSession = totalItemsToBeDownloaded,
            totalDownloadedSession = totalDownloaded
        )
    }
}
