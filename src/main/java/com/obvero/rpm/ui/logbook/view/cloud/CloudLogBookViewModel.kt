/*
 * Fetches the patient's cloud readings for a range page by page and turns every page loaded so far
 * into logbook rows. loadData restarts a range and loadNextPage adds a page; both run fetch(),
 * which zips the history request with the device list. Every state change reposts the full list
 * through postRows(), and rowCount keeps that list's size for canLoadMoreData.
 */
package com.obvero.rpm.ui.logbook.view.cloud

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.response.CloudDeviceResponse
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.toThrowable
import com.obvero.rpm.data.local.db.repo.PatientRemoteLogRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The cloud logbook: readings the server holds for the picked range (the last 7, 14 or 30 days),
 * fetched page by page and shown per day and per measuring session.
 */
class CloudLogBookViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: PatientRemoteLogRepository
) : ViewModel() {

    val logDatasLiveEvent = MutableLiveData<List<CloudLogBookView>>()
    val error = SingleLiveEvent<Throwable>()

    private val disposables = CompositeDisposable()
    private val readings = ArrayList<NearHealthData>()
    /**
     * Fetched once, then reused for every later page and range; stays null until a device request
     * succeeds.
     */
    private var devices: List<CloudDeviceResponse>? = null
    private var range = TimePickerData("", 0L, 0L, RangeType.WEEKLY)
    private var page = 1
    private var hasNextPage = false
    private var loading = false
    /**
     * Size of the last posted row list, counting the picker, the titles and the trailing row.
     */
    private var rowCount = 0

    fun loadData(type: RangeType) {
        // Dropping the running request keeps a reply for the old range from being added to the new
        // one.
        disposables.clear()
        readings.clear()
        val to = System.currentTimeMillis()
        val from = Calendar.getInstance().apply {
            // Adding 1 minus the day count keeps today inside the range: WEEKLY moves back 6 days,
            // so from is midnight six days ago and the range spans seven calendar days up to now.
            add(Calendar.DATE, 1 - daysOf(type))
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val title = "${DateTimeHelper.convertToDateString(from, locale = Locale.getDefault())} - " +
                DateTimeHelper.convertToDateString(to, locale = Locale.getDefault())
        range = TimePickerData(title, from, to, type)
        page = 1
        fetch()
    }

    fun loadNextPage() {
        if (!hasNextPage || loading) return
        page++
        fetch()
    }

    /**
     * More is loaded once the last row shows, while the server has more and nothing is loading.
     */
    fun canLoadMoreData(position: Int) = hasNextPage && !loading && position >= rowCount - 1

    private fun fetch() {
        loading = true
        // Posting before the request puts the loading row under the rows already shown.
        postRows()
        // A null body gives an empty device list, which is cached only when the request succeeds.
        val knownDevices = devices?.let { Single.just(it) }
            ?: repository.getPatientDevices().map { it.body().orEmpty() }.doOnSuccess { devices = it }
        disposables.add(
            repository.getCloudHistoryData(range.from, range.to, page, PAGE_SIZE).zipWith(knownDevices) { response, cloudDevices ->
                val body = response.body()
                // Throwing inside the zipper turns an unsuccessful or bodiless reply into an
                // error, which reaches the error callback below.
                if (!response.isSuccessful || body == null) throw response.errorBody()?.toThrowable() ?: IllegalStateException()
                // Each reading gets the first device whose hwId equals its h, or null when none
                // matches.
                body.data.forEach { reading -> reading.cloudDeviceInfo = cloudDevices.firstOrNull { it.hwId == reading.h } }
                body
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body ->
                    readings.addAll(body.data)
                    hasNextPage = body.hasNextPage
                    loading = false
                    postRows()
                }, {
                    // A failed next page steps page back, so the next call asks for the same page
                    // again; page 1 is never lowered.
                    if (page > 1) page--
                    loading = false
                    postRows()
                    error.postValue(it)
                })
        )
    }

    private fun postRows() {
        val rows = arrayListOf(CloudLogBookView(CloudLogBookViewType.TIME_PICKER, timePickerData = range))
        // Readings are sorted newest first before grouping, so days and sessions come out newest
        // first and each session's first reading is its latest.
        readings.sortedByDescending { it.d }
            .groupBy { DateTimeHelper.convertToDateString(it.d, locale = Locale.getDefault()) }
            .forEach { (date, ofDay) ->
                rows.add(CloudLogBookView(CloudLogBookViewType.DATE_TITLE, title = date))
                // Sessions are grouped by sid inside one day, so a session spanning midnight shows
                // as one item under each day.
                ofDay.groupBy { it.sid }.values.forEach { session ->
                    val first = session.first()
                    rows.add(
                        CloudLogBookView(
                            CloudLogBookViewType.LOG_BOOK_ITEM,
                            title = date,
                            timeDisplay = DateTimeHelper.convertToTimeString(first.d, "HH:mm", Locale.getDefault()),
                            time = first.d,
                            displayName = first.cloudDeviceInfo?.displayName,
                            deviceModel = first.cloudDeviceInfo?.model,
                            vitalSignList = toVitalSigns(session)
                        )
                    )
                }
            }
        when {
            // At most one trailing row is added: loading wins over load more, and the empty view
            // shows only when nothing is loading, no page remains and no reading exists.
            loading -> rows.add(CloudLogBookView(CloudLogBookViewType.ITEM_LOADING))
            hasNextPage -> rows.add(CloudLogBookView(CloudLogBookViewType.ITEM_LOAD_MORE))
            readings.isEmpty() -> rows.add(CloudLogBookView(CloudLogBookViewType.EMPTY_VIEW))
        }
        rowCount = rows.size
        logDatasLiveEvent.postValue(rows)
    }

    /**
     * Systolic and diastolic readings of a session are shown together as one blood pressure item.
     */
    private fun toVitalSigns(session: List<NearHealthData>): List<CloudLogBookViewBaseVitalSignInfo> {
        val systolic = session.firstOrNull { it.n == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value }
        val diastolic = session.firstOrNull { it.n == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
        val normal = { vs: NearHealthData -> CloudLogBookViewBaseVitalSignInfo(CloudVsViewType.TYPE_NORMAL_VS, vs = vs) }
        // Without both parts every reading stays a normal item. For example, [systolic, diastolic,
        // pulse] becomes [blood pressure, pulse], while [systolic, pulse] stays two items.
        if (systolic == null || diastolic == null) return session.map(normal)
        // Removal compares by identity, so only the two readings picked above leave the list;
        // another systolic reading in the same session stays as a normal item.
        return listOf(CloudLogBookViewBaseVitalSignInfo(CloudVsViewType.TYPE_BLOOD_PRESSURE_VS, diaVs = diastolic, sysVs = systolic)) +
                session.filter { it !== systolic && it !== diastolic }.map(normal)
    }

    private fun daysOf(type: RangeType) = when (type) {
        RangeType.WEEKLY -> 7
        RangeType.BIWEEKLY -> 14
        RangeType.MONTHLY -> 30
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any request still running, so its callbacks never touch this view model after it
        // is cleared.
        disposables.clear()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
