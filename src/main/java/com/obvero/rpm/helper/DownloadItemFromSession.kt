/*
 * Maps a fetched session version result into a one-element stream that holds a download item built
 * from the captured DMP key, session id and profile. A missing result becomes a failure value
 * rather than an error signal, so the surrounding stream keeps going.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.model.DmpMediaProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DownloadItemFromSession(
    val dmp: DmpHeadWithSessionAndProfileInfo,
    val session: DmpSessionRecord,
    val profile: DmpMediaProfile
) :
    Function<Result<DmpSessionVersionRecord>, ObservableSource<Result<DownloadItem>>> {
    override fun apply(it: Result<DmpSessionVersionRecord>): ObservableSource<Result<DownloadItem>> {
        // getOrNull treats both a failure and a success holding null as missing session info.
        return if (it.getOrNull() == null) {
            Observable.just(Result.failure(Throwable("No session info")))
        } else {
            val sessionInfo = it.getOrThrow()
            // Only the version comes from the fetched record; the key, sid and profile are fixed
            // at construction.
            val item = DownloadItem(
                key = dmp.dmpKey,
                sid = session.sid,
                sVersion = sessionInfo.version,
                profile = profile
            )
            Observable.just(Result.success(item))
        }
    }
}
