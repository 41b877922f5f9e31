/*
 * Stores download records in the DownloadRecordHead table and reads them back, either as head rows
 * or as DownloadRecordFullInfo built from a query on that table. A download's progress is written
 * by path: markStartDownloadAsync sets the in-progress state and start time, the progress updates
 * write download_progress, and markDownloadCompleteAsync or markDownloadErrorAsync set the final
 * state and end time. One-off reads return RxJava Singles, observed lists return LiveData, and a
 * few calls are suspend functions. Updates keyed only by path change every row with that path,
 * whatever its user or category.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obvero.core.data.local.db.entity.DownloadRecordDetail
import com.obvero.core.data.local.db.entity.DownloadRecordFullInfo
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Room DAO over DownloadRecordHead; the DMP queries match either the locale or the media category,
 * which the default arguments fill in.
 */
@Dao
interface DownloadRecordDAO {

    /**
     * ABORT makes the Single fail on a constraint conflict instead of overwriting; on success it
     * emits the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addHead(record: DownloadRecordHead): Single<Long>

    /**
     * Details are inserted on their own, apart from the head, with the same abort-on-conflict rule
     * and the new row id as the result.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addDetail(record: DownloadRecordDetail): Single<Long>

    /**
     * Plain, non-Rx methods like this one run on the calling thread and block it; Room matches the
     * row by primary key.
     */
    @Delete
    fun deleteHead(record: DownloadRecordHead)

    @Delete
    fun deleteDetail(record: DownloadRecordDetail)

    @Update
    fun updateHead(record: DownloadRecordHead)

    @Update
    fun updateDetail(record: DownloadRecordDetail)

    /**
     * Transaction keeps each multi-row read consistent; ordering by the autoincrement id gives oldest first.
     */
    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND (category = :categoryLocale OR category = :categoryMedia) " +
            "ORDER BY id ASC")
    /**
     * A user with no matching rows gets an empty list rather than an error; the two category
     * defaults restrict results to the DMP records.
     */
    fun getDmpDownloadHeadByUser(
        userId: String?,
        categoryLocale: String = DownloadCategory.DMP_LOCALE.code,
        categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): Single<List<DownloadRecordHead>>

    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND (category = :categoryLocale OR category = :categoryMedia) " +
            "ORDER BY id ASC")
    /**
     * The LiveData re-runs the query and emits again whenever DownloadRecordHead changes, so
     * observers see progress and state writes.
     */
    fun getDmpDownloadHeadByUserLive(
        userId: String?,
        categoryLocale: String = DownloadCategory.DMP_LOCALE.code,
        categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): LiveData<List<DownloadRecordHead>>

    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE path = :path " +
            "AND category = :category " +
            "AND version = :version " +
            "AND language = :language " +
            "AND userId = :userId")
    /**
     * Matches on all five columns; if several rows match, only the first is emitted, and if none
     * match, the Single fails instead of emitting.
     */
    fun getDownloadFullInfo(
        userId: String?,
        path: String,
        category: String,
        version: String,
        language: String
    ): Single<DownloadRecordFullInfo>

    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND (category = :categoryLocale OR category = :categoryMedia) " +
            "ORDER BY id ASC")
    /**
     * Same filter and order as getDmpDownloadHeadByUser, but each row comes back as
     * DownloadRecordFullInfo.
     */
    fun getDmpDownloadFullInfoByUser(
        userId: String?,
        categoryLocale: String = DownloadCategory.DMP_LOCALE.code,
        categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): Single<List<DownloadRecordFullInfo>>

    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND (category = :categoryLocale OR category = :categoryMedia) " +
            "ORDER BY id ASC")
    fun getDmpDownloadFullInfoByUserLive(
        userId: String?,
        categoryLocale: String = DownloadCategory.DMP_LOCALE.code,
        categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): LiveData<List<DownloadRecordFullInfo>>

    @Transaction
    @Query("SELECT * FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND dmp_key IN (:dmpKey) " +
            "AND (category = :categoryLocale OR category = :categoryMedia) ")
    /**
     * dmpKey is a single string, so the IN list holds one value and acts as an equality test;
     * results carry no ORDER BY.
     */
    fun getDownloadHeadOfDmpByUser(userId: String?,
                                   dmpKey: String,
                                   categoryLocale: String = DownloadCategory.DMP_LOCALE.code,
                                   categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): Single<List<DownloadRecordHead>>


    /**
     * getters and setters of columns in a database
     */

    @Query("SELECT EXISTS (" +
            "SELECT * FROM DownloadRecordHead " +
            "WHERE path = :path " +
            "AND category = :category " +
            "AND version = :version " +
            "AND language = :language)")
    /**
     * No userId filter, so a record owned by any user makes this true.
     */
    suspend fun isRecordExistedAsync(
        path: String,
        category: String,
        version: String,
        language: String
    ): Boolean

    @Query("SELECT EXISTS (" +
            "SELECT * FROM DownloadRecordHead " +
            "WHERE path = :path " +
            "AND category = :category " +
            "AND version = :version " +
            "AND language = :language)")
    /**
     * Same existence test as isRecordExistedAsync, delivered as a Single rather than through a
     * suspend call.
     */
    fun isExistsDMP(
        path: String,
        category: String,
        version: String,
        language: String
    ): Single<Boolean>


    @Query("UPDATE DownloadRecordHead " +
            "SET download_progress = :progress " +
            "WHERE id = :headId")
    /**
     * Emits the number of rows changed; 0 means no head has that id.
     */
    fun updateDownloadProgressById(headId: Int, progress: Int): Single<Int>

    @Query("UPDATE DownloadRecordHead " +
            "SET download_progress = :progress " +
            "WHERE path = :path")
    /**
     * Every row whose path matches gets the new progress, across users and categories.
     */
    fun updateDownloadProgressByPath(path: String, progress: Int): Single<Int>

    @Query("UPDATE DownloadRecordHead " +
            "SET time_start = :startTime " +
            "WHERE path = :path")
    /**
     * Only time_start changes here; state is left as it was, unlike markStartDownloadAsync.
     */
    fun updateDownloadStartInfo(
        path: String,
        startTime: Long
    ): Single<Int>

    @Query("UPDATE DownloadRecordHead " +
            "SET time_end = :endTime " +
            "WHERE path = :path")
    fun updateDownloadEndInfo(
        path: String,
        endTime: Long
    ): Single<Int>

    @Query("UPDATE DownloadRecordHead " +
            "SET state = :state " +
            "WHERE path = :path")
    /**
     * state is stored as a plain string, so callers pass a DownloadState code.
     */
    fun updateDownloadHeadInfoByPath(
        path: String,
        state: String
    ): Single<Int>

    @Query("UPDATE DownloadRecordHead " +
            "SET state = :state, time_start = :now " +
            "WHERE path = :path")
    /**
     * now is evaluated at each call, so a call at 1700000000000 ms writes that value to time_start
     * together with the in-progress state.
     */
    suspend fun markStartDownloadAsync(
        path: String,
        state: String = DownloadState.DOWNLOAD_IN_PROGRESS.code,
        now: Long = System.currentTimeMillis()
    )

    @Query("UPDATE DownloadRecordHead " +
            "SET state = :state, time_end = :now " +
            "WHERE path = :path")
    /**
     * Sets the failed state and stamps time_end with the call time; it is not a suspend function,
     * so it blocks the caller.
     */
    fun markDownloadErrorAsync(
        path: String,
        state: String = DownloadState.FAILED.code,
        now: Long = System.currentTimeMillis()
    )

    @Query("UPDATE DownloadRecordHead " +
            "SET state = :state, time_end = :now " +
            "WHERE path = :path")
    /**
     * Same update as markDownloadErrorAsync with the completed state as the default.
     */
    fun markDownloadCompleteAsync(
        path: String,
        state: String = DownloadState.COMPLETED.code,
        now: Long = System.currentTimeMillis()
    )

    @Query("DELETE FROM DownloadRecordHead " +
            "WHERE userId = :userId " +
            "AND dmp_key NOT IN (:keepKeys)")
    /**
     * Deletes the user's rows whose dmp_key is not in keepKeys; an empty keepKeys deletes all of
     * that user's rows, and a null userId matches none because SQL equality with NULL is never
     * true.
     */
    fun removeDownloadRecords(userId: String?, keepKeys: List<String>): Completable


    @Query("UPDATE DownloadRecordHead " +
            "SET download_progress = 0, time_start = -1, time_end = -1, "  +
            "state = :initState")
    /**
     * Has no WHERE clause, so every row of every user goes back to progress 0, start and end times
     * of -1, and initState.
     */
    fun resetDownloadInfo(initState: String = DownloadState.INIT.code): Completable


    @Query("DELETE FROM DownloadRecordHead " +
            "WHERE path = :dmpKey " +
            "AND sid = :sid " +
            "AND userId = :userId " +
            "AND category = :categoryMedia")
    /**
     * The dmpKey argument is compared with the path column, not with dmp_key; only media-category
     * rows for that sid and user are removed.
     */
    fun deleteDownloadMediaDmp(userId: String?,
                              dmpKey: String,
                              sid: String,
                              categoryMedia: String = DownloadCategory.DMP_MEDIA.code
    ): Completable


    @Query("DELETE FROM DownloadRecordHead " +
            "WHERE path = :dmpKey " +
            "AND userId = :userId " +
            "AND category = :categoryLocale")
    /**
     * As with the media delete, dmpKey is compared with path, and only locale-category rows of
     * that user are removed.
     */
    fun deleteDownloadLocaleDmp(userId: String?,
                               dmpKey: String,
                               categoryLocale: String = DownloadCategory.DMP_LOCALE.code
    ): Completable

    /**
     * Clears the whole table for every user, as a suspend call.
     */
    @Query("DELETE FROM DownloadRecordHead")
    suspend fun deleteAllAsync()

    /**
     * Runs the same full-table delete as deleteAllAsync, as a Completable.
     */
    @Query("DELETE FROM DownloadRecordHead")
    fun emptyDb(): Completable


    /**
     * REPLACE deletes any row that conflicts with an incoming head and inserts the new one, so
     * repeated imports overwrite rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllAsync(heads: List<DownloadRecordHead>)
}
