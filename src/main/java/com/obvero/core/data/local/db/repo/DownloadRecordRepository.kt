/*
 * Wraps the download-record DAO behind RxJava Singles and Completables, LiveData and one suspend
 * call. Each record is a head row plus a detail row that points to it by headId. Creating a record
 * inserts the head first and then the detail. The get-or-create path only inserts after a lookup
 * finds no row. Progress updates take a different DAO chain depending on the target state, and
 * most other methods pass straight through to the DAO.
 */
package com.obvero.core.data.local.db.repo

import androidx.lifecycle.LiveData
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.core.data.local.db.dao.DownloadRecordDAO
import com.obvero.core.data.local.db.entity.DownloadRecordDetail
import com.obvero.core.data.local.db.entity.DownloadRecordFullInfo
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class DownloadRecordRepository @Inject constructor(private val downloadRecordDAO: DownloadRecordDAO) {

    fun add(
        category: DownloadCategory,
        path: String,
        version: String,
        language: String,
        userId: String?,
        sid: String?,
        dmpKey: String?
    ): Single<Long> {
        // New records always start in INIT with no timestamps set here; the detail row created
        // below starts at progress 0.
        val head = DownloadRecordHead(
            category = category,
            path = path,
            version = version,
            state = DownloadState.INIT,
            userId = userId,
            sid = sid,
            dmpKey = dmpKey,
            language = language
        )

        // The head must be inserted first because the detail needs its generated id; the detail
        // insert result is discarded and the Single emits the head id instead.
        return downloadRecordDAO.addHead(head).flatMap { headId ->
            downloadRecordDAO.addDetail(
                DownloadRecordDetail(
                    headId = headId,
                    path = path,
                    progress = 0
                )
            ).map { headId }
        }
    }

    fun resetDownloadInfo(): Completable {
        return downloadRecordDAO.emptyDb()
    }

    fun removeDownloadRecords(userId: String?, keepKeys: List<String>): Completable {
        return downloadRecordDAO.removeDownloadRecords(userId, keepKeys)
    }

    private fun getDownloadRecord(
        userId: String?,
        path: String,
        category: DownloadCategory,
        version: String,
        language: String
    ): Single<DownloadRecordFullInfo> {
        // The category is passed to the query as its code, not as the enum.
        return downloadRecordDAO.getDownloadFullInfo(
            userId,
            path,
            category.code,
            version,
            language
        )
    }

    fun getOrCreateDownloadRecord(
        userId: String?,
        path: String,
        category: DownloadCategory,
        version: String,
        language: String,
        sid: String?,
        dmpKey: String?
    ): Single<DownloadRecordFullInfo> {
        // Room's RxJava Single emits EmptyResultSetException when the query matches no row, so
        // only that error triggers creation; any other error is re-emitted unchanged.
        return getDownloadRecord(userId, path, category, version, language)
            .onErrorResumeNext { err ->
                if (err is EmptyResultSetException) {
                    add(
                        category = category,
                        path = path,
                        version = version,
                        language = language,
                        userId = userId,
                        sid = sid,
                        dmpKey = dmpKey
                    ).flatMap {
                        // After inserting, the record is queried again so the caller gets the full
                        // joined info rather than the bare head id from add.
                        getDownloadRecord(userId, path, category, version, language)
                    }
                } else {
                    Single.error(err)
                }
            }
    }

    /**
     * The state defaults to DOWNLOAD_IN_PROGRESS, so a call with only path and progress takes the
     * non-terminal branch.
     */
    fun updateProgress(
        path: String,
        progress: Int,
        state: DownloadState = DownloadState.DOWNLOAD_IN_PROGRESS
    ): Single<Int> {
        // For COMPLETED or FAILED, three updates run in order: head state, then end time, then
        // progress. The progress update uses the Int emitted by updateDownloadEndInfo as its id.
        return when (state) {
            DownloadState.COMPLETED,
            DownloadState.FAILED -> {
                downloadRecordDAO.updateDownloadHeadInfoByPath(path, state.code)
                    .flatMap {
                        downloadRecordDAO.updateDownloadEndInfo(
                            path,
                            System.currentTimeMillis()
                        )
                    }.flatMap {
                        downloadRecordDAO.updateDownloadProgressById(it, progress)
                    }
            }

            else -> {
                // In this branch the head state is never written, only progress and possibly start
                // time. For example, INIT or DOWNLOAD_IN_PROGRESS with progress 0 emits the
                // progress update result and leaves the start time alone. With progress 5, the
                // start time is restamped on each call.
                downloadRecordDAO.updateDownloadProgressByPath(path, progress).flatMap {
                    if (state == DownloadState.DOWNLOAD_IN_PROGRESS || state == DownloadState.INIT) {
                        if (progress == 0) {
                            return@flatMap Single.just(it)
                        }
                    }
                    downloadRecordDAO.updateDownloadStartInfo(path, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Same query as the Single variant below, but observed as LiveData so observers see later
     * table changes.
     */
    fun getDmpDownloadHeadByUserLive(userId: String?): LiveData<List<DownloadRecordHead>> {
        return downloadRecordDAO.getDmpDownloadHeadByUserLive(userId)
    }

    fun getDmpDownloadHeadByUser(userId: String?): Single<List<DownloadRecordHead>> {
        return downloadRecordDAO.getDmpDownloadHeadByUser(userId)
    }

    fun deleteDownloadLocaleDmp(userId: String?, dmpKey: String): Completable {
        return downloadRecordDAO.deleteDownloadLocaleDmp(userId, dmpKey)
    }
    
    fun deleteDownloadMediaDmp(userId: String?, dmpKey: String, sid: String): Completable {
        return downloadRecordDAO.deleteDownloadMediaDmp(userId, dmpKey, sid)
    }


    fun getDownloadHeadOfDmpByUser(userId: String?, dmpKey: String): Single<List<DownloadRecordHead>> {
        return downloadRecordDAO.getDownloadHeadOfDmpByUser(userId, dmpKey)
    }

    fun getDmpDownloadFullInfoByUser(userId: String?): Single<List<DownloadRecordFullInfo>> {
        return downloadRecordDAO.getDmpDownloadFullInfoByUser(userId)
    }

    fun getDmpDownloadFullInfoByUserLive(userId: String?): LiveData<List<DownloadRecordFullInfo>> {
        return downloadRecordDAO.getDmpDownloadFullInfoByUserLive(userId)
    }

    /**
     * Suspend counterpart for coroutine callers; unlike resetDownloadInfo, it returns nothing to
     * subscribe to.
     */
    suspend fun deleteAllAsync() { downloadRecordDAO.deleteAllAsync() }
}
