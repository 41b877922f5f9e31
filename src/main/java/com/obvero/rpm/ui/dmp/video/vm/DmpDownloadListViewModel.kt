/*
 * Builds a flat list of display rows for a user's DMP content and keeps each row's download state
 * and progress in step with the database. `loadDmp` reads the user's download records and DMPs on
 * an io thread. For every DMP it produces a title row, a locale row and one row per session,
 * joining each session row to its download record by a distinct key, then posts the whole list
 * through `dmpViewDataLive`. Later record snapshots, such as those from `downloadingChanging`, go
 * to `onDownloadChanging`, which diffs them against the stored snapshot and posts only the changed
 * row indices. Both lists are shared between the io thread and the caller and are guarded by the
 * monitor of `dmpViewDatas`. `loadDmp` must run first, or there are no rows to diff.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DownloadRecordFullInfo
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState
import com.obvero.core.data.local.db.repo.DownloadRecordRepository
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.FileUtils
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.repository.DmpVersionManager
import com.obvero.rpm.helper.DownloadItem
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.adapter.DmpDownloadViewItem
import com.obvero.rpm.ui.dmp.adapter.RowType
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.worker.DmpUpdateWorker

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DmpDownloadListViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository,
    private val downloadRecordRepository: DownloadRecordRepository,
    private val dmpVersionManager: DmpVersionManager,
    private val cacheDmpService: CacheDmpService
): ViewModel() {
    /**
     * Holds every Rx subscription started by `loadDmp`; `onCleared` clears it, which stops a load
     * still in flight.
     */
    var disposables = CompositeDisposable()
    val error = SingleLiveEvent<Throwable>()
    /**
     * Starts false, is set true on subscribe and false in `doFinally`.
     */
    val loading = SingleLiveEvent(false)
    /**
     * Receives the same `dmpViewDatas` instance rather than a copy, so later in-place edits by
     * `onDownloadChanging` show up in the list observers already hold.
     */
    val dmpViewDataLive = SingleLiveEvent<List<DmpDownloadViewItem>>()
    /**
     * Positions in the posted row list whose state or progress changed in the last diff.
     */
    val updateIndexDataLive = SingleLiveEvent<List<Int>>()
    /**
     * Its monitor is also the lock for `dlDatas`.
     */
    private val dmpViewDatas = ArrayList<DmpDownloadViewItem>()

    /**
     * `distinctUntilChanged` drops an emission only when it equals the previous one, so each real
     * change still reaches the observer.
     */
    val downloadingChanging: LiveData<List<DownloadRecordFullInfo>> =
        downloadRecordRepository.getDmpDownloadFullInfoByUserLive(userAuth.userId()).distinctUntilChanged()

    /**
     * Download records as last seen, used as the "old" side when diffing in `onDownloadChanging`.
     */
    private val dlDatas = ArrayList<DownloadRecordFullInfo>()

    fun loadDmp(context: Context, langCode: String) {
        // Both lists are cleared before the new load starts, under the same lock as the io-thread
        // fill and `onDownloadChanging`.
        synchronized(dmpViewDatas) {
            dmpViewDatas.clear()
            dlDatas.clear()
        }

        // `userId()` must be non-null here; the `!!` is evaluated on the calling thread before the
        // chain exists, so a null throws out of `loadDmp` instead of reaching `error`.
        val disposable = Single.just(userAuth.userId()!!)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .flatMap { uid ->
                downloadRecordRepository.getDmpDownloadFullInfoByUser(uid)
                    .flatMap { dls ->
                        synchronized(dmpViewDatas) { dlDatas.addAll(dls) }
                        // Records are stored before any rows are built, so the diff baseline
                        // matches the data the rows were joined against.
                        return@flatMap dmpUserRepository.getDmpWithSessionAndProfileInfo(uid)
                            .flatMapObservable { daoDmps -> Observable.fromIterable(daoDmps) }
                            .flatMapSingle { dmp: DmpHeadWithSessionAndProfileInfo ->
                                val dmpId = dmp.dmpKey
                                val name = dmp.title
                                //Version index of template, default is "1"
                                val tVersion = dmp.version ?: "1"

                                //Current profile
                                val profile = cacheDmpService.getCurrentDmpProfileOf(dmpId)
                                    ?: dmp.defaultProfile
                                    ?: return@flatMapSingle Single.error(Throwable("Current profile is empty"))

                                // A DMP with neither a cached nor a default profile has already
                                // returned an error Single; since `toList` fails on the first
                                // inner error, that one DMP fails the whole load.
                                println("dmp_key: $dmpId name=${name} profile=${profile.profileId}")

                                // One group per DMP. `flatMapSingle` does not preserve order, so
                                // groups are collected in completion order, not query order.
                                val listGroup = ArrayList<DmpDownloadViewItem>()

                                val dmpProfile =
                                    dmpUserRepository.getSessionVersionOfDmp(dmpId, profile.profileId).map { sessions ->

                                    listGroup.add(
                                        DmpDownloadViewItem(dmp, name, null, null, langCode, null, null, RowType.TITLE_VIEW, 0)
                                    )

                                    // The locale row is always marked COMPLETED with progress 0
                                    // and is not looked up in the download records.
                                    val locale = loadLocaleForDmp(context, dmpId, tVersion, profile).also {
                                        listGroup.add(
                                            DmpDownloadViewItem(dmp,
                                                "Locale $langCode",
                                                null,
                                                null,
                                                langCode,
                                                DownloadState.COMPLETED,
                                                DownloadCategory.DMP_LOCALE,
                                                progress = 0)
                                        )
                                    }

                                    //List all detail of sessions
                                    for (session in dmp.sessions) {
                                        // Picks the session-version record with the highest `tId`
                                        // for this sid; with no match it is null and the key is
                                        // built with an empty version.
                                        val detail = sessions.filter { s -> s.sid == session.sid }.maxByOrNull {
                                            it.tId
                                        }
                                        val sessionName = locale.text(session.sid)

                                    //version may be null -> use empty string instead
                                        val distinctId = DownloadItem.genDistinctKey(dmpId, session.sid, detail?.version ?: "", profile.profileId)
                                        // A session without a matching record (`head.path` equal
                                        // to the key) gets a null state and progress 0.
                                        val dlData = dls.firstOrNull { dl -> dl.head.path == distinctId }

                                        listGroup.add(
                                            DmpDownloadViewItem(dmp, "${session.sno}. $sessionName",
                                                session, detail, langCode,
                                                dlData?.state, DownloadCategory.DMP_MEDIA,
                                                progress = dlData?.detail?.progress ?: 0
                                            )
                                        )
                                    }
                                    listGroup
                                }
                                dmpProfile
                            }
                            .toList()
                    }
            }.doFinally {
                // Runs after success, error or disposal, so the loading flag is always reset.
                loading.postValue(false)
            }
            .subscribe({ it: List<ArrayList<DmpDownloadViewItem>> ->
                synchronized(dmpViewDatas) {
                    // Groups are flattened in the order `toList` collected them.
                    for (dmpSession in it) {
                        dmpViewDatas.addAll(dmpSession)
                    }
                }
                dmpViewDataLive.postValue(dmpViewDatas)
            }, { e ->
                error.postValue(e)
            })
        disposables.add(disposable)
    }

    /**
     * Rows of type DETAIL_VIEW are compared field by field against the first old and first new
     * record that `matchItem` accepts. For example, same state with progress moving from 40 to 55
     * overwrites the row with 55 and records its index. If the record disappears, the new side is
     * null, so the state becomes null and progress 0. Rows with no record on either side compare
     * null to null and are skipped.
     */
    fun onDownloadChanging(dlsNewInfos: List<DownloadRecordFullInfo>) {
        val updateIndexItems = ArrayList<Int>()
        synchronized(dmpViewDatas) {
            //Compare different between old and new info
            for ((idx, dmpItem) in dmpViewDatas.withIndex()) {
                if (dmpItem.type == RowType.DETAIL_VIEW) {
                    val oldDlInfo = dlDatas.firstOrNull { dlItem -> dmpItem.matchItem(dlItem) }
                    val newDlInfo = dlsNewInfos.firstOrNull { dlItem -> dmpItem.matchItem(dlItem) }

                    val sameState = oldDlInfo?.state == newDlInfo?.state
                    val sameProgress = oldDlInfo?.detail?.progress == newDlInfo?.detail?.progress
                    if (sameState && sameProgress)
                        continue
                    //Update new state of item in main data list
                    dmpItem.state = newDlInfo?.state
                    dmpItem.progress = newDlInfo?.detail?.progress ?: 0
                    updateIndexItems.add(idx)
                }
            }
            // The baseline is swapped inside the lock, so the next call diffs against this
            // snapshot.
            dlDatas.clear()
            dlDatas.addAll(dlsNewInfos)
        }
        // No event is posted when nothing changed.
        if (updateIndexItems.isNotEmpty())
            updateIndexDataLive.postValue(updateIndexItems)
    }

    /**
     * Matching ignores version and profile, so when several records share key, category, sid and
     * language, the first one in the list wins.
     */
    private fun DmpDownloadViewItem.matchItem(dlItem: DownloadRecordFullInfo): Boolean {
        return (dmp.dmpKey == dlItem.dmpKey
                && this.category == dlItem.category)
                && (this.session?.sid == dlItem.sid)
                && (this.langCode == dlItem.language)
    }

    /**
     * Delegates to `DmpAdvanceHelpers.getDmpLocale` and is called from the io thread inside
     * `loadDmp`.
     */
    internal fun loadLocaleForDmp(
        context: Context,
        dmpKey: String,
        tVersion: String,
        profile: DmpMediaProfile
    ): TemplateLocale {
        return DmpAdvanceHelpers.getDmpLocale(context, dmpKey, tVersion, profile)
    }

    //Restart download workers
    fun cleanMediaToDownloadAgain(context: Context) {
        // Clears versions, deletes the advance folder, waits 2000 ms, then schedules the worker.
        // Because this runs in `viewModelScope`, clearing the ViewModel during the delay cancels
        // the scheduling.
        viewModelScope.launch {
            dmpVersionManager.cleanDMPs()

            val rootDir = DmpAdvanceHelpers.getAdvanceFolder(context)
            FileUtils.deleteRecursive(rootDir, true)

            delay(2000L)
            DmpUpdateWorker.setupOneTimeWorker(context, true)
        }
    }

    fun cleanMediaToDownloadAgain(context: Context, item: DmpDownloadViewItem) {
    }

    override fun onCleared() {
        super.onCleared()
        // `clear` disposes current subscriptions but leaves the container usable, unlike
        // `dispose`.
        disposables.clear()
    }

}
