package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.obvero.core.data.local.db.entity.AlarmPendingRequest

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/*
 * Pending request để request lại các Alarm chưa thành công để thiết lập lại sau đó
 *
 * */
@Dao
interface AlarmPendingRequestDAO {

    /**
     * Room returns the SQLite rowid of the inserted row, which is the new request id.
     */
    @Insert
    fun add(request: AlarmPendingRequest): Single<Long>

    /**
     * Emits an empty list when the user has no pending requests; it does not error.
     */
    @Query("select * from AlarmPendingRequest where user_id = :userId")
    fun getAlarmPendingRequests(userId: String?): Single<List<AlarmPendingRequest>>

    /**
     * Returns a list because nothing here limits a reminder to one pending request.
     */
    @Query("select * from AlarmPendingRequest where user_id = :userId and local_reminder_id = :local_reminder_id")
    fun getPendingRequestOfReminder(
        userId: String?,
        local_reminder_id: Long
    ): Single<List<AlarmPendingRequest>>

    /**
     * A Single of one row fails with EmptyResultSetException when no row matches the user and id.
     */
    @Query("select * from AlarmPendingRequest where user_id = :userId and id = :id")
    fun getAlarmPendingRequest(userId: String?, id: Long): Single<AlarmPendingRequest>

    @Delete
    fun delete(request: AlarmPendingRequest): Completable

    //  Refresh data and reset ID
    @Query("delete from AlarmPendingRequest")
    fun resetSequence(): Completable

    //  Reset PKEY --> Set về cũ
    @Query("DELETE FROM SQLITE_SEQUENCE WHERE name='AlarmPendingRequest'")
    fun emptyDb(): Completable

}
