/*
 * Room access to device templates: inserts return the new row id, updates and deletes match by
 * primary key, and all rows can be listed or removed.
 */
package com.obvero.core.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.obvero.core.data.local.db.entity.DeviceTemplateRecord

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface DeviceTemplateDAO {

    @Insert
    fun add(record: DeviceTemplateRecord): Single<Long>

    @Update
    fun update(record: DeviceTemplateRecord)

    //  Refresh data and reset ID
    @Query("delete from DeviceTemplateRecord")
    fun emptyDb(): Completable

    /**
     * Reads every template in the table without any filter; an empty table gives an empty list.
     */
    @Query("select * from DeviceTemplateRecord")
    fun getAllDeviceTemplate(): Single<List<DeviceTemplateRecord>>

    @Delete
    fun delete(record: DeviceTemplateRecord)

}
