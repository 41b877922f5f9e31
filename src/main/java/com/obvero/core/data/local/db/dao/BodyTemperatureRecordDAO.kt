/*
 * Stores and reads body temperature records per user and hwid. Writes are plain Room operations,
 * and reads come back newest first.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.obvero.core.data.local.db.entity.BodyTemperatureRecord

import io.reactivex.rxjava3.core.Single

@Dao
interface BodyTemperatureRecordDAO {

    @Insert
    fun add(record: BodyTemperatureRecord): Single<Long>

    @Update
    fun update(device: BodyTemperatureRecord)

    //  Refresh data and reset ID
    @Query("delete from BodyTemperatureRecord")
    fun emptyDb()

    /**
     * Ordering by time desc puts the latest reading first, and the LiveData emits again when the
     * table changes.
     */
    @Query("select * from BodyTemperatureRecord where user_id = :userId and hwid = :hwid order by time desc")
    fun getAllRecord(userId: String?, hwid: String): LiveData<List<BodyTemperatureRecord>>

    /**
     * Only the newest time is returned; if the user and hwid have no rows, the Single errors
     * instead of emitting.
     */
    @Query("select time from BodyTemperatureRecord where user_id = :userId and hwid = :hwid order by time desc limit 1")
    fun getLastRecordTime(userId: String?, hwid: String): Single<Long>

    @Delete
    fun delete(device: BodyTemperatureRecord)

    /**
     * Checks whether a reading with the same user, hwid and exact time exists, so that reading
     * need not be added again.
     */
    @Query("select exists (select * from BodyTemperatureRecord where user_id = :userId and hwid = :hwid and time = :time limit 1)")
    fun isExists(userId: String?, hwid: String, time: Long): Single<Boolean>

}
