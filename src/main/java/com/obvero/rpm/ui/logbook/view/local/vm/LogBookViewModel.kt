/*
 * Builds the log book list from two local histories, vital-sign sessions and submitted DMP
 * sessions, each loaded for a window reaching dayGap days back. loadData works out the window,
 * prepareToLoadApi runs four repository queries in parallel, and the mapping functions turn their
 * rows into LogBookView items. mergeItemList then interleaves both kinds under date headers. The
 * result replaces logDatas and is posted through logDatasLiveEvent. dayGap, nextGap and the two
 * AtomicBoolean flags are shared between calls and decide the size of the next window and whether
 * a load-more footer is shown.
 */
package com.obvero.rpm.ui.logbook.view.local.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.DLog
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.rpm.data.local.db.repo.HistoryDmpSubmitted
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.logbook.view.local.LogBookView
import com.obvero.rpm.ui.logbook.view.local.LogBookViewBaseVitalSignInfo
import com.obvero.rpm.ui.logbook.view.local.LogBookViewType
import com.obvero.rpm.ui.logbook.view.local.VsViewType

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.collections.toSortedMap

@HiltViewModel
class LogBookViewModel @Inject constructor(
    @ApplicationContext _context: Context,
    private val patientLogRepository: PatientLogRepository,
    private val cacheDmpService: CacheDmpService
) : ViewModel() {
    /**
     * Weak, so items skip their localized DMP text rather than keeping the context alive once it
     * has been collected.
     */
    private val context: WeakReference<Context> = WeakReference(_context)
    val disposable = CompositeDisposable()
    /**
     * Receives copies made by submitLogData, never logDatas itself, because logDatas is cleared
     * and refilled on later loads.
     */
    val logDatasLiveEvent: MutableLiveData<List<LogBookView>> = MutableLiveData()
    val logDatas = ArrayList<LogBookView>()
    val loading = SingleLiveEvent<Boolean>()
    /**
     * Set at the start of loadData and reset only in the success or error callback, so a second
     * loadData call returns early until then.
     */
    private val loadDataProcessing = AtomicBoolean(false)
    /**
     * True when either existence query found data older than the current window. This decides both
     * canLoadMoreData and the ITEM_LOAD_MORE footer.
     */
    private val hasMoreData = AtomicBoolean()
    var dayGap: Int = 0
    private var nextGap = DAY_GAP
    fun canLoadMoreData() : Boolean {
        return hasMoreData.get() && !loadDataProcessing.get()
    }
    fun loadData(isLoadMore: Boolean = false) {
        // Re-entry guard. Overlapping loads would race on dayGap, nextGap and logDatas.
        if(loadDataProcessing.get()) return
        loadDataProcessing.set(true)
        // The old footer is dropped before loading starts, so the snapshot posted in doOnSubscribe
        // ends with the loading row instead.
        val loadMore = logDatas.firstOrNull { it.typeView == LogBookViewType.ITEM_LOAD_MORE }
        if(loadMore != null) logDatas.remove(loadMore)
        //update day gap for filter next items in date range
        if(isLoadMore) {
            dayGap += nextGap
        } else {
            dayGap = nextGap
        }
        val prepare = if(!isLoadMore) {
            // A first load sizes its window from the repository value plus one day and ignores the
            // widening done above.
            patientLogRepository.getGapNearDayHistory().map {
                nextGap = it + 1
                dayGap = nextGap
                nextGap
            }
        } else {
            Single.just(nextGap).map {
                nextGap = it
                dayGap+=it
                nextGap
            }
        }
        // prepareToLoadApi is called inside flatMap, so its queries read dayGap only after prepare
        // has updated it.
        val loadingSingle = prepare.subscribeOn(Schedulers.io())
            .flatMap { prepareToLoadApi() }
            .map { arrResult ->
                val healthLogs = arrResult[0] as ArrayList<LogBookView>
                val dmpLogs = arrResult[1] as ArrayList<LogBookView>
                // These two values are used as millisecond timestamps of older data, and zero
                // means nothing older exists.
                val existsHealth = arrResult[2] as Long
                val existsDmp = arrResult[3] as Long
                //merge and sort list
                val merge = mergeItemList(healthLogs, dmpLogs)
                val existLessDayGapData = (existsHealth > 0 || existsDmp > 0)
                //update day gap to fetch more data
                if(existLessDayGapData) {
                    nextGap = DAY_GAP
                    val currentDate = Calendar.getInstance()
                    // Looks one further DAY_GAP past the current window. If even that point lies
                    // after the older data, the next step widens enough to reach it instead of
                    // loading empty weeks.
                    var gapDay = dayGap
                    gapDay += nextGap
                    currentDate.add(Calendar.DATE, -gapDay)
                    val remainDay = currentDate.timeInMillis
                    val lastHealth = existsHealth
                    val lastDmp = existsDmp
                    //catch date in database & last syn data
                    if(remainDay >= lastHealth && remainDay >= lastDmp) {
                        // Uses the health timestamp whenever it is non-zero, otherwise the DMP
                        // one. For example, with dayGap 7, remainDay is 14 days ago; a health log
                        // 30 days old gives 16 days, so nextGap becomes 16.
                        val conversionHealth = if(lastHealth > 0)  remainDay - lastHealth else remainDay - lastDmp
                        val resultGap = TimeUnit.DAYS.convert(conversionHealth, TimeUnit.MILLISECONDS).toInt()
                        // Zero or negative days, for example from a timestamp only hours before
                        // remainDay, fall back to DAY_GAP + 1.
                        nextGap = if(resultGap <= 0) DAY_GAP + 1 else resultGap
                    }
                } else {
                    nextGap = DAY_GAP
                }
                hasMoreData.set(existLessDayGapData)
                // The footer carries the current dayGap in its time field.
                return@map merge.toMutableList().apply {
                    if(existLessDayGapData) {
                        add(
                            LogBookView(
                                LogBookViewType.ITEM_LOAD_MORE,
                                "",
                                "",
                                dayGap.toLong()
                            )
                        )
                    }
                }
            }.subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Before the queries run, the current items are shown with a trailing loading row.
                loading.postValue(true)
                submitLogData(logDatas, true)
            }.doFinally {
                loading.postValue(false)
            }.subscribe({ result ->
                logDatas.clear()
                logDatas.addAll(result)
                DLog.i("Logbook", "load finish =${result.size}")

                submitLogData(logDatas, false)
                loadDataProcessing.set(false)
            }, {
                DLog.i("Logbook", "load error =$it", it)
                loadDataProcessing.set(false)
            })
        disposable.add(loadingSingle)
    }

    private fun prepareToLoadApi() : Single<Array<Any>> {
        val loadLogsFromDb = patientLogRepository.getAllHistoryLogsInGapTimeWithFilter(dayGap)
            .map { htLogs -> mappingHealthLogs(htLogs) }
        val loadDmpSubmittedFromDb = patientLogRepository.getAllHistoryDmpSubmittedInGapTime(dayGap)
            .map { dmpLogs -> mappingDmpSubmittedLogs(dmpLogs) }
        // Each source subscribes on the io scheduler, so the four queries can run concurrently.
        // The identity zipper passes the raw result array to loadData.
        return Single.zip(
            arrayListOf(
                loadLogsFromDb.subscribeOn(Schedulers.io()),
                loadDmpSubmittedFromDb.subscribeOn(Schedulers.io()),
                patientLogRepository.checkExistedDataInThePass(dayGap)
                    .subscribeOn(Schedulers.io()),
                patientLogRepository.isExistedHistoryDmpSubmittedInThePass(dayGap)
                    .subscribeOn(Schedulers.io())
            )
        ) { it }
    }

    private fun submitLogData(logs : List<LogBookView>, isLoading: Boolean) {
        // Copies the list so that observers hold a snapshot unaffected by later changes to
        // logDatas.
        val submitList = ArrayList<LogBookView>().apply { addAll(logs) }
        if(isLoading) {
            submitList.add(
                LogBookView(
                    LogBookViewType.ITEM_LOADING,
                    "",
                    "",
                    dayGap.toLong()
                )
            )
        }
        // postValue lets this run from the io thread used in doOnSubscribe as well as from the
        // subscriber.
        logDatasLiveEvent.postValue(submitList)
    }

    private fun mappingHealthLogs(healthLogs: List<Pair<LocalPatientLog, List<BaseVitalSignInfo>>>): List<LogBookView> {
        val displayItems = ArrayList<LogBookView>()
        healthLogs
            .groupBy {
                // sessionId is used as the session time and must not be null, or the whole load
                // fails through the error callback.
                val dateOfTime = it.first.sessionId!!
                DateTimeHelper.convertToDateString(dateOfTime)
            }.forEach { (dateTitle, sessionLogs) ->
                sessionLogs.forEach { (sessionLog, vsLogs) ->
                    val bloodPressure = vsLogs.firstOrNull {
                        // Only the first systolic reading is kept. It is paired with each
                        // diastolic reading below.
                        it.vitalSign == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value
                    }
                    // Systolic entries never appear on their own. Without a diastolic reading in
                    // the session, the systolic reading is not shown.
                    val vitalSigns = vsLogs.filter { it.vitalSign != VSCapability.SYSTOLIC_BLOOD_PRESSURE.value }.map { vs ->
                        return@map if(vs.vitalSign == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value) {
                            LogBookViewBaseVitalSignInfo(type = VsViewType.TYPE_BLOOD_PRESSURE_VS,
                                sysVs = bloodPressure, diaVs = vs)
                        } else {
                            LogBookViewBaseVitalSignInfo(type = VsViewType.TYPE_NORMAL_VS,
                                vs = vs)
                        }
                    }
                    val dateTimeOfSession = DateTimeHelper.convertToCalendar(sessionLog.sessionId!!)
                    val time = DateTimeHelper.convertToDateString(dateTimeOfSession, "HH:mm")
                    displayItems.add(LogBookView(
                        LogBookViewType.LOG_BOOK_ITEM,
                        dateTitle, time, sessionLog.sessionId!!, log = sessionLog,
                        vitalSignList = vitalSigns))
                }
            }
        return displayItems
    }

    private fun mappingDmpSubmittedLogs(dmpLogs : List<HistoryDmpSubmitted>) : List<LogBookView> {
        val displayItems = ArrayList<LogBookView>()
        dmpLogs.forEach { history ->
            context.get()?.let { _context ->
                val cachedDmp = history.cached
                val dmpInfo = history.dmp?: return@forEach
                val dateTitle = DateTimeHelper.convertToDateString(cachedDmp.time)
                val dateTimeOfSessionCheckIn = DateTimeHelper.convertToCalendar(cachedDmp.time)
                val time = DateTimeHelper.convertToDateString(dateTimeOfSessionCheckIn, "HH:mm")
                val currentProfile = cacheDmpService.getCurrentDmpProfileOf(dmpInfo.dmpKey)
                // The cached current profile is used only if its id matches one of
                // allMediaProfiles, otherwise defaultProfile. If both are null, the entry is
                // dropped.
                val selectedProfile = if(currentProfile == null) {
                    dmpInfo.defaultProfile
                } else {
                    val profile = dmpInfo.allMediaProfiles.firstOrNull { it.profileId == currentProfile.profileId }
                    profile ?: dmpInfo.defaultProfile
                } ?: return@let
                val mediaLocale = DmpAdvanceHelpers.getDmpLocale(_context, dmpInfo.dmpKey,
                    dmpInfo.version?: "1", selectedProfile)
                val session = dmpInfo.findSession(cachedDmp.sid)
                // A known session is shown as its number followed by its localized text. An
                // unknown sid falls back to the localized text of the cached sid alone.
                val title = if(session != null) {
                    "${session.sno}. ${mediaLocale.text(session.sid)}"
                } else {
                    mediaLocale.text(cachedDmp.sid)
                }
                val rpmItem = LogBookView(LogBookViewType.DMP_ITEM, dateTitle, time, cachedDmp.time,
                    dmpTitle = dmpInfo.title?: "-", dmpSession = title, dmpLogInfo = cachedDmp)
                displayItems.add(rpmItem)
            }
        }
        return displayItems
    }

    private fun mergeItemList(list1: List<LogBookView>, list2: List<LogBookView>) : List<LogBookView> {
        val mergedList = ArrayList<LogBookView>()
        val sortList = ArrayList<LogBookView>().apply {
            addAll(list1)
            addAll(list2)
        }
        // Groups by the date string and orders the groups by descending string comparison. This
        // matches date order only if convertToDateString produces strings that sort that way.
        sortList.groupBy {
            it.title
        }.toSortedMap(compareByDescending { it }).forEach { (dateTitle , items) ->
            mergedList.add(
                LogBookView(
                    LogBookViewType.DATE_TITLE,
                    dateTitle,
                    "",
                    0L
                )
            )
            // Within a day, newest first by time. The date header uses time 0L and is added before
            // its items.
            items.sortedByDescending { it.time }.forEach {
                mergedList.add(it)
            }
        }
        return mergedList
    }
    override fun onCleared() {
        super.onCleared()
        // Disposing skips the subscriber callbacks, so loadDataProcessing is not reset. The
        // ViewModel is discarded at this point anyway.
        disposable.clear()
    }
    companion object {
        /**
         * Default window length in days, used as the first value of nextGap and whenever no older
         * data needs a wider step.
         */
        const val DAY_GAP = 7
    }
}
