/*
 * Tracks synced files per device, user and file name: add records a file, getFileRecord looks it
 * up, and markFileAsSynced clears its pending flag.
 */
package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obvero.core.data.local.db.entity.SyncedFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface SyncRecordDAO {

    /**
     * IGNORE keeps an existing record and the Single emits -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun add(item: SyncedFile) : Single<Long>

    @Update
    fun update(item: SyncedFile) : Completable

    @Delete
    fun delete(item: SyncedFile) : Completable

    @Query("SELECT * FROM synced_files " +
            "WHERE hwid = :hwid " +
            "AND user_id = :userId " +
            "AND name = :name")
    /**
     * With no matching file the Single fails instead of emitting.
     */
    fun getFileRecord(hwid:String, userId:String?, name:String): Single<SyncedFile>


    @Query("UPDATE synced_files SET sync_pending = 0 " +
            "WHERE hwid = :hwid " +
            "AND user_id = :userId " +
            "AND name = :name")
    /**
     * Sets sync_pending to 0 and emits how many rows changed; 0 means the file was never recorded.
     */
    fun markFileAsSynced(hwid:String, userId:String?, name:String): Single<Int>
}
