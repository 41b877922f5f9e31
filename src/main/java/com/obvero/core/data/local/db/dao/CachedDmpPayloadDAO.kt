package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.obvero.core.data.local.db.entity.CachedDmpPayload
import com.obvero.core.data.local.db.models.SyncStatus

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/*
 * Serve for feature (DMP):
 * + Send (Trigger upload profile), update status of profile
 * + Only save the new coming profiles (DMP editing) - need 1 buffer before trigger upload profiles
 * + Normal add option value (from dialog), only for UI caches - keep in store, saave to local db (backup) and do not sync to server
 *
 * */
@Dao
interface CachedDmpPayloadDAO {

    /**
     * Emits the rowid, which is the id later passed to updateStatus and deleteById.
     */
    @Insert
    fun add(payload: CachedDmpPayload): Single<Long>

    /**
     * Update matches by primary key; a row that is not there is left untouched.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(payload: CachedDmpPayload): Completable

    /**
     * Status holds the code string of a SyncStatus value, not its ordinal.
     */
    @Query("update CachedDmpPayload set sync_status = :status where id = :id")
    fun updateStatus(id: Long, status: String): Completable

    @Query("select * from CachedDmpPayload where id = :id")
    fun getLog(id: Long): Single<CachedDmpPayload>

    /**
     * Defaults select rows still waiting or blocked by lost network, oldest first, so they are
     * sent in order of creation.
     */
    @Query("select * from CachedDmpPayload where sync_status in ( :pending, :network) order by id")
    fun getUnSyncedPayloads(pending: String = SyncStatus.PENDING.code, network: String = SyncStatus.NO_NETWORK.code): Single<List<CachedDmpPayload>>

    /**
     * Wider than getUnSyncedPayloads: every status except synced, including API errors.
     */
    @Query("select * from CachedDmpPayload where sync_status != :synced order by id")
    fun getAllUnSyncedPayloads(synced: String = SyncStatus.SYNCED.code): Single<List<CachedDmpPayload>>

    //  Sau khi xử lý thành công thì cũng xoá theo
    @Query("delete from CachedDmpPayload where id = :id")
    fun deleteById(id: Long): Single<Int>

    /**
     * Only rows whose upload reached the server and was rejected.
     */
    @Query("select * from CachedDmpPayload where sync_status = :api")
    fun getSyncedFailedByApi(api: String = SyncStatus.API_ERROR.code): Single<List<CachedDmpPayload>>

}
