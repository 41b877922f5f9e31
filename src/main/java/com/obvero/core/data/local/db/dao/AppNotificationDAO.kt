/*
 * Room access to stored app notifications: inserts return the new row id, and reads return a
 * LiveData that follows the table.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.obvero.core.data.local.db.entity.AppNotification

import io.reactivex.rxjava3.core.Single

@Dao
interface AppNotificationDAO {

    @Insert
    fun add(notification: AppNotification): Single<Long>

    /**
     * Holds a list for one user; a null userId matches no rows.
     */
    @Query("select * from app_notifications where user_id = :userId")
    fun getAppNotifications(userId: String?): LiveData<List<AppNotification>>

}
