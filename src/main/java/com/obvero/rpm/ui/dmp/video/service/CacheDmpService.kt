/*
 * Keeps a user's DMP progress and media-profile choices in shared preferences, and records DMP
 * submissions through two DAOs. Preference keys for the in-progress snapshot, last-submitted time
 * and session status start with the user id, while profile keys use only the dmpKey. The snapshot
 * is written as a string and read back with Gson, and it is dropped once it is more than a day
 * old. Each submission is written first as a history row and then as a PENDING payload row. Status
 * updates are applied to the history row before the payload row.
 */
package com.obvero.rpm.ui.dmp.video.service

import com.obvero.core.data.local.db.converter.DmpMediaProfileConverter
import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO
import com.obvero.core.data.local.db.entity.CachedDmpPayload
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.DateTimeHelper
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsSubmissionRequest
import com.obvero.jssurvey.model.response.SessionStatus
import com.obvero.rpm.helper.UserAuth
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: every value lives in the injected preferences store or DAOs.
 */
class CacheDmpService @Inject constructor(
    private val userAuth: UserAuth,
    private val prefs: SharedPrefs,
    private val cachedDmpPayloadDAO: CachedDmpPayloadDAO,
    private val cachedDmpSubmittedDAO: CachedDmpSubmittedDAO
) {
    /**
     * These are key fragments, not full keys; for example, user "u1" and dmpKey "k" give the
     * last-submitted key "u1_last_submitted_timek".
     */
    companion object {
        const val TAG = "CacheDmp"
        const val CACHE_DMP_DATA = "_cached_dmp_data"
        const val CACHE_LAST_SUBMITTED_TIME = "_last_submitted_time"
        const val CACHE_DMP_SESSION_STATUS = "_cached_dmp_session_status_"
        const val CACHE_PROFILE_DMP = "_cached_profile_dmp_of"
        const val CACHE_DOWNLOADABLE_PROFILE_DMP = "_cached_downloadable_profile_dmp_of"
    }

    /**
     * With no signed-in user the prefix is empty, so every signed-out caller reads and writes the
     * same preference slots.
     */
    fun getUserId() = userAuth.userId() ?: ""

    private fun getCacheDmpDataKey(): String {
        return getUserId() + CACHE_DMP_DATA
    }

    private fun cacheLastSubmittedTimeKey(dmpKey: String): String {
        return getUserId() + CACHE_LAST_SUBMITTED_TIME + dmpKey
    }

    private fun cacheDmpSessionStatusKey(dmpKey: String): String {
        return getUserId() + CACHE_DMP_SESSION_STATUS + dmpKey
    }

    /**
     * A stored value of 0 means no submission was recorded. Otherwise the stored instant and the
     * current instant are both turned into calendars in the default locale, and DateTimeHelper
     * decides whether they fall on the same date.
     */
    fun todaySubmitted(dmpKey: String): Boolean {
        val submittedTime = prefs.getLong(cacheLastSubmittedTimeKey(dmpKey), 0L)

        if (submittedTime == 0L)
            return false

        val now = System.currentTimeMillis()

        val submittedTimeCalendar = DateTimeHelper.convertToCalendar(submittedTime, Locale.getDefault())
        val nowCalendar = DateTimeHelper.convertToCalendar(now, Locale.getDefault())

        return DateTimeHelper.isSameDate(submittedTimeCalendar, nowCalendar)
    }

    /**
     * Written here and read by todaySubmitted under the same per-user, per-dmpKey key.
     */
    fun storeLastSubmitted(dmpKey: String) {
        val time = System.currentTimeMillis()
        prefs.put(cacheLastSubmittedTimeKey(dmpKey), time)
    }

    /**
     * An existing snapshot keeps its original cachedTime, so saving again does not push back its
     * one-day expiry. If the old snapshot has already expired, checkCachedDmp clears it and the
     * current time is used instead. A null dmp throws at the !! below.
     */
    fun cachedUserDmpData(
        dmp: DmpConfig?,
        currentSession: JsQuestionnaire?, currentQuestion: JsQuestion?, currentSessionName: String?)
    {
        val now = System.currentTimeMillis()
        val checkCache = checkCachedDmp()

        val cachedTime = checkCache?.cachedTime ?: now

        val cachedUserDmpData = CachedUserDmpData(
            cachedTime = cachedTime,
            dmp = dmp!!, sId = currentSession?.sid,
            currentQuestion = currentQuestion?.id, currentSessionName = currentSessionName)

        prefs.put(getCacheDmpDataKey(), cachedUserDmpData.toString())
    }

    /**
     * Returns null when nothing is stored or the snapshot has expired. For example, data cached at
     * time T and read at T + 86,400,001 ms is removed and null is returned.
     */
    fun checkCachedDmp(): CachedUserDmpData? {
        val dataStr = prefs.getString(getCacheDmpDataKey(), null)

        dataStr ?: return null

        val data = Gson().fromJson(dataStr, CachedUserDmpData::class.java)

        // Cached data expires after one day
        if (data != null && System.currentTimeMillis() - data.cachedTime > 86400000L) {
            clearCachedDmp()
            return null
        }

        return data
    }

    fun clearCachedDmp() {
        prefs.remove(getCacheDmpDataKey())
    }

    /**
     * Stored per dmpKey; checkNextSession reads it back to decide where to resume.
     */
    fun cacheCurrentSession(key: String, sessionInfo: SessionStatus) {
        prefs.put(cacheDmpSessionStatusKey(key), sessionInfo.toString())
    }

    fun checkCurrentSessionStatus(key: String): SessionStatus? {
        val dataStr = prefs.getString(cacheDmpSessionStatusKey(key), null)

        dataStr ?: return null

        return Gson().fromJson(dataStr, SessionStatus::class.java)
    }

    /**
     * With no stored status, the first session in list order is returned. Otherwise this returns
     * the session whose sid equals the stored nextSid, or null when none match or the list is
     * empty.
     */
    fun checkNextSession(dmp: DmpHeadWithSessionAndProfileInfo): DmpSessionRecord? {
        val sessions = dmp.sessions

        val currentSession = checkCurrentSessionStatus(dmp.head.dmpKey)

        currentSession ?: return sessions.firstOrNull()

        return sessions.firstOrNull { it.sid == currentSession.nextSid }
    }

    /**
     * The history row is written before the payload row, and only if it succeeds. The emitted Long
     * comes from the payload insert, not the history insert.
     */
    fun storeSendingDmp(payload: JsSubmissionRequest): Single<Long> {
        return cachedDmpSubmittedDAO
            .add(CachedDmpSubmitted(payload))
            .subscribeOn(Schedulers.io())
            .flatMap { cachedDmpPayloadDAO.add(CachedDmpPayload(payload, SyncStatus.PENDING)) }
    }

    /**
     * If the log has no payload, the history update is skipped. Errors from the lookup, from the
     * !! checks or from the history update are swallowed by onErrorResumeNext, so the payload
     * row's status is still updated.
     */
    fun updateStatusDmpPayloadCached(cachedId: Long, status: SyncStatus): Completable {
        return cachedDmpPayloadDAO
            .getLog(cachedId)
            .subscribeOn(Schedulers.io())
            .flatMap { logData ->

                val payload = logData.payload ?: return@flatMap Single.just(cachedId)

                cachedDmpSubmittedDAO.updateStatus(
                    payload.patientId!!, payload.dmpId, payload.sid!!, status.code
                ).toSingleDefault(cachedId)
            }
            .onErrorResumeNext { Single.just(cachedId) }
            .flatMapCompletable { cachedDmpPayloadDAO.updateStatus(cachedId, status.code) }
    }

    /**
     * Thin delegations follow; each one subscribes on the io scheduler.
     */
    fun getUnSyncedPayloads(): Single<List<CachedDmpPayload>> {
        return cachedDmpPayloadDAO.getUnSyncedPayloads().subscribeOn(Schedulers.io())
    }

    fun getAllUnSyncedPayloads(): Single<List<CachedDmpPayload>> {
        return cachedDmpPayloadDAO.getAllUnSyncedPayloads().subscribeOn(Schedulers.io())
    }

    fun getSyncedFailedByApi(): Single<List<CachedDmpPayload>> {
        return cachedDmpPayloadDAO.getSyncedFailedByApi().subscribeOn(Schedulers.io())
    }

    /**
     * The cutoff is the same clock time dayGap days earlier; Calendar handles month and year
     * rollover.
     */
    fun getAllHistoryDmpSubmittedInGapTime(dayGap: Int = 7): Single<List<CachedDmpSubmitted>> {
        val now = Calendar.getInstance()
        now.add(Calendar.DAY_OF_MONTH, -dayGap)

        val datePass = now.timeInMillis

        return cachedDmpSubmittedDAO.getAllHistoryDmpSubmittedInGapTime(getUserId(), datePass).subscribeOn(Schedulers.io())
    }

    fun clearData(keepDmpIds: List<String>): Completable {
        return cachedDmpSubmittedDAO.clearData(keepDmpIds).subscribeOn(Schedulers.io())
    }

    /**
     * The matched record's time is emitted, and any error becomes 0L, so callers can treat 0 as
     * meaning no such record.
     */
    fun isExistedHistoryDmpSubmittedInThePass(dayGap: Int = 7): Single<Long> {
        val now = Calendar.getInstance()
        now.add(Calendar.DAY_OF_MONTH, -dayGap)

        val datePass = now.timeInMillis

        return cachedDmpSubmittedDAO.isExistedHistoryDmpSubmittedInThePass(getUserId(), datePass)
            .subscribeOn(Schedulers.io())
            .map { it.time }
            .onErrorReturn { 0L }
    }

    fun getAllCachedOfDmp(patientId: String, dmpId: String, sid: String): Single<List<CachedDmpSubmitted>> {
        return cachedDmpSubmittedDAO.getAllCachedOfDmp(patientId, dmpId, sid).subscribeOn(Schedulers.io())
    }

    /**
     * The key is not prefixed by the user id, so the chosen profile is shared by everyone using
     * the device.
     */
    fun getCurrentDmpProfileOf(dmpKey: String): DmpMediaProfile? {
        val dataStr = prefs.getString(CACHE_PROFILE_DMP + dmpKey, null)

        return DmpMediaProfileConverter.toDmpMediaProfile(dataStr)
    }

    /**
     * Gives back the instance from the supplied list whose profileId matches the cached one. The
     * result is null when nothing is cached, when the list is null, or when the cached id is no
     * longer in the list.
     */
    fun getCurrentDmpProfileOfWithFallback(dmpKey: String, profiles: List<DmpMediaProfile>?): DmpMediaProfile? {
        val profileOf = getCurrentDmpProfileOf(dmpKey) ?: return null

        return profiles?.firstOrNull { it.profileId == profileOf.profileId }
    }

    fun cacheDmpProfileOf(dmpKey: String, profile: DmpMediaProfile) {
        prefs.put(CACHE_PROFILE_DMP + dmpKey, DmpMediaProfileConverter.fromDmpMediaProfile(profile))
    }

    /**
     * When no list is stored but a single profile is, that profile is saved as a one-item list, so
     * later calls find the list directly. A new mutable list is returned on each call.
     */
    fun getCurrentDmpDownloadableProfileOf(dmpKey: String): MutableList<DmpMediaProfile> {
        val list = mutableListOf<DmpMediaProfile>()

        val dataStr = prefs.getString(CACHE_DOWNLOADABLE_PROFILE_DMP + dmpKey, null)

        val listProfile = DmpMediaProfileConverter.toListDmpMediaProfile(dataStr)

        if (listProfile == null) {
            val cacheCurrent = getCurrentDmpProfileOf(dmpKey)

            cacheCurrent?.let {
                list.add(it)
                cacheDmpDownloadableProfileOf(dmpKey, list)
            }
        } else {
            list.addAll(listProfile)
        }

        return list
    }

    fun getCurrentDmpProfileOfWithDefault(dmpKey: String, profiles: List<DmpMediaProfile>?): DmpMediaProfile {

        //Scenario
        //1. If has cache?
        //-> return
        //2. If not cache
        //-> retrieve from list
        //2a. If A default exists
        //-> return
        //2b. If A default not exists
        //-> return any else
        //2c. If has no profile
        //-> exception

        val cache = getCurrentDmpProfileOf(dmpKey)

        cache?.let {
            return it
        }

        // When several profiles are marked default, list order decides which one wins.
        val default = profiles?.firstOrNull { it.isDefault }

        default?.let {
            return it
        }

        val anyElse = profiles?.firstOrNull()

        anyElse?.let {
            return it
        }

        throw IllegalStateException("no valid profiles")
    }

    /**
     * An empty cache is filled with the default profile, or else the first one, and that one-item
     * list is saved for later calls. An empty list is returned only when no profiles were supplied
     * at all.
     */
    fun getCurrentDmpDownloadableProfileOfWithDefault(dmpKey: String, profiles: List<DmpMediaProfile>?): List<DmpMediaProfile> {
        val cachedProfiles = getCurrentDmpDownloadableProfileOf(dmpKey)

        if (cachedProfiles.isEmpty()) {
            val default = profiles?.firstOrNull { it.isDefault }
                ?: profiles?.firstOrNull()

            default?.let {
                val defaultList = listOf(it)
                cacheDmpDownloadableProfileOf(dmpKey, defaultList)
                return defaultList
            }

            return emptyList()
        }

        return cachedProfiles
    }

    fun cacheDmpDownloadableProfileOf(dmpKey: String, profiles: List<DmpMediaProfile>) {
        prefs.put(CACHE_DOWNLOADABLE_PROFILE_DMP + dmpKey, DmpMediaProfileConverter.fromListDmpMediaProfile(profiles))
    }

    /**
     * Counts whole days since the latest history date, plus one. For example, a gap of 36 hours
     * converts to 1 day, because DAYS.convert truncates, and the result is 2; a gap of under a day
     * gives 1. Any error also gives 1.
     */
    fun getGapNearDayHistory(): Single<Int> {
        return cachedDmpSubmittedDAO.getNearDateHistory(userAuth.userId())
            .map { lastDate ->
                val diffInMillis = System.currentTimeMillis() - lastDate
                val diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
                diffInDays.toInt() + 1
            }
            .onErrorReturn { 1 }
    }

    /**
     * Reads the stored config version on the IO dispatcher, falling back to "1.0.0" when nothing
     * is stored. cacheCurrentDmpSettingsVersion writes the same key.
     */
    suspend fun getLocalDmpConfigVersionAsync(): String = withContext(Dispatchers.IO) { prefs.getString("_current_config_new_version", "1.0.0") ?: "1.0.0" }

    suspend fun cacheCurrentDmpSettingsVersion(version: String): Unit = withContext(Dispatchers.IO) { prefs.put("_current_config_new_version", version) }
}
