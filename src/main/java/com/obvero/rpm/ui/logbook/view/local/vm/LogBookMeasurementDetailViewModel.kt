/*
 * Builds the rows for the detail screen of one measurement session. loadData stores the ids, posts
 * a formatted time, loads the device in a coroutine and then subscribes to the session's history
 * records on an IO thread. Those records are filtered, grouped by attribute and averaged into log
 * rows kept in allLogViewDatas, while waveform blobs are decoded into point lists; each result
 * goes to its own LiveData. dataOfViewLiveData merges these sources into one row list: time line,
 * device, optional chart sections, then log rows. toggleItem expands or collapses a grouped row by
 * editing allLogViewDatas, using the count of leading static rows to map the adapter position
 * back.
 */
package com.obvero.rpm.ui.logbook.view.local.vm

import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.db.converter.PointArrayConverter
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.local.db.models.MeasureDataType
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.calculateXAxis
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.omh.schema.Point
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.ui.logbook.view.local.BaseHealthLogItem
import com.obvero.rpm.ui.logbook.view.local.BaseItem
import com.obvero.rpm.ui.logbook.view.local.DeviceSection
import com.obvero.rpm.ui.logbook.view.local.LiveChartSection
import com.obvero.rpm.ui.logbook.view.local.LogBookDetailMeasureViewType
import com.obvero.rpm.ui.logbook.view.local.MeasureLogItem
import com.obvero.rpm.ui.logbook.view.local.TimeLineSection
import com.obvero.rpm.widgets.ECGLineChart
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * State lives in mutable fields and in section items that are reused, so each rebuild of the row
 * list changes the same section objects rather than creating new ones.
 */
class LogBookMeasurementDetailViewModel @Inject constructor(
    private val deviceRepository: HealthDeviceRepository,
    private val patientLogRepository: PatientLogRepository
) : ViewModel() {

    companion object {
        const val SECTION_STATIC = 2 // [Header CreateDate, Device]
    }

    /**
     * Receives any throwable from the history load; loading is set true on subscribe and false in
     * doFinally.
     */
    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent(false)

    /**
     * Both stay -1 until loadData sets them.
     */
    var deviceId: Long = -1L
    var sessionId: Long = -1L

    /**
     * Holds the history subscription; onCleared clears it.
     */
    val disposables = CompositeDisposable()

    /**
     * The flat list of log rows, with the child rows of an expanded header placed directly after
     * it; toggleItem indexes into it by adapter position minus the static rows.
     */
    private val allLogViewDatas = arrayListOf<MeasureLogItem>()
    private val dataOfLogLiveData = MutableLiveData<List<MeasureLogItem>>()

    /**
     * Created once and reused; the combine block overwrites their fields, so a chart section whose
     * haveData was set to true stays true.
     */
    private val timeLineView = BaseItem(LogBookDetailMeasureViewType.ITEM_TIME_LINE_SECTION, TimeLineSection("", false))
    private val deviceView = BaseItem(LogBookDetailMeasureViewType.ITEM_DEVICE_SECTION, DeviceSection())
    private val ppgView = BaseItem(LogBookDetailMeasureViewType.ITEM_PPG_SECTION, LiveChartSection())
    private val ecgView = BaseItem(LogBookDetailMeasureViewType.ITEM_ECG_SECTION, LiveChartSection())

    private val timeDisplayLiveEvent = MutableLiveData<String>()
    /**
     * Starts true, so the time line shows as pending until the history load posts the sync state.
     */
    private val syncPendingLiveEvent = MutableLiveData<Boolean>(true)
    private val healthDeviceLiveEvent = MutableLiveData<HealthDevice>()
    private val plethLiveEvent = MutableLiveData<List<List<Point>>>()
    private val ecgLiveEvent = MutableLiveData<List<List<Point>>>()

    /**
     * Set inside loadData's coroutine; reading mHardware or devicePlethTs before then throws, and
     * mHardware also throws if the model has no hardware mapping.
     */
    private lateinit var healthDevice: HealthDevice
    val mHardware: IHardware
        get() = HardwareMapper.get(healthDevice.model)!!

    val devicePlethTs: Int
        get() {
            // Uses the ts of the PLETH capability, or 20 when the hardware lists no such
            // capability.
            return mHardware.capabilities.find { it.vitalSign == VSCapability.PLETH.value }?.ts ?: 20
        }

    /**
     * Writes the average into a copy of the first record of the group and returns the copy, so the
     * records themselves keep their own values. The list must not be empty. For INT, values 70, 71
     * and 73 give 214 / 3 = 71.33, stored as 71. PI is rounded to a whole number; other FLOAT keys
     * keep the fractional average.
     */
    private fun makeAvgItem(key: String, values: List<HistoryRecord>): HistoryRecord {
        // The type of the first record decides the branch for the whole group; a record whose
        // matching value is null makes the !! throw, and any other type returns the copy
        // unchanged.
        val dataType = values.firstOrNull()?.dataType
        val size = values.size
        val recordTmp = values.first().copy()
        when (dataType) {
            MeasureDataType.INT -> {
                var total = 0
                values.forEach {
                    total += it.intValue!!
                }
                // Dividing by a Float keeps the fraction, so roundToInt rounds instead of
                // truncating: 215 / 3 = 71.67 gives 72, not 71.
                val avg = total / size.toFloat()
                recordTmp.intValue = avg.roundToInt()
            }

            MeasureDataType.FLOAT -> {
                var total = 0.0
                values.forEach {
                    total += it.floatValue!!
                }
                val avg = total.toFloat() / size
                if (key == VSCapability.PI.value)
                    recordTmp.floatValue = avg.roundToInt().toFloat()
                else
                    recordTmp.floatValue = avg
            }

            else -> {}
        }
        return recordTmp
    }

    /**
     * The lambda maps the current value of each of the six sources to a new row list; a null time
     * becomes an empty string and a null sync state counts as pending.
     */
    val dataOfViewLiveData: LiveData<ArrayList<BaseItem>> = LiveDataExtension.combine5With(
        dataOfLogLiveData,
        this.timeDisplayLiveEvent,
        this.syncPendingLiveEvent,
        this.healthDeviceLiveEvent,
        this.plethLiveEvent,
        this.ecgLiveEvent,
    ) { logsData, timeDisplay, syncPending, device, plethSections, ecgSection ->
        (timeLineView.data as TimeLineSection).timeDisplay = timeDisplay ?: ""
        (timeLineView.data as TimeLineSection).syncPending = syncPending ?: true
        (deviceView.data as DeviceSection).device = device
        // Chart options need the device, because devicePlethTs reads healthDevice through
        // mHardware.
        if (device != null && this.hasPPGChart) {
            (ppgView.data as LiveChartSection).options =
                ECGLineChart.ChartOptions(
                    maxX = calculateXAxis(this.devicePlethTs).toFloat(),
                    ts = this.devicePlethTs
                )
            (ppgView.data as LiveChartSection).haveData = true
            (ppgView.data as LiveChartSection).logs = plethSections
        }
        if (device != null && this.hasECGChart) {
            (ecgView.data as LiveChartSection).options =
                ECGLineChart.ChartOptions(
                    maxX = calculateXAxis(this.devicePlethTs).toFloat(),
                    ts = this.devicePlethTs
                )
            (ecgView.data as LiveChartSection).zoomInLevel = PointF(140f, -140f)
            (ecgView.data as LiveChartSection).zoomOutLevel = PointF(400f, -400f)
            (ecgView.data as LiveChartSection).haveData = true
        }
        // The order is time line, device, PPG, ECG, then log rows; getStaticSection counts the
        // same leading rows, so the two must change together.
        val dataViews = ArrayList<BaseItem>()
        dataViews.add(timeLineView)
        dataViews.add(deviceView)
        if ((ppgView.data as LiveChartSection).haveData)
            dataViews.add(ppgView)
        if ((ecgView.data as LiveChartSection).haveData)
            dataViews.add(ecgView)
        // Each log row gets a new BaseItem carrying its current typeView, so rows changed by
        // toggleItem show their new type.
        allLogViewDatas.forEach { item ->
            dataViews.add(BaseItem(item.typeView, item))
        }
        return@combine5With dataViews
    }

    private val hasECGChart: Boolean
        get() = false
    private val hasPPGChart: Boolean
        get() = false

    fun loadData(deviceId: Long, sessionId: Long) {
        this.deviceId = deviceId
        this.sessionId = sessionId
        // sessionId is used as the time value to format, producing text such as "Mar 5, 14:30".
        val timeStr = DateTimeHelper
            .convertToCalendar(sessionId)
            .let { DateTimeHelper.convertToDateString(it, "MMM d, HH:mm") }
        timeDisplayLiveEvent.postValue(timeStr)
        viewModelScope.launch {
            // A missing device makes the !! throw inside the coroutine; loadHealthLogData runs
            // only after this lookup, in the same coroutine.
            deviceRepository.getDeviceByDeviceSync(deviceId).also { device ->
                this@LogBookMeasurementDetailViewModel.healthDevice = device!!
                this@LogBookMeasurementDetailViewModel.healthDeviceLiveEvent.postValue(device)
            }
            loadHealthLogData()
        }
    }

    private fun loadHealthLogData() {
        val disposable = patientLogRepository.getAllHistoryLogsBySessionId(sessionId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }.map { logHistoryEntityList ->
                val logItems = arrayListOf<MeasureLogItem>()
                // Keeps only records with an int or float value whose attribute maps to a
                // capability with a name resource.
                val validHistories = logHistoryEntityList.filter { entity ->
                    (entity.intValue != null) || (entity.floatValue != null)
                }.filter { entity ->
                    VSCapability.fromValue(entity.attribute)?.nameRes != null
                }
                // The sync state comes from the first valid record alone; with no valid records it
                // is not SYNCED, so the time line shows pending.
                val isSynced = (validHistories.firstOrNull()?.syncStatus == SyncStatus.SYNCED)
                syncPendingLiveEvent.postValue(!isSynced)
                // Diastolic records are left out of grouping and appear only paired inside the
                // systolic row.
                validHistories.filter { entity ->
                    VSCapability.fromValue(entity.attribute) != VSCapability.DIASTOLIC_BLOOD_PRESSURE
                }.groupBy {
                    it.attribute ?: ""
                }.forEach { (key, values) ->
                    if (key == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value
                        && validHistories.any { it.attribute == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
                    ) {
                        val sysGroup = makeAvgItem(key, values)
                        // Averages every valid diastolic record in the session, not only those
                        // matched to a systolic reading. This branch is only taken when the session
                        // has at least one diastolic record, so makeAvgItem never gets an empty list.
                        val dysGroup =
                            validHistories.filter { it.attribute == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
                                .let { dysValues ->
                                    makeAvgItem(
                                        VSCapability.DIASTOLIC_BLOOD_PRESSURE.value, dysValues
                                    )
                                }
                        val basicLog = BaseHealthLogItem(null, dysGroup, sysGroup)
                        val singleItem = MeasureLogItem(
                            LogBookDetailMeasureViewType.ITEM_SINGLE_LOG_LINE,
                            basicLog,
                            vsHistoryList = arrayListOf(basicLog)
                        )
                        logItems.add(singleItem)
                    } else {
                        // Each record becomes a child, and the header shows the group average;
                        // three heart rate records of 70, 71 and 73 give a collapsed header of 71
                        // with three children, while a single record gives a single line.
                        val logContentItems = values.map {
                            BaseHealthLogItem(it)
                        }
                        val avgBasicLog = makeAvgItem(key, values)
                        val avgItem = MeasureLogItem(
                            typeView = if (logContentItems.size > 1) {
                                LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CLOSE_HEADER_LINE
                            } else LogBookDetailMeasureViewType.ITEM_SINGLE_LOG_LINE,
                            contentItem = BaseHealthLogItem(avgBasicLog),
                            vsHistoryList = logContentItems
                        )
                        logItems.add(avgItem)
                    }
                }
                this@LogBookMeasurementDetailViewModel.allLogViewDatas.clear()
                // Groups with more records come first; the sort is stable, so groups of equal size
                // keep their grouping order.
                this@LogBookMeasurementDetailViewModel.allLogViewDatas.addAll(logItems.sortedByDescending { it.vsHistoryList.size })
                // Uses all records, not only the valid ones; each blob becomes one point list, and
                // a blob that decodes to null becomes an empty list.
                logHistoryEntityList.filter {
                    it.attribute == VSCapability.PLETH.value || it.attribute == VSCapability.PPG.value
                }.map {
                    PointArrayConverter.toPointList(it.dataBlob) ?: arrayListOf()
                }.let {
                    plethLiveEvent.postValue(it)
                }

                logHistoryEntityList.filter {
                    it.attribute == VSCapability.ELECTRO_CARDIO_GRAM.value
                            || it.attribute == VSCapability.ECG.value
                            || it.attribute == VSCapability.SIMPLIFIED_ECG.value
                }.map {
                    PointArrayConverter.toPointList(it.dataBlob) ?: arrayListOf()
                }.let {
                    ecgLiveEvent.postValue(it)
                }
                // The returned list reaches the subscriber, which posts it to dataOfLogLiveData.
                this@LogBookMeasurementDetailViewModel.allLogViewDatas
            }.doFinally {
                loading.postValue(false)
            }.subscribe({
                updateListDataToViews()
            }, {
                error.postValue(it)
            })
        disposables.add(disposable)
    }

    private fun updateListDataToViews() {
        dataOfLogLiveData.postValue(allLogViewDatas)
    }

    /**
     * index is the position in the combined row list; subtracting the static rows gives the
     * header's position in allLogViewDatas, and children go right after it. With no charts, a
     * header at index 4 maps to 2, and children are inserted from 3.
     */
    fun toggleItem(baseItem: BaseItem, index: Int) {
        val data = baseItem.data as MeasureLogItem
        if (data.typeView == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CLOSE_HEADER_LINE) {
            data.typeView = LogBookDetailMeasureViewType.ITEM_EXPANDABLE_OPEN_HEADER_LINE
            val addItems = data.vsHistoryList.map {
                MeasureLogItem(
                    typeView = LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE,
                    contentItem = it,
                    parentItem = data.contentItem,
                )
            }
            // Only headers built from more than one record start collapsed, so vsHistoryList is
            // not empty here.
            addItems.last().typeView = LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE_LAST
            allLogViewDatas.addAll(index + 1 - getStaticSection(), addItems)
        } else {
            data.typeView = LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CLOSE_HEADER_LINE
            // Children are found by parentItem equal to the header's contentItem, which toggleItem
            // set when it expanded them.
            val skipItems = allLogViewDatas.filter {
                ((it.typeView == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE
                        ) || (it.typeView == LogBookDetailMeasureViewType.ITEM_EXPANDABLE_CONTENT_LINE_LAST
                        )
                )
                        && it.parentItem == data.contentItem
            }
            allLogViewDatas.removeAll(skipItems.toSet())
        }
        // Posting again makes the combined list rebuild with the new rows and types.
        updateListDataToViews()
    }

    /**
     * Starts from the time line and device rows and adds one for each chart section with data,
     * matching the order in dataViews.
     */
    private fun getStaticSection(): Int {
        val plethSection = (ppgView.data as LiveChartSection).haveData
        var staticSection = 2
        if (plethSection) staticSection += 1
        val ecgSection = (ecgView.data as LiveChartSection).haveData
        if (ecgSection) staticSection += 1
        return staticSection
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the history subscription so no callback posts after the ViewModel is gone.
        disposables.clear()
    }
}
