/*
 * Loads one DMP with its sessions and media profile for the signed-in user, then builds a
 * per-session view list for the screen. init stores the ids and starts loadData. loadData sets
 * dmp, session, templateVersion and generalLocale, then calls prepareDataToView. prepareDataToView
 * combines each session's cached submissions, session version and material readiness into a
 * SessionViewData, and posts the list sorted by sno. tryToSyncPayload forces a remote sync and
 * then rebuilds the same list. All streams run on the io scheduler, report through LiveData, and
 * are held in disposables until onCleared.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.adapter.SessionViewData
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.setting_voice.TTSService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class DmpAdvanceDetailViewModel @Inject constructor(
    private val cachedDmpService: CacheDmpService,
    private val userAuth: UserAuth,
    internal val dmpUserRepository: DmpUserRepository,
    private val remoteDmpRepository: RemoteDmpRepository,
    private var sharedPrefs: SharedPrefs,
    val ttsService: TTSService,

    ) : ViewModel() {

    /**
     * These lateinit fields are set by init or loadData; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dmpId: String
    lateinit var dmpKey: String
    lateinit var generalLocale: TemplateLocale
    lateinit var dmpTitle: String
    /**
     * dmp is assigned inside loadData's map step. nextSession, profile and currentSessionIndexOf
     * all read it, so they need a completed load.
     */
    lateinit var dmp: DmpHeadWithSessionAndProfileInfo
    var sessionId: String? = null
    /**
     * listSessionViews is set only after prepareDataToView finishes; sessionViewItem reads it.
     */
    private lateinit var listSessionViews: List<SessionViewData>
    var session: DmpSessionRecord? = null

    var questionId: String? = null
    lateinit var templateVersion: String


    /**
     * loading is posted true on subscribe and false in doFinally, so it resets on both success and
     * error.
     */
    val loading = SingleLiveEvent(false)
    val error = SingleLiveEvent<Throwable?>()

    private val dmpLiveEvent = MutableLiveData<DmpHeadWithSessionAndProfileInfo?>()
    val listViewLiveEvent = MutableLiveData<List<SessionViewData>>()
    val uiReady = SingleLiveEvent(false)
    val disposables = CompositeDisposable()


    /**
     * The next session comes from the cache service's check, falling back to the DMP's first
     * session.
     */
    val nextSession: DmpSessionRecord?
        get() = nextSessionOf(dmp)

    /**
     * The arguments are stored before loadData because its stream reads dmpId, dmpKey and
     * sessionId.
     */
    fun init(context: Context, dmpId: String, dmpKey: String, dmpTitle: String, sessionId: String?, questionId: String?) {
        this.dmpId = dmpId
        this.dmpKey = dmpKey
        this.dmpTitle = dmpTitle
        this.sessionId = sessionId
        this.questionId = questionId
        loadData(context)
    }

    /**
     * The cached profile is tried first, then dmp.defaultProfile; both dmpKey and dmp must already
     * be set.
     */
    val profile: DmpMediaProfile?
        get() = cachedDmpService.getCurrentDmpProfileOfWithFallback(dmpKey, dmp.allMediaProfiles) ?: dmp.defaultProfile

    private fun loadData(context: Context) {
        // With no user id nothing loads, so uiReady is never posted.
        val patientId = userAuth.userId() ?: return
        val disposable = dmpUserRepository
            .getDmpWithSessionAndProfileInfo(patientId, dmpId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .map {
                this.dmp = it
                // session stays null when sessionId is null or matches no sid.
                if (sessionId != null) {
                    this.session = this.dmp.sessions.find { s -> s.sid == sessionId }
                }

                templateVersion =  this.dmp.version ?: "1"

                // generalLocale is only set when a profile exists; otherwise it stays
                // uninitialized.
                profile?.let {
                    this.generalLocale = DmpAdvanceHelpers.getDmpLocale(context,dmpKey, templateVersion, it)
                }


                it

            }.flatMap {
                prepareDataToView(context)
            }
            .doFinally { loading.postValue(false) }
            .subscribe({
                dmpLiveEvent.postValue(dmp)
                uiReady.postValue(true)
            }, {
                // Errors from the DMP query or from list building both land here.
                error.postValue(it)
            })
        disposables.add(disposable)
    }

    private fun prepareDataToView(context: Context): Single <List<SessionViewData>>{
        // These early returns emit an empty list without posting listViewLiveEvent or setting
        // listSessionViews.
        val patientId = userAuth.userId() ?: return Single.just(ArrayList())

        // With no next session, nextSessionNO is 0.
        val nextSessionNO = nextSession?.sno ?: 0
        val sessions = dmp.sessions


        val mediaProfile = profile ?: return Single.just(ArrayList())

        // Each session's two queries run through flatMapSingle, which can emit results out of
        // session order.
        return Observable.fromIterable(sessions)
            .subscribeOn(Schedulers.io())
            .flatMapSingle { sess ->
                dmpUserRepository
                    .getAllCachedOfDmp(patientId, dmpId, sess.sid)
                    .onErrorReturn { ArrayList() }
                    .map { cachedList ->
                        Pair(sess, cachedList)
                    }
                    .flatMap { sessionWithCached ->
                        dmpUserRepository.getSessionVersion(sess.sid, mediaProfile.profileId)
                            .map { versionResult ->
                                Pair(sessionWithCached, versionResult) // Pair<Pair<DmpSessionRecord, List<CachedDmpSubmitted>>, Result<DmpSessionVersionRecord>>
                            }

                    }
            }
            .map {
                val sessionItem = it.first.first
                // A failed version Result becomes null before the readiness check.
                val version = it.second.getOrNull()

                // Only the first cached submission of the session decides the flags below.
                val payload = it.first.second.firstOrNull()

                val readyToShow = DmpAdvanceHelpers.checkDmpMaterialIsReady(context, dmpKey, mediaProfile,sessionItem.sid, version)


                val questionnaireEnable = payload?.payload?.questionnaire?.isNotEmpty() ?: false

                // Sessions before the next one count as synced unless their payload says
                // otherwise. For example, with nextSessionNO 3, sno 1 with no payload gives true,
                // and sno 3 always gives false.
                val synced = if (sessionItem.sno < nextSessionNO)
                            payload?.syncStatus?.isSyncedCompleted ?: true
                    else false

                val syncedFail = payload?.syncStatus?.isSyncedFail ?: false
                val pendingForSync = payload?.syncStatus?.isPending ?: false

                // The current session is open until it is submitted; other sessions follow the multi-session setting
                val isPass = if (sessionItem.sno == nextSessionNO) payload == null else multiSessionEnable
                val isShown = isPass || questionnaireEnable //force to show


                SessionViewData(
                    sessionItem.sid,
                    sessionItem.sno,
                    isShown,
                    isPass,
                    synced,
                    pendingForSync,
                    syncedFail,
                    questionnaireEnable,

                    readyToShow
                )

            }
            .toList()
            .doOnError { Timber.tag("LDEV").i(it, "prepareDataToView doOnError sessions ${sessions.size}") }
            .map {
                // Sorting by sno restores session order after flatMapSingle.
                listSessionViews = it.sortedBy { it -> it.sno }
                listViewLiveEvent.postValue(listSessionViews)
                it
            }

    }

    private fun nextSessionOf(dmp: DmpHeadWithSessionAndProfileInfo): DmpSessionRecord? {
        return cachedDmpService.checkNextSession(dmp) ?: dmp.sessions.firstOrNull()
    }

    /**
     * A null sid gives 0; a sid not in dmp.sessions gives -1.
     */
    fun currentSessionIndexOf(sid: String?): Int {
        if(sid == null)
            return 0
        return dmp.sessions.indexOfFirst { it.sid == sid }

    }


    fun sessionViewItem(sid: String): SessionViewData {
        // first throws NoSuchElementException when no view item has this sid.
        return this.listSessionViews.first { it.sid == sid }
    }

    fun tryToSyncPayload(context: Context, sid: String) {
        // Sync errors are swallowed by onErrorComplete. toSingleDefault turns completion into a
        // value, so the list is rebuilt whether or not the sync succeeded.
        val disposable = remoteDmpRepository.forceSyncUnSyncedPayloads(sid)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .toSingleDefault(1)
            .flatMap {
                //reload data
             prepareDataToView(context)
            }
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
            }, {
                error.postValue(it)
            })
        disposables.add(disposable)
    }


    /**
     * Each read asks the cache service again for dmpKey.
     */
    val todaySubmitted: Boolean
        get() = cachedDmpService.todaySubmitted(dmpKey)


    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every pending load or sync stream.
        disposables.clear()
    }

    val speedList: List<SpeedInfo>
        get() = ttsService.speedList

    fun updateMediaSpeed(speed: Float) {
        ttsService.updateMediaSpeed(speed)
    }

    /**
     * Read from SharedPrefs on each access, defaulting to false. prepareDataToView reads it once
     * per session it maps.
     */
    val multiSessionEnable: Boolean
        get() = sharedPrefs.getBoolean("_dmp_multi_session_enable", false)

}
