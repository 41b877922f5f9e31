/*
 * Stores local reminders per user, read in ascending startTime order as LiveData or Singles and
 * looked up by dmpId, schedule_id, dmpReminderId or row id together with a source string. Writes
 * return Completables or Singles, and the two clear queries delete the reminders of one source
 * whose ids are not in a keep list, with no user filter.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.ReminderSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface LocalReminderExtendRecordDAO {

    /**
     * Room matches the row to update by primary key.
     */
    @Update
    fun update( reminder: LocalReminderExtendRecord) : Completable

    @Delete
    fun delete(dmpConfig: LocalReminderExtendRecord) : Completable

    @Query("DELETE FROM LocalReminderExtendRecord")
    fun emptyDb() : Completable

    /**
     * IGNORE leaves an existing conflicting row in place and the Single emits -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun add(reminder: LocalReminderExtendRecord) : Single<Long>

    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "ORDER BY startTime ASC")
    fun getAllRemindersLive(userId: String?): LiveData<List<LocalReminderExtendRecord>>

    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "AND dmpId = :dmp_id " +
            "ORDER BY startTime ASC")
    /**
     * If several reminders share the dmpId, the one with the earliest startTime is emitted; with
     * none the Single fails.
     */
    fun getItem(userId: String?, dmp_id:String): Single<LocalReminderExtendRecord>

    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "ORDER BY startTime ASC")
    fun getAllReminders(userId: String?): Single<List<LocalReminderExtendRecord>>

    /**
     * rule_id is matched exactly against schedule_id; LIMIT 1 returns at most one record.
     */
    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "AND source = :source " +
            "AND dmpId = :dmpId " +
            "AND schedule_id = :scheduleId LIMIT 1")
    /**
     * With no match the Single fails instead of emitting.
     */
    fun getReminderBy( userId: String?,
                       dmpId: String,
                       scheduleId: String,
                       source: String): Single<LocalReminderExtendRecord>

    /**
     * Returns the record whose schedule_id equals scheduleId.
     */
    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "AND source = :source " +
            "AND schedule_id = :scheduleId")
    /**
     * There is no LIMIT, so with several matches only the first row is emitted; a null scheduleId
     * matches nothing.
     */
    fun getReminderByScheduleRule( userId: String?,
                                   scheduleId:String?,
                                   source: String): Single<LocalReminderExtendRecord>

    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE userId = :userId " +
            "AND dmpId = :dmpId " +
            "AND dmpReminderId = :dmpReminderId " +
            "AND source = :source")
    /**
     * All three ids must match; a null for any of them matches no rows.
     */
    fun getReminderByDmp( userId: String?,
                          dmpId: String?,
                          dmpReminderId: String?,
                          source: String): Single<LocalReminderExtendRecord>

    @Query("SELECT * FROM LocalReminderExtendRecord " +
            "WHERE id = :id")
    fun getReminder(id: Long?): Single<LocalReminderExtendRecord>

    @Query("UPDATE LocalReminderExtendRecord set enable = :enable " +
            "WHERE id = :id")
    /**
     * Emits the number of rows changed, 0 if the id does not exist.
     */
    fun enableReminder(id: Long?, enable:Boolean): Single<Int>

    @Query("UPDATE LocalReminderExtendRecord set muteOnDates = :muteOnDates " +
            "WHERE id = :id")
    /**
     * muteOnDates is stored as one nullable string.
     */
    fun updateMuteOnDates(id: Long?, muteOnDates:String?): Single<Int>

    @Query("DELETE FROM LocalReminderExtendRecord " +
            "WHERE source = :dmpSource " +
            "AND dmpReminderId NOT IN (:keepReminderIds)")
    /**
     * Deletes DMP-source reminders of every user whose dmpReminderId is not in the list; an empty
     * list removes all of them.
     */
    fun clearDmpReminderKeepIds(keepReminderIds: List<String>, dmpSource: String = ReminderSource.DMP_REMINDER.value): Completable

    @Query("DELETE FROM LocalReminderExtendRecord " +
            "WHERE source = :schedulerSource " +
            "AND schedule_id NOT IN (:keepSchedulerIds)")
    /**
     * Same rule for scheduler-source reminders, keyed by schedule_id.
     */
    fun clearScheduleRule(keepSchedulerIds: List<String>, schedulerSource: String = ReminderSource.SCHEDULER.value): Completable

}
