/*
 * Stores and reads one user's DMP data through a Room DAO: heads, profiles, reminders, sessions
 * and session versions, exposed as RxJava Completable/Single, LiveData and suspend functions.
 * Writes go head first: inserting or updating the head yields a head id, which is passed through
 * mapper objects into the profile, reminder and session upserts. Each list upsert ends by calling
 * a DAO clear with the ids of the new list. Download status joins download records from
 * DownloadRecordRepository with the session versions of each downloadable profile from the cache
 * service, summing per profile and then per DMP. Settings come from a raw local file when the
 * cached config version matches, or else from the remote endpoint, after which they are written
 * back to that file and the version is cached.
 */
package com.obvero.rpm.data.local.db.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.entity.DmpHeadWithReminder
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionInfo
import com.obvero.core.data.local.db.entity.DmpProfileRecord
import com.obvero.core.data.local.db.entity.DmpReminderRecord
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.entity.DownloadRecordHead
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.helper.DLog
import com.obvero.core.helper.FileUtils
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import com.obvero.rpm.data.model.DmpDownloadInfo
import com.obvero.rpm.data.model.DmpProfileDownloadInfo
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds no mutable state of its own; each method delegates to the DAO, the remote endpoint, the
 * cache service or the download record repository, and several pass the repository itself into
 * helper mapper and block objects.
 */
class DmpUserRepository @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val dao: DmpUserRecordDAO,
    internal val userDmpService: RemoteDmpAdvanceEndpoint,
    internal val cacheDmpService: CacheDmpService,
    private val downloadRecordRepo: DownloadRecordRepository
) {
    companion object{
        /**
         * Log tag for every DLog call in this class.
         */
        const val TAG = "DmpUserRepo"
    }

    /**
     * Inserts a new head, and dao.add yields its id. The profile mapper and then the reminder
     * mapper run in turn, and the id they emit reaches the final step as dmpHeadId for the
     * sessions. Any failure ends the chain, so later child tables are not written.
     */
    fun storeRecord(dmpSetting: DmpSetting): Completable {
        Timber.tag("LDEV").i("storeRecord " + dmpSetting.dmpTemplate?.key)

        return DmpAdapter.headFromDmpSetting(dmpSetting).let { record ->
            dao.add(record)
        }.flatMap(
            StoreRecordProfilesMapper(dmpSetting, this)
        ).flatMap(
            StoreRecordRemindersMapper(dmpSetting, this)
        ).flatMapCompletable { dmpHeadId ->
            addOrUpdateSessionsToDb(dmpHeadId, dmpSetting)
        }
    }

    fun emptyDb(): Completable {
        // Deferring means the session-version clear is built and run only after the first clear
        // completes; if the first one fails, session versions are left untouched.
        return dao.emptyDb().andThen(Completable.defer { dao.emptySessionVersionDb() })
    }

    fun storeLastSetupAlarm(userId: String, dmpId: String, time: Long): Completable {
        return dao.setLastSetupAlarm(userId, dmpId, time)
    }

    private fun getAllDmpReminders(userId: String) = dao.getAllReminders(userId)


    fun getAllRemindersLive(userId: String): LiveData<List<DmpHeadWithReminder>>{
        return dao.getAllRemindersLive(userId)
    }

    fun getDmpWithSessionAndProfileInfo(userId: String) = dao.getDmpWithSessionAndProfileInfo(userId)

    fun getDmpWithSessionAndProfileInfo(userId: String, dmpId: String) = dao.getDmpWithSessionAndProfileInfo(userId, dmpId)

    fun getDmpWithSessionAndProfileInfoLive(userId: String): LiveData<List<DmpHeadWithSessionAndProfileInfo>> {
        return dao.getDmpWithSessionAndProfileInfoLive(userId)
    }

    /**
     * Runs the suspend detail block inside runBlocking so it can be exposed as an Rx Single; every
     * subscription starts a new thread that stays blocked until the block returns.
     */
    fun getDmpDetail(userId: String, dmpId: String): Single<DmpConfig> {
        return Single.fromCallable {
            runBlocking {
                GetDmpDetailConfigBlock(this@DmpUserRepository, userId, dmpId)()
            }
        }.subscribeOn(Schedulers.newThread())
    }

    fun getAllDmp(userId: String): Single<List<DmpHeadWithSessionInfo>> {
        return dao.getDmpWithSessionInfo(userId)
    }

    //region REMINDER QUERIES

    fun getScheduleNext(userId: String): Single<ArrayList<LocalReminderExtendRecord>> {
        // Turns the user's reminder rows into the list built by ScheduleNextMapper; an error from
        // the DAO query passes through unchanged.
        return getAllDmpReminders(userId)
                .map(ScheduleNextMapper)
    }

    //endregion

    fun isExistsDmpLive(userId: String?): LiveData<Boolean> {
        return dao.isExistsDmpLive(userId)
    }

    fun removeOldDmps(userId: String?, keepIds: List<String>, keepKeys: List<String>): Completable {
        // Runs the DAO removal with keepIds first; the deferred download-record removal with
        // keepKeys starts only once that succeeds.
        return dao.removeOldDmps(userId, keepIds)
                .andThen(Completable.defer {
                    downloadRecordRepo.removeDownloadRecords(userId, keepKeys)
                })
    }

    fun getAllCachedOfDmp(
            patientId: String,
            dmpId: String,
            sid: String
    ): Single<List<CachedDmpSubmitted>> {
        return cacheDmpService.getAllCachedOfDmp(patientId, dmpId, sid)
    }

    /**
     * Upserts one setting. The head is looked up by patient id, DMP id and template version, and
     * getHead returns a list. An empty list sends the setting down the full storeRecord path.
     * Otherwise only the first match's id is used, even if several exist, and the head rebuilt
     * from the setting takes over that id.
     */
    fun storeOrUpdate(dmpSetting: DmpSetting): Completable {
        Timber.tag("LDEV").i("storeOrUpdate " + dmpSetting.dmpTemplate?.key)
        return dao.getHead(dmpSetting.patientId, dmpSetting.dmpId, dmpSetting.dmpTemplateVersion())
                .flatMapCompletable { dmpHead ->
                    val headId = if (dmpHead.isEmpty()) {
                        //no head found --> this dmp needs store new
                        return@flatMapCompletable storeRecord(dmpSetting)
                    }else {
                        dmpHead.first().id
                    }
                    Timber.tag("LDEV").i("Update headId=$headId  ${dmpSetting.dmpTemplate?.key}")
                    //we need to update
                    return@flatMapCompletable DmpAdapter.headFromDmpSetting(dmpSetting).let { record ->
                        record.id = headId
                        // toSingleDefault turns the update into a Single carrying headId, so the
                        // profile, reminder and session mappers downstream all receive the
                        // existing id.
                        dao.updateHead(record).toSingleDefault(headId)
                    }.flatMap(
                        StoreOrUpdateProfilesMapper(dmpSetting, headId, this@DmpUserRepository)
                    ).flatMap(
                        StoreOrUpdateRemindersMapper(
                            dmpSetting,
                            headId,
                            this@DmpUserRepository
                        )
                    ).flatMapCompletable(StoreOrUpdateSessionsMapper(headId, this@DmpUserRepository, dmpSetting))
                }

    }

    internal fun addProfilesToDb(headId: Long, profiles: List<DmpProfileRecord>): Completable {
        // Each profile is looked up by head id and profileId, and ProfileUpsertFunction decides
        // between insert and update. flatMapCompletable subscribes to these in parallel, so no
        // write order is guaranteed. An empty list completes at once and still reaches
        // clearProfiles.
        return Observable.fromIterable(profiles)
            .flatMapCompletable { newProfile ->
                dao.getDmpProfile(headId, newProfile.profileId)
                    .flatMapCompletable(ProfileUpsertFunction(this@DmpUserRepository, newProfile))

            }.andThen(Completable.defer { //addOrUpdate successful
                // Runs only after every upsert has succeeded and gets the profileIds of the new
                // list; if any upsert fails, the clear is skipped.
                dao.clearProfiles(headId, profiles.map { it.profileId })
            })
    }

    internal fun addRemindersToDb(headId: Long, reminders: List<DmpReminderRecord>): Completable {
        // Follows the same pattern as the profiles, except that reminders are matched on head id,
        // remoteReminderId and dmpId.
        return Observable.fromIterable(reminders)
                .flatMapCompletable { newReminder ->
                    dao.getDmpReminder(headId, newReminder.remoteReminderId, newReminder.dmpId)
                        .flatMapCompletable(ReminderUpsertFunction(this@DmpUserRepository, newReminder))
                }.andThen(Completable.defer {
                    // mapNotNull drops reminders with no remoteReminderId, so their ids are never
                    // passed to the clear.
                    dao.clearReminders(headId, reminders.mapNotNull { r -> r.remoteReminderId })
                })
    }

    internal fun insertOrUpdateSession(session: DmpSessionRecord, isInsert: Boolean): Single<Long> {
        // An insert returns the id that the DAO yields. An update emits the session record itself
        // after completing, and InsertOrUpdateSessionMapper maps that record to the Long.
        return if (isInsert) {
            //create new session
            dao.add(session)
        } else {
            dao.updateSession(session).toSingleDefault(session).map(InsertOrUpdateSessionMapper)
        }
    }

    internal fun addOrUpdateSessionsToDb(
        headId: Long,
        dmpSetting: DmpSetting
    ): Completable {
        // Each element is a pair; only its second part, the DmpSessionRecord whose sid is the
        // lookup key, is used here.
        val sessions = DmpAdapter.sessionsFromDmpSetting(dmpSetting, headId)
        return Observable.fromIterable(sessions)
                .flatMapCompletable { sessionPair ->
                    dao.getDmpSession(headId, sessionPair.second.sid)
                        .flatMapCompletable(SessionUpsertFunction(sessionPair.second, this@DmpUserRepository))
                }.andThen(Completable.defer {
                    // Receives the sids of the current setting once every session upsert has
                    // succeeded.
                    dao.clearSessions(headId, sessions.map { it.second.sid })
                })

    }

    private fun getDmpDownloadableProfileIds(dmpKey: String): List<String> {
        return cacheDmpService.getCurrentDmpDownloadableProfileOf(dmpKey)
                .map { it.profileId }
    }

    /**
     * Failures are turned into Result.failure, so this Single itself succeeds and callers must
     * inspect the Result.
     */
    fun getSessionVersion(sId: String, pId: String): Single<Result<DmpSessionVersionRecord>> {
        return dao.getSessionVersion(sId, pId)
            .map(SessionVersionMapper).onErrorReturn {
                Result.failure(it)
            }
    }

    fun getSessionVersionOfDmp(
        dmpKey: String,
        pId: String
    ): Single<List<DmpSessionVersionRecord>> {
        return dao.getSessionVersionOfDmp(dmpKey, pId)
    }

    fun getAllSessionVersionsLive(): LiveData<List<DmpSessionVersionRecord>> {
        return dao.getAllSessionVersionsLive()
    }

    /**
     * Reads the user's download heads once, then checks every DMP of the user against that same
     * list. The per-DMP results are collected and summed by DmpDownloadInfoSummer. A DMP that
     * errors, for example one with no downloadable profiles, fails the whole Single, because
     * nothing at this level catches it.
     */
    fun getDownloadStatus(userId: String): Single<DmpDownloadInfo> {
        return downloadRecordRepo.getDmpDownloadHeadByUser(userId)
            .flatMap { dls ->
                return@flatMap getDmpWithSessionAndProfileInfo(userId)
                    .flatMapObservable(DmpHeadsToObservable)
                    .flatMapSingle(
                        DmpDownloadStatusMapper(
                            this@DmpUserRepository,
                            dls
                        )
                    )
                    .toList()
                    .map(DmpDownloadInfoSummer)
            }
    }

    internal fun getDownloadStatusOfDmp(
        dls: List<DownloadRecordHead>,
        dmp: DmpHeadWithSessionAndProfileInfo
    ): Single<DmpDownloadInfo> {
        val dmpKey = dmp.head.dmpKey
        val downloadableProfileIds = getDmpDownloadableProfileIds(dmpKey)
        // With no downloadable profiles there is nothing to sum, so this returns an error instead
        // of a zero result.
        if (downloadableProfileIds.isEmpty()){
            return Single.error(Exception("Profile list of $dmpKey is empty"))
        }
        return Observable.fromIterable(downloadableProfileIds)
                .flatMapSingle { pid ->
                    getDownloadStatusOfDmpViaProfile(
                        pid,
                        dls,
                        dmpKey,
                        dmp.sessions
                    )
                        .onErrorReturn {
                            // A failing profile falls back to zero counts here, so one bad profile
                            // does not fail its DMP's summary.
                            DmpProfileDownloadInfo(pid, 0, 0)
                        }
                }
            .toList()
            .map(DmpProfileDownloadInfoSummer)
    }

    fun getDownloadStatusOfDmpViaProfile(
        profileId: String,
        dls: List<DownloadRecordHead>,
        dmpKey: String,
        sessions: List<DmpSessionRecord>
    ) : Single<DmpProfileDownloadInfo> {
        // Errors from the query or the mapper end up here. EmptyResultSetException gives
        // (profileId, 1, 0). Any other error is rethrown, and the onErrorReturn in
        // getDownloadStatusOfDmp then turns it into (pid, 0, 0). So a profile with no
        // session-version rows gets 1, 0, while a DAO failure gets 0, 0.
        return getSessionVersionOfDmp(dmpKey, profileId)
            .map(DownloadStatusOfDmpViaProfileMapper(dls, sessions, profileId, dmpKey))
            .onErrorReturn {
                when(it){
                    is EmptyResultSetException -> {
                        DLog.ic(
                            TAG,
                            "No Session version info for $dmpKey",
                            it
                        )
                        DmpProfileDownloadInfo(profileId, 1, 0)
                    }
                    else -> throw it
                }
            }
    }

    //region ASYNC SUSPEND

    internal suspend fun storeDmpSettingAsync(dmpSetting: DmpSetting) {
        DLog.ic(TAG, "store dmp ${dmpSetting.key} --> start...")
        // Suspend version of storeRecord. The head is inserted first because every child record is
        // built with dmpHeadId. Profiles, reminders and sessions are then stored one after
        // another, and no clear of stale rows follows.
        val headRecord  = DmpAdapter.headFromDmpSetting(dmpSetting)
        val dmpHeadId = withContext(Dispatchers.IO){
            dao.insertAsync(headRecord)
        }

        val profiles = DmpAdapter.profileFromDmpSetting(dmpSetting, dmpHeadId)
        withContext(Dispatchers.IO){
            storeDmpProfilesAsync(profiles)
        }

        val reminders = DmpAdapter.remindersFromDmpSetting(dmpSetting, dmpHeadId)
        withContext(Dispatchers.IO){
            storeDmpRemindersAsync(reminders)
        }

        val sessions = DmpAdapter.sessionsFromDmpSetting(dmpSetting, dmpHeadId)
        withContext(Dispatchers.IO){
            storeDmpSessionsAsync(sessions)
        }
        DLog.ic(TAG, "store dmp ${dmpSetting.key} --> completed")
    }

    suspend fun clearUserDmpDataAsync(){
        DLog.ic(TAG, "clearUserDmpDataAsync()")
        // Deletes download records, session versions, sessions, reminders and profiles before
        // heads, so child rows are removed before the head rows they point to. An exception stops
        // the rest of the sequence and propagates.
        withContext(Dispatchers.IO) {
            downloadRecordRepo.deleteAllAsync()
            dao.clearSessionVersionsAsync()
            dao.clearSessionAsync()
            dao.clearRemindersAsync()
            dao.clearProfilesAsync()
            dao.clearHeadsAsync()
        }
    }

    suspend fun getDmpSettingsAsync(userId: String, version: String, force: Boolean) : List<DmpSetting> {
        DLog.ic(TAG, "get dmp settings userId: $userId version: $version force: $force")
        // force skips the local file completely; a remote failure here is not caught.
        if (force){
            return getCloudDmpSettings(userId, version)
        }
        return try {
            val settings = getLocalDmpSettings(userId, version)
            DLog.ic(TAG, "found ${settings?.size} local dmp settings for version: $version")
            // A null result means the cached config version differs from the requested one, so the
            // remote copy is used instead.
            settings ?: getCloudDmpSettings(userId, version)
        }catch (e: Exception){
            // Any error while reading the local settings leads to one remote fetch; if that fails
            // too, the exception propagates.
            DLog.ic(TAG, "Get DMP settings failed --> retry fetching from remote")
            getCloudDmpSettings(userId, version)
        }
    }

    private suspend fun isLocalVersionAvailable(version: String) : Boolean {
        // Compares the single cached config version with the requested one; the service call takes
        // no user id.
        return cacheDmpService.getLocalDmpConfigVersionAsync() == version
    }

    private suspend fun getCloudDmpSettings(userId: String, version: String): List<DmpSetting> {
        DLog.ic(TAG, "get cloud dmp settings userId: $userId version: $version")
        val rawFetch = withContext(Dispatchers.IO) {
            println("${Thread.currentThread().name} : --> fetch raw dmp settings")
            userDmpService.getRawDmpSettingsAsync()
        }

        //store to file first
        val settingsStr = rawFetch.string() //raw body can only be consumed once, keep the string for storing
        // Parsing happens before anything is stored, so a parse error returns before the file
        // write and the version cache run.
        val settings = DmpSetting.fromJsonList(settingsStr)

        // coroutineScope returns only after every child coroutine that the block launches in it
        // has finished, so the version is cached only after that work completes.
        coroutineScope {
            GetCloudDmpSettingsBlock(this@DmpUserRepository, userId, version, settingsStr, settings)(this)
        }

        // Recording the version here makes isLocalVersionAvailable match on the next non-forced
        // call with the same version.
        cacheDmpService.cacheCurrentDmpSettingsVersion(version)

        return settings
    }

    internal suspend fun storeDmpSettingsToFile(
        rawDmpSettings: String,
        userId: String,
        version: String
    ) {
        return withContext(Dispatchers.IO) {
            //writing config to file
            val file = DmpAdvanceHelpers.getDmpSettingRawFile(context, userId, version)
            // Removes whatever sits at the path, file or directory, before the new content is
            // written.
            file.deleteRecursively()
            FileUtils.writeStringToFile(
                file,
                rawDmpSettings
            )
        }
    }

    internal suspend fun getLocalDmpSettings(userId: String, version: String): List<DmpSetting>? {
        DLog.ic(TAG, "get local dmp settings for userId: $userId version=$version")
        return withContext(Dispatchers.IO) {
            // The version check comes before any file access; on a mismatch null is returned and
            // the file is not opened.
            if (!isLocalVersionAvailable(version)) return@withContext null
            DmpSetting.fromFile(
                DmpAdvanceHelpers.getDmpSettingRawFile(
                    context,
                    userId,
                    version
                )
            )
        }
    }

    //endregion
}
