/*
 * Coordinates care plan submissions between a local cache, a room DAO and a remote endpoint, all
 * as RxJava streams that mostly run on the io scheduler. A submission is first stored in the
 * cache, then published, and its cached row is marked SYNCED, API_ERROR or NO_NETWORK so the three
 * sync methods can resend it later. A successful publish refreshes the cached current sessions
 * from the server. Session versions are fetched per downloadable profile and written back through
 * the DAO, and a session chain can be ordered for downloading.
 */
package com.obvero.rpm.data.repository

import android.content.Context

import com.obvero.core.data.api.request.MeasureParam
import com.obvero.core.data.api.request.NearHealthDataRequest
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.local.db.dao.DmpUserRecordDAO
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.DLog
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsSubmissionRequest
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.vpncontrol.PotsService

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

/**
 * Injected with the application context so connectivity checks do not hold an activity; the cache
 * service is shared by the submit, sync and session methods.
 */
class RemoteDmpRepository @Inject constructor(
    @param:ApplicationContext val context: Context,
    private val userAuth: UserAuth,
    private val service: RemoteDmpAdvanceEndpoint,
    private val cacheDmpService: CacheDmpService,
    private val dao: DmpUserRecordDAO,
) {

    companion object {
        /**
         * Log tag used by every DLog call in this class.
         */
        const val TAG = "RemoteDmp"
    }

    /**
     * Both settings calls pass straight through to the endpoint and add no scheduler.
     */
    fun getRawDmpSetting() = service.getRawDmpSetting()
    fun dmpSettingVersion(version: String) =
        service.dmpSettingVersion(version)


    //When publish one session completed
    private fun publishDmpPayload(payload: JsSubmissionRequest): Single<Boolean> {

        DLog.i(TAG, "publishDmpPayload START request=$payload")

        // Sending is refused when there is no connection, or when the VPN is running without PPP
        // connected; a running VPN with PPP connected goes ahead even if hasConnection is false.
        if (!CoreDeviceHelper.hasConnection(context) || PotsService.isVPNRunning()) {
            if (!(PotsService.isVPNRunning() && PotsService.isPppConnected())) {
                DLog.ec(TAG, "publishDmpPayload ERROR by no-network, request=$payload")
                return Single.error(NoInternetConnection())
            }
        }

        // Stamped on every attempt, so a resend carries the time of that resend, not of the first
        // try.
        payload.submissionTime = System.currentTimeMillis()

        // An HTTP failure is not an Rx error here: it maps to false after logging the error body;
        // only transport errors reach the subscriber as errors.
        return service.submitDmpDataV3(payload, userAuth.clinicId())
            .subscribeOn(Schedulers.io())
            .map {
                if (!it.isSuccessful) {
                    val apiMsg = it.errorBody()?.string()
                    DLog.ec(TAG, "publishDmpPayload ERROR - request=$payload, API MSG = $apiMsg")
                } else {
                    DLog.i(TAG, "publishDmpPayload success")
                }
                it.isSuccessful
            }.flatMap {
                if (it) {
                    // A failed session refresh is swallowed, so a successful submission still
                    // reports true.
                    getPatientDmpCurrentSessions()
                        .onErrorComplete()
                        .toSingleDefault(true)
                } else {
                    Single.just(false)
                }
            }
    }

    private fun storeSendingDmp(payload: JsSubmissionRequest) =
        cacheDmpService.storeSendingDmp(payload)

    fun storeAndSubmitDmp(
        payload: JsSubmissionRequest,
        nextSession: JsQuestionnaire?
    ): Single<Boolean> =
        DLog.ic(
            TAG,
            "storeAndSubmitDmp START - ${payload.key} - ${payload.sid} - ${nextSession?.nextSid}"
        ).let {
            // The payload is stored before anything else, and the emitted value is the cache id
            // that later status updates use.
            storeSendingDmp(payload).subscribeOn(Schedulers.io())
                .flatMap {
                    //Update local session status
                    cacheDmpService.checkCurrentSessionStatus(payload.key)?.let { curSession ->
                        curSession.sid = nextSession?.sid
                        // With a null nextSession both sid and nextSid of the cached current
                        // session become null.
                        curSession.nextSid = nextSession?.nextSid
                        cacheDmpService.cacheCurrentSession(payload.key, curSession)
                    }

                    // While the VPN runs nothing is sent; the row is marked NO_NETWORK and the
                    // result is false.
                    if (PotsService.isVPNRunning()) {
                        updateStatusDmpPayloadCached(it, SyncStatus.NO_NETWORK)
                            .toSingleDefault(false)
                    } else {
                        // Example: a 500 response gives published=false, the row becomes API_ERROR
                        // and false is emitted.
                        publishDmpPayload(payload).flatMap { published ->
                            updateStatusDmpPayloadCached(
                                it,
                                if (published) SyncStatus.SYNCED else SyncStatus.API_ERROR
                            )
                                .toSingleDefault(
                                    published
                                )
                        }
                            .onErrorResumeNext { error ->
                                if (error is NoInternetConnection) {
                                    // Only NoInternetConnection is turned into a NO_NETWORK row;
                                    // any other error is passed on and leaves the stored status
                                    // unchanged.
                                    updateStatusDmpPayloadCached(it, SyncStatus.NO_NETWORK)
                                        .toSingleDefault(false)
                                } else {
                                    Single.error(error)
                                }
                            }
                    }
                }
        }

    /**
     * Runs on the io scheduler so callers on the main thread can chain it directly.
     */
    private fun updateStatusDmpPayloadCached(cachedId: Long, status: SyncStatus): Completable =
        cacheDmpService.updateStatusDmpPayloadCached(cachedId, status)
            .subscribeOn(Schedulers.io())

    /*
    * Check unsynced payloads, resend published failed or no-network sessions
    * */
    fun syncUnSyncedPayloads(): Completable {

        //If user does not log in yet, ignore
        if (!(userAuth.isUserInfoReady())) return Completable.complete()

        // Items are published concurrently; the first error from any item ends the whole pass, and
        // onErrorComplete turns that into a normal completion.
        return cacheDmpService.getUnSyncedPayloads().subscribeOn(Schedulers.io())
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .flatMapCompletable {
                // A cached row with no payload has nothing to send and is marked SYNCED so it is
                // not picked up again.
                it.payload?.run {
                    publishDmpPayload(this)
                        .flatMapCompletable { published ->
                            updateStatusDmpPayloadCached(
                                it.id,
                                if (published) SyncStatus.SYNCED else SyncStatus.API_ERROR
                            )
                        }
                }
                    ?: updateStatusDmpPayloadCached(it.id, SyncStatus.SYNCED)
            }.onErrorComplete()
    }

    /*
    * Resend all cached payloads that are not synced yet
    * */
    fun syncRiskPayloads(): Completable {

        //If user does not log in yet, ignore
        if (!(userAuth.isUserInfoReady())) return Completable.complete()

        // Same flow as syncUnSyncedPayloads but reads getAllUnSyncedPayloads, so the set of rows
        // may differ.
        return cacheDmpService.getAllUnSyncedPayloads().subscribeOn(Schedulers.io())
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .flatMapCompletable {
                it.payload?.run {
                    publishDmpPayload(this)
                        .flatMapCompletable { published ->
                            updateStatusDmpPayloadCached(
                                it.id,
                                if (published) SyncStatus.SYNCED else SyncStatus.API_ERROR
                            )
                        }
                }
                    ?: updateStatusDmpPayloadCached(it.id, SyncStatus.SYNCED)
            }.onErrorComplete()
    }

    /**
     * Resend payloads of the given session whose publishing failed at the API
     */
    fun forceSyncUnSyncedPayloads(sid: String): Completable {

        //If user does not log in yet, ignore
        if (!(userAuth.isUserInfoReady())) return Completable.complete()

        // Only rows whose payload sid equals the given sid are resent; rows with a null payload
        // fail the filter.
        return cacheDmpService.getSyncedFailedByApi().subscribeOn(Schedulers.io())
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .filter {
                it.payload?.sid == sid
            }
            .flatMapCompletable {
                it.payload?.run {
                    publishDmpPayload(this)
                        .flatMapCompletable { published ->
                            updateStatusDmpPayloadCached(
                                it.id,
                                if (published) SyncStatus.SYNCED else SyncStatus.API_ERROR
                            )
                        }
                }
                    ?: updateStatusDmpPayloadCached(it.id, SyncStatus.SYNCED)
            }.onErrorComplete()
    }

    fun fetchNearHealthDataRemote(): Single<ArrayList<NearHealthData>> {
        val now = System.currentTimeMillis()
        // The window runs from one hour before now to ten seconds after; for now=1,000,000,000 it
        // is 996,400,000 to 1,000,010,000.
        val fromTime = now - 3600 * 1000
        val toTime = now + 10 * 1000

        val times = arrayListOf(fromTime, toTime)
        val requestBody = NearHealthDataRequest(
            measuredParam = MeasureParam(
                times
            )
        )

        // Both requests run in parallel, and the combiner runs only once both have answered.
        return Single.zip(
            service.getNearHealthData(requestBody).subscribeOn(Schedulers.io()),
            service.getPatientDevices().subscribeOn(Schedulers.io())
        ) { nearHealthDataResp, devicesResp ->
            return@zip if (!nearHealthDataResp.isSuccessful || !devicesResp.isSuccessful) {
                // If either response is unsuccessful, the result is an empty list, not an error.
                arrayListOf()
            } else {
                val healthData = nearHealthDataResp.body()!!.data
                val cloudDevices = devicesResp.body()!!

                // Each reading gets the first cloud device whose hwId equals its h, or null when
                // none matches.
                healthData.forEach { nearDevice ->
                    nearDevice.cloudDeviceInfo =
                        cloudDevices.firstOrNull { it.hwId == nearDevice.h }
                }
                healthData
            }
        }
    }

    /**
     * A failed request completes quietly without touching the cache; sessions with a null key are
     * skipped.
     */
    fun getPatientDmpCurrentSessions(): Completable = service.getPatientDmpCurrentSessions()
        .onErrorComplete()
        .map {
            it.forEach { curSession ->
                curSession.key?.let { dmpKey ->
                    cacheDmpService.cacheCurrentSession(dmpKey, curSession)
                }
            }
            it
        }.ignoreElement()

    fun fetchAllSessionVersions(): Completable {
        // Without a user id there is nothing to fetch, so it completes at once.
        val uId = userAuth.userId() ?: return Completable.complete()
        return dao.getDmpWithSessionInfo(uId)
            .subscribeOn(Schedulers.io())
            .flatMapObservable {
                Observable.fromIterable(it)
            }
            .flatMapSingle { dmpInfo ->
                val dmpKey = dmpInfo.head.dmpKey
                val dmpTemplateId = dmpInfo.head.templateId
                listSessionVersion(
                    dmpTemplateId, dmpKey,
                    getDmpDownloadableProfiles(dmpKey).map { it.profileId }
                ).onErrorReturn {
                    emptyList()
                }
            }
            .toList()
            .map {
                // The per-plan lists come in the order they finish, not the order of the plans,
                // and are flattened for a single addSessionVersions call.
                val result = arrayListOf<DmpSessionVersionRecord>()
                it.forEach { onlySessions ->
                    result.addAll(onlySessions)
                }
                result
            }
            .flatMapCompletable { sessions ->
                dao.addSessionVersions(sessions)
            }
    }

    /**
     * Follows the nextSid chain from the next session to download, falling back to the first
     * session, until a sid repeats. Example: A→B, B→C, C→null, starting at B gives B, C, A and
     * stops because A points to B. Sessions not on the chain are left out. dmp.sessions must not
     * be empty, since first() throws on an empty list.
     */
    fun sortPriorityDownloadSession(dmp: DmpHeadWithSessionAndProfileInfo): List<DmpSessionRecord> {
        val sortedSessions = ArrayList<DmpSessionRecord>()
        val sortedSids = ArrayList<String?>()
        val allSessions = dmp.sessions

        var nextSession: DmpSessionRecord = cacheDmpService.checkNextSession(dmp)
            ?: allSessions.first()
        while (!sortedSids.contains(nextSession.sid)) {
            sortedSessions.add(nextSession)
            sortedSids.add(nextSession.sid)
            // A missing nextSid, or one that matches no session, jumps back to the first session.
            val nextSid = nextSession.nextSid ?: allSessions.first().sid
            nextSession = allSessions.firstOrNull {
                it.sid == nextSid
            } ?: allSessions.first()
        }
        return sortedSessions
    }

    private fun listSessionVersion(
        dmpTemplateId: String,
        dmpKey: String,
        profileIds: List<String>
    ): Single<List<DmpSessionVersionRecord>> {
        // No profiles means no requests and an empty result.
        if (profileIds.isEmpty()) {
            return Single.just(arrayListOf())
        }

        // Profiles are queried in parallel; one failed request fails the whole Single, which the
        // caller turns into an empty list.
        return Observable.fromIterable(profileIds).subscribeOn(Schedulers.io())
            .flatMapSingle { profileId: String ->
                service.listSessionVersion(dmpTemplateId, dmpKey, profileId)
                    .map { remoteDatas ->
                        remoteDatas.map {
                            // One record per remote entry, pairing the plan key and profile with
                            // that session's sid and version.
                            DmpSessionVersionRecord(
                                dmpKey, it.sid, profileId, it.version
                            )
                        }
                    }
            }
            .toList()
            .map {
                val results = arrayListOf<DmpSessionVersionRecord>()
                it.forEach { list ->
                    results.addAll(list)
                }
                results
            }
    }

    /**
     * Read synchronously from the cache while the stream is being built.
     */
    private fun getDmpDownloadableProfiles(dmpKey: String): List<DmpMediaProfile> =
        cacheDmpService.getCurrentDmpDownloadableProfileOf(dmpKey)
}
