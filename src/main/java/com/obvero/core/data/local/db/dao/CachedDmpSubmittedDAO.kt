package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvero.core.data.local.db.entity.CachedDmpSubmitted

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/*
 * Serve for feature (DMP):
 * + Upload DMP completion logs
 * + Only save the new coming profiles (DMP editing) - need 1 buffer before trigger upload profiles
 * + Normal add option value (from dialog), only for UI caches - keep in store, saave to local db (backup) and do not sync to server
 *
 * */
@Dao
interface CachedDmpSubmittedDAO {

    /**
     * Emits the rowid of the new cached completion log.
     */
    @Insert
    fun add(data: CachedDmpSubmitted): Single<Long>

    /**
     * Matches by primary key; a row that is not there is left untouched.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(data: CachedDmpSubmitted): Completable

    /**
     * Hits every row sharing patientId, dmpId and sid, since nothing here makes that triple
     * unique.
     */
    @Query("update CachedDmpSubmitted set sync_status = :status where patientId = :patientId and dmpId = :dmpId and sid = :sid")
    fun updateStatus(patientId: String, dmpId: String, sid: String, status: String): Completable

    /**
     * The status value is fixed at compile time from DFStateColumn, so only submitted rows of this
     * DMP are removed.
     */
    @Query("delete from CachedDmpSubmitted where patientId = :patientId and dmpId = :dmpId and sync_status = ${DFStateColumn.DFStateOrdinal.SUBMITTED}")
    fun resetDmpSubmitted(patientId: String, dmpId: String): Completable

    /**
     * Oldest first, so entries can be replayed in the order they were submitted.
     */
    @Query("select * from CachedDmpSubmitted where patientId = :patientId and dmpId = :dmpId and sid = :sid order by time")
    fun getAllCachedOfDmp(patientId: String, dmpId: String, sid: String): Single<List<CachedDmpSubmitted>>

    @Query("select * from CachedDmpSubmitted order by time")
    fun getAllCached(): Single<List<CachedDmpSubmitted>>

    /**
     * The limit applies to the one-row exists result, so it has no effect.
     */
    @Query("select exists (select * from CachedDmpSubmitted where patientId = :patientId and dmpId = :dmpId and sid = :sid) limit 1")
    fun isExists(patientId: String, dmpId: String, sid: String): Single<Boolean>

    //  Sau khi xử lý thành công thì cũng xoá theo
    @Query("delete from CachedDmpSubmitted where id = :id")
    fun deleteById(id: Long): Single<Int>

    /*
    *
    * Get all DMP submitted history (check and adding to some specific list for sync)
    *
    * */
    @Query("select * from CachedDmpSubmitted where patientId = :patientId and time > :gapStartTime order by time desc")
    fun getAllHistoryDmpSubmittedInGapTime(patientId: String, gapStartTime: Long): Single<List<CachedDmpSubmitted>>

    /**
     * Newest row after gapStartTime; with none the Single errors rather than emitting null.
     */
    @Query("select * from CachedDmpSubmitted where patientId = :patientId and time > :gapStartTime order by time desc limit 1")
    fun isExistedHistoryDmpSubmittedInThePass(patientId: String, gapStartTime: Long): Single<CachedDmpSubmitted>

    // Simple get greater value among max(time) and max(last_upload_time)
    @Query("select " +
            "case when (select max(last_upload_time) from DmpSessionVersionRecord where userId = :userId) is null" +
            " then (select max(time) from CachedDmpSubmitted where patientId = :userId)" +
            " when (select max(time) from CachedDmpSubmitted where patientId = :userId) is null" +
            " then (select max(last_upload_time) from DmpSessionVersionRecord where userId = :userId)" +
            " else max((select max(last_upload_time) from DmpSessionVersionRecord where userId = :userId), (select max(time) from CachedDmpSubmitted where patientId = :userId))" +
            " end")
    /**
     * If one table has no rows for the user the other's max is used; if both are empty the result
     * is null and the Single errors.
     */
    fun getNearDateHistory(userId: String?): Single<Long>

    /*
    *
    * Clear data
    *
    * - DMP session will support filer by userId
    * - But THIS TABLE DOES NOT.
    * (then when DMPs out-sync, the list of session version will be filter and clear accordingly, The history still keep)
    *
    * So that, need additional check for the history of DMP by: patientId+dmpId (check with given list of valid DMPs)
    * */
    @Query("DELETE FROM CachedDmpSubmitted WHERE dmpId NOT IN (:keepDmpIds)")
    fun clearData(keepDmpIds: List<String>): Completable

    /**
     * Deletes every row for all patients; the autoincrement sequence is not reset.
     */
    @Query("delete from CachedDmpSubmitted")
    fun emptyDb(): Completable

}
