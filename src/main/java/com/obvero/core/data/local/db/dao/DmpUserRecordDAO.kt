/*
 * Room access to a user's DMP data: head rows, their child profile, reminder and session rows,
 * which point to the head through headId, and session version rows. Most operations come in two
 * forms, one returning an RxJava Single or Completable and one as a suspend function. The
 * insert-or-update helpers look up the existing primary key by other columns, copy it into the
 * record and then update that row, or insert the record when no key is found. The clear queries
 * remove a head's children except the ids in a keep list. The relation queries return a head
 * together with its children.
 */
package com.obvero.core.data.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.obvero.core.data.local.db.entity.DmpHeadRecord
import com.obvero.core.data.local.db.entity.DmpHeadWithReminder
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAdvanceAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo
import com.obvero.core.data.local.db.entity.DmpProfileRecord
import com.obvero.core.data.local.db.entity.DmpReminderRecord
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface DmpUserRecordDAO {

    /**
     * Returns the new head's row id, which children then use as their headId.
     */
    @Insert
    fun add(head: DmpHeadRecord): Single<Long>
    @Insert
    suspend fun insertAsync(head: DmpHeadRecord): Long
    @Insert
    fun add(vararg profile: DmpProfileRecord): Completable
    @Insert
    suspend fun insertDmpProfileAsync(head: DmpProfileRecord): Long
    @Insert
    suspend fun insertAllDmpProfileAsync(profiles: List<DmpProfileRecord>)
    @Insert
    fun add(vararg reminder: DmpReminderRecord): Completable
    @Insert
    suspend fun insertReminderAsync(reminder: DmpReminderRecord): Long
    @Insert
    suspend fun insertAllDmpReminderAsync(reminders: List<DmpReminderRecord>)
    @Insert
    fun add(session: DmpSessionRecord): Single<Long>
    @Insert
    fun add(vararg session: DmpSessionRecord): Completable
    @Insert
    suspend fun insertSessionAsync(session: DmpSessionRecord): Long
    @Insert
    suspend fun insertAllSessionAsync(sessions: List<DmpSessionRecord>)

    /**
     * Looks up the head by patientId, dmpId and version. With no match it inserts the head and
     * returns the new id. With a match the id is copied into the head so the update hits that row,
     * and the existing id is returned. For example, a stored head with id 7 leads to head.id = 7
     * and a return of 7. The transaction runs the lookup and the write together.
     */
    @Transaction
    @Deprecated(message = "patientId-dmpId-version is index")
    suspend fun insertOrUpdateAsync(head: DmpHeadRecord): Long {
        // A null version never matches SQL equality, so it always ends in an insert.
        val id = getHeadIdAsync(head.patientId, head.dmpId, head.version)
        if (id == null) return insertAsync(head)
        head.id = id
        updateAsync(head)
        return id
    }
    /**
     * Every profile adds one to the count, whether it was updated or inserted, so the result is
     * profiles.size. For example, 3 profiles with 1 already stored still return 3.
     */
    @Transaction
    @Deprecated(message = "headId-profileId is index")
    suspend fun insertOrUpdateProfilesAsync(profiles: List<DmpProfileRecord>): Int {
        var count = 0
        for(profile  in profiles) {
            // Finds the lowest dbProfileId for the pair, or null if there is none.
            val id = getDmpProfileIdAsync(profile.headId, profile.profileId)
            // A found id is copied in, so the update below hits that row.
            if (id != null) profile.id = id
            // Existing profiles are updated, new ones inserted.
            if (id != null) updateProfile(profile).blockingAwait() else insertDmpProfileAsync(profile)
            count++
        }
        return count
    }
    /**
     * Works like the profile loop, but matches on headId, remoteReminderId and dmpId. A null in
     * either string never matches, so that reminder is inserted.
     */
    @Transaction
    @Deprecated(message = "Already has unique index")
    suspend fun insertOrUpdateRemindersAsync(reminders: List<DmpReminderRecord>): Int {
        var count = 0
        for(reminder in reminders) {
            val id = getReminderIdAsync(reminder.headId, reminder.remoteReminderId, reminder.dmpId)
            if (id != null) reminder.id = id
            // An update when an id was found above, otherwise an insert.
            if (id != null) updateReminder(reminder).blockingAwait() else insertReminderAsync(reminder)
            count++
        }
        return count
    }

    /**
     * Deletes the user's heads whose dmpId is not listed. In SQLite an empty keepIds list matches
     * every row, so all of the user's heads are removed.
     */
    @Query("delete from DmpHeadRecord where patientId = :userId and dmpId not in (:keepIds)")
    fun removeOldDmps(userId: String?, keepIds: List<String>): Completable

    /**
     * Removes every profile under the head; the overload below spares the listed profileIds.
     */
    @Query("delete from DmpProfileRecord where headId = :headId")
    fun clearProfiles(headId: Long): Completable
    @Query("delete from DmpProfileRecord where headId = :headId and profileId not in (:keepIds)")
    fun clearProfiles(headId: Long, keepIds: List<String>): Completable
    /**
     * Removes the head's reminders except those whose remoteReminderId is listed.
     */
    @Query("delete from DmpReminderRecord where headId = :headId and remoteReminderId not in (:keepIds)")
    fun clearReminders(headId: Long, keepIds: List<String>): Completable
    /**
     * Removes all sessions of the head; the overload below keeps sessions whose sid is listed.
     */
    @Query("delete from DmpSessionRecord where headId = :headId")
    fun clearSessions(headId: Long): Completable
    @Query("delete from DmpSessionRecord where headId = :headId and sid not in (:keepIds)")
    fun clearSessions(headId: Long, keepIds: List<String>): Completable

    /**
     * Updates match rows by primary key, so the record must carry its stored id.
     */
    @Update
    fun updateHead(head: DmpHeadRecord): Completable
    /**
     * Returns the number of rows updated, which is 0 when the id is not stored.
     */
    @Update
    suspend fun updateAsync(head: DmpHeadRecord): Int
    @Update
    fun updateProfile(vararg record: DmpProfileRecord): Completable
    @Update
    fun updateSession(session: DmpSessionRecord): Completable
    @Update
    fun updateReminder(vararg reminder: DmpReminderRecord): Completable

    //  Reset PKEY --> Set về cũ
    @Query("DELETE FROM SQLITE_SEQUENCE WHERE name='DmpHeadRecord' or name='DmpProfileRecord' or name='DmpReminderRecord' or name='DmpSessionRecord'")
    fun emptyDb(): Completable
    /**
     * Deletes all session version rows for every user.
     */
    @Query("delete from DmpSessionVersionRecord")
    fun emptySessionVersionDb(): Completable
    //  Refresh data
    @Query("DELETE FROM DmpHeadRecord")
    suspend fun clearHeadsAsync()
    /**
     * Together with the other clear*Async functions, this removes all rows of one table for every
     * user, without any filter.
     */
    @Query("DELETE FROM DmpSessionRecord")
    suspend fun clearSessionAsync()
    @Query("DELETE FROM DmpProfileRecord")
    suspend fun clearProfilesAsync()
    @Query("DELETE FROM DmpReminderRecord")
    suspend fun clearRemindersAsync()
    @Query("DELETE FROM DmpSessionVersionRecord")
    suspend fun clearSessionVersionsAsync()

    /**
     * Returns every session for the head and sid, oldest row id first, or an empty list when none
     * match.
     */
    @Query("select * from DmpSessionRecord where headId = :headId and sid = :sid order by sessionDbId")
    fun getSessions(headId: Long, sid: String): Single<List<DmpSessionRecord>>

    @Query("select * from DmpSessionRecord where headId = :headId and sid = :sid order by sessionDbId")
    fun getDmpSession(headId: Long, sid: String): Single<List<DmpSessionRecord>>

    /**
     * Emits an empty list instead of an error when nothing matches.
     */
    @Query("select * from DmpProfileRecord where headId = :headId and profileId = :profileId order by dbProfileId")
    fun getDmpProfile(headId: Long, profileId: String): Single<List<DmpProfileRecord>>

    @Query("select * from DmpReminderRecord where headId = :headId and dmpId = :dmpId and remoteReminderId = :remoteReminderId order by dbId")
    fun getDmpReminder(headId: Long, remoteReminderId: String?, dmpId: String?): Single<List<DmpReminderRecord>>

    /**
     * These id lookups return the lowest matching id, or null, which the insert-or-update helpers
     * use to choose between insert and update.
     */
    @Query("select dbProfileId from DmpProfileRecord where headId = :headId and profileId = :profileId order by dbProfileId limit 1")
    suspend fun getDmpProfileIdAsync(headId: Long, profileId: String): Long?
    @Query("select sessionDbId from DmpSessionRecord where headId = :headId and sid = :sid order by sessionDbId limit 1")
    suspend fun getDmpSessionIdAsync(headId: Long, sid: String): Long?
    @Query("select dbId from DmpReminderRecord where headId = :headId and dmpId = :dmpId and remoteReminderId = :remoteReminderId order by dbId limit 1")
    suspend fun getReminderIdAsync(
        headId: Long,
        remoteReminderId: String?,
        dmpId: String?
    ): Long?
    @Query("select headId from DmpHeadRecord where patientId =:userId and dmpId = :dmpId and version = :version order by headId limit 1")
    suspend fun getHeadIdAsync(userId: String?, dmpId: String, version: String?): Long?

    @Query("select * from DmpHeadRecord where patientId = :userId and dmpId = :dmpId and version = :version order by headId")
    fun getHead(userId: String?, dmpId: String?, version: String): Single<List<DmpHeadRecord>>

    /**
     * Inserts one version row and emits its new row id.
     */
    @Insert
    fun addSessionVersion(record: DmpSessionVersionRecord): Single<Long>
    /**
     * With REPLACE, a row that conflicts on a unique key is deleted and the new item is written in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSessionVersionsAsync(items: List<DmpSessionVersionRecord>)
    /**
     * Uses the default conflict handling, so a conflicting row makes the Completable fail.
     */
    @Insert
    fun addSessionVersions(records: List<DmpSessionVersionRecord>): Completable
    /**
     * Updates a DmpSessionRecord row by its primary key.
     */
    @Update
    fun updateSessionVersion(session: DmpSessionRecord): Completable
    @Update
    fun updateSessionVersion(record: DmpSessionVersionRecord): Completable
    /**
     * Only the most recently stored version for the sid and pid; with no row the Single errors.
     */
    @Query("select * from DmpSessionVersionRecord where sid = :sId and profileId = :pId order by tId desc limit 1")
    fun getSessionVersion(sId: String, pId: String): Single<DmpSessionVersionRecord>

    /**
     * Rows of the dmp for the profile pId, newest first.
     */
    @Transaction
    @Query("select * from DmpSessionVersionRecord where dmpKey = :dmpKey and profileId = :pId order by tId desc")
    fun getSessionVersionOfDmp(dmpKey: String, pId: String): Single<List<DmpSessionVersionRecord>>

    /**
     * Emits true or false, and emits again whenever the head table changes.
     */
    @Query("select exists (select 1 from DmpHeadRecord where patientId = :userId) LIMIT 1")
    fun isExistsDmpLive(userId: String?): LiveData<Boolean>

    /**
     * Returns at most 100 of the user's heads, each with its reminders.
     */
    @Query("select * from DmpHeadRecord where patientId = :userId limit 100")
    fun getAllRemindersLive(userId: String?): LiveData<List<DmpHeadWithReminder>>
    @Query("select * from DmpHeadRecord where patientId = :userId limit 100")
    fun getAllReminders(userId: String?): Single<List<DmpHeadWithReminder>>

    /**
     * Returns the 100 newest version rows across all users, newest tId first.
     */
    @Query("select * from DmpSessionVersionRecord order by tId desc limit 100")
    fun getAllSessionVersionsLive(): LiveData<List<DmpSessionVersionRecord>>

    /**
     * Only heads with display = 1 are included, newest year and then newest month first, up to
     * 100, each with its session info.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId and display = 1 order by year desc, month desc limit 100")
    fun getDmpWithSessionInfo(userId: String?): Single<List<DmpHeadWithSessionInfo>>

    /**
     * Returns up to 100 heads with sessions and profiles; the transaction keeps the parent and
     * child reads consistent.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId limit 100")
    fun getDmpWithSessionAndProfileInfo(userId: String?): Single<List<DmpHeadWithSessionAndProfileInfo>>

    /**
     * A LiveData form of the query above, updated when the tables change.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId limit 100")
    fun getDmpWithSessionAndProfileInfoLive(userId: String?): LiveData<List<DmpHeadWithSessionAndProfileInfo>>

    /**
     * Writes the time to every version of the patient's dmp, since version is not part of the
     * filter.
     */
    @Query("update DmpHeadRecord set lastSetupAlarmAt = :time where patientId = :patientId and dmpId = :dmpId")
    fun setLastSetupAlarm(patientId: String, dmpId: String, time: Long): Completable

    /**
     * Picks the row with the greatest version value for the dmp. If there is none, the Single
     * errors.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId and dmpId = :dmpId order by version desc limit 1")
    fun getDmpWithSessionAndProfileInfo(
        userId: String?,
        dmpId: String
    ): Single<DmpHeadWithSessionAndProfileInfo>

    /**
     * With no matching head a suspend query returning a non-null type throws.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId and dmpId = :dmpId order by version desc limit 1")
    suspend fun getDmpDetailAsync(
        userId: String?,
        dmpId: String
    ): DmpHeadWithSessionAdvanceAndProfileInfo

    /**
     * A Single form of getDmpDetailAsync that selects the same row.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId and dmpId = :dmpId order by version desc limit 1")
    fun getDmpDetail(
        userId: String?,
        dmpId: String
    ): Single<DmpHeadWithSessionAdvanceAndProfileInfo>

    /**
     * Considers only heads with display = 1 and takes the one with the greatest last_sync_session,
     * not the greatest version.
     */
    @Transaction
    @Query("select * from DmpHeadRecord where patientId = :userId and dmpId = :dmpId and display = 1 order by last_sync_session desc limit 1")
    fun getDmpDetailByLastSyncSession(
        userId: String?,
        dmpId: String
    ): Single<DmpHeadWithSessionAdvanceAndProfileInfo>

}
