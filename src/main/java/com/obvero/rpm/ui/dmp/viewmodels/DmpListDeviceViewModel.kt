/*
 * Builds the list of paired devices usable for a DMP selection and walks the user through
 * confirmation dialogs before measuring. initData starts a background load that keeps the active
 * devices matching the selection's models and vital signs, then optionally fetches each device's
 * latest stored log. When loading completes, checkUI filters the nearby cloud readings and may ask
 * whether to use them, driven by cloudDeviceStep. After that, each device with a stored log is
 * offered in turn through renderDialogCheckingOldData, until the queue empties and
 * renderDeviceReady fires again. addDoneDevice records finished devices and isFinishMeasuring
 * compares their count with the device list.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.request.DmpSelectResponse
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.api.response.OptionControls
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.HealthDeviceHelper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class DmpListDeviceViewModel @Inject constructor(
    private val healthDeviceRepository: HealthDeviceRepository,
    private var patientLogRepository: PatientLogRepository
) : ViewModel() {
    /**
     * Moves from CLOUD_STEP_INIT to REQUIRE_CONFIRM or ANSWER_NO in checkUI, and to ANSWER_YES or
     * ANSWER_NO in confirmUseCloudData.
     */
    var cloudDeviceStep = CLOUD_STEP_INIT
    /**
     * Set only when the user chooses to reuse a stored log in confirmUseOldData.
     */
    private var oldLogChecking: LocalPatientLog? = null

    private var optionControls: OptionControls? = null
    var disposables = CompositeDisposable()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val error: MutableLiveData<Throwable> = MutableLiveData()


    val allDeviceLiveData: MutableLiveData<List<HealthDevice>> = MutableLiveData()

    private val allDevices: MutableList<HealthDevice> = mutableListOf()
    private val pendingDevices: MutableList<HealthDevice> = mutableListOf()
    /**
     * Holds hwid strings, each at most once, so its size can be compared with the device count in
     * isFinishMeasuring.
     */
    val doneDevices: MutableList<String> = mutableListOf()
    /**
     * Queue of hwIdentifier values that have a latest stored log; its head is always the next one
     * shown in the old-data dialog.
     */
    private val remainDevicesHasOldDbNeedCheck: MutableList<Long> = mutableListOf()
    private val allLatestLog: MutableList<LocalPatientLog> = mutableListOf()
    /**
     * Filled together with the queue in fetchAllLatestLog, so every queued id has an entry here.
     */
    private val allLatestLogMap: HashMap<Long, LocalPatientLog> = HashMap()

    /**
     * Maps hwid to the session id passed to addDoneDevice; a repeated hwid overwrites the earlier
     * id.
     */
    val sessionIds = HashMap<String, Long>()
    val renderDeviceReady = SingleLiveEvent<Boolean>()

    val renderDialogCheckingOldData = SingleLiveEvent<LocalPatientLog>()
    val renderDialogCheckingCloudData = SingleLiveEvent<Boolean>()

    private var nearHealthDatas: ArrayList<NearHealthData> = arrayListOf()
    private val nearHealthDataFilterd: ArrayList<NearHealthData> = arrayListOf()

    /**
     * Returns a new empty list unless the user accepted cloud data.
     */
    fun nearHealthData() : ArrayList<NearHealthData> = if (cloudDeviceStep == CLOUD_STEP_ANSWER_YES) nearHealthDataFilterd else arrayListOf()

    val listCloudHealthDataLiveData: MutableLiveData<ArrayList<NearHealthData>> = MutableLiveData()

    /**
     * Returns at once when devices are already loaded, so a second call keeps the earlier state.
     */
    fun initData(dmpSelectResponse: DmpSelectResponse, optionControls: OptionControls?, nearHealthDatas: ArrayList<NearHealthData> = arrayListOf()) {
        if (allDevices.isNotEmpty()) return
        sessionIds.clear()
        allDevices.clear()
        doneDevices.clear()
        pendingDevices.clear()
        // Seeds allDevices from any list already posted to allDeviceLiveData.
        allDeviceLiveData.value?.let {
            allDevices.addAll(it)
        }
        this.optionControls = optionControls
        this.nearHealthDatas.clear()
        this.nearHealthDatas.addAll(nearHealthDatas)
        prepareWithVsReady(dmpSelectResponse)
    }

    private fun prepareWithVsReady(dmpSelectResponse: DmpSelectResponse) {
        // With no vital signs no device could match, so the error is posted and nothing loads.
        if (dmpSelectResponse.vitalSigns.isEmpty()) {
            error.postValue(Throwable("Vital sign is not provided"))
            return
        }
        val disposable  = loadDeviceForVs(dmpSelectResponse)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { loading.postValue(false) }
            .subscribe({
            // Runs on the io thread, which is why every LiveData here is updated with postValue.
            renderDeviceReady.postValue(true)
            checkUI(dmpSelectResponse)
        }, {error: Throwable ->
            this.error.postValue(error)
        })
        disposables.add(disposable)
    }
    private fun checkUI(dmpSelectResponse: DmpSelectResponse) {
        val allDeviceIDs = allDevices.map {
            Timber.tag("LDEV").i("allDeviceIDs ids = ${it.hwIdentifier}")
            it.hwIdentifier.toString()
        }

        // Keeps cloud readings from devices not already in the list and for a requested vital
        // sign; e.g. devices 5 and 7, readings h "5" and h "9" for "BP" with vitalSigns ["BP"]
        // leave only the "9" reading.
        val filterHeathData = nearHealthDatas
            .filter { !allDeviceIDs.contains(it.h) }
            .filter { dmpSelectResponse.vitalSigns.contains(it.n) }
        nearHealthDataFilterd.clear()
        nearHealthDataFilterd.addAll(filterHeathData)
        if (cloudDeviceStep == CLOUD_STEP_INIT) {
            if (filterHeathData.isNotEmpty()) {
                cloudDeviceStep = CLOUD_STEP_REQUIRE_CONFIRM
                renderDialogCheckingCloudData.postValue(true)
            } else {
                cloudDeviceStep = CLOUD_STEP_ANSWER_NO
                // No cloud readings to offer, so it goes straight on to the old-data queue or to
                // ready.
                confirmUseCloudData(false)
            }
        } else if (remainDevicesHasOldDbNeedCheck.isNotEmpty()) {
            val hwid = remainDevicesHasOldDbNeedCheck[0]
            val localPatientLog = allLatestLogMap[hwid]
            renderDialogCheckingOldData.postValue(localPatientLog!!)
        }
    }

    private fun loadDeviceForVs(dmpSelectResponse: DmpSelectResponse): Completable {
        // Only devices whose model appears in the selection's device list are considered.
        val listModel = dmpSelectResponse.devices.map { it.model }
        val deviceResult = ArrayList<HealthDevice>()
        val deviceForEachVs: HashMap<String, HealthDevice> = HashMap()
        return healthDeviceRepository.activeDevices
            .subscribeOn(Schedulers.io())
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { HealthDeviceHelper.isDeviceSupportAutoPilot(it) }
            .filter { listModel.contains(it.model) }
            .map { healthDevice ->
                dmpSelectResponse.vitalSigns.forEach { vs ->
                    if (HealthDeviceHelper.checkExisted(vs, HardwareMapper.get(healthDevice.model))) {
                        // A device that covers several vital signs is added once, keyed by hwid,
                        // while the map keeps the latest match.
                        if (deviceForEachVs[healthDevice.hwid] == null) {
                            deviceResult.add(healthDevice)
                        }
                        deviceForEachVs[healthDevice.hwid] = healthDevice
                    }
                }
                healthDevice
            }
            .ignoreElements()
            .andThen(Completable.defer {
                allDevices.addAll(deviceResult)
                allDeviceLiveData.postValue(allDevices)
                fetchAllLatestLog(emptyList())
            })
    }

    private fun fetchAllLatestLog(skipHwids: List<Long>): Completable {
        // Skips the log lookup unless option controls are present and enabled, which leaves the
        // old-data queue empty.
        if (optionControls?.isEnabled != true) {
            return Completable.complete()
        }
        // A missing reminderInterval becomes 0.
        val interval = optionControls?.reminderInterval ?: 0L
        // Clears the previous results so repeated calls do not pile up stale logs.
        allLatestLog.clear()
        allLatestLogMap.clear()
        remainDevicesHasOldDbNeedCheck.clear()
        val listHwids = allDevices
            .filter { it.hwIdentifier !in skipHwids }
            .map { it.hwIdentifier }
        return patientLogRepository.getLatestLogByDeviceStream(listHwids, interval).doOnSuccess {
            allLatestLog.addAll(it)
            // Throws if any returned log has no hwId.
            val map = it.map { it.hwId!! }
            remainDevicesHasOldDbNeedCheck.addAll(map)
            it.forEach { log ->
                allLatestLogMap[log.hwId!!] = log
            }
        }.ignoreElement()
    }

    fun findDeviceOfLog(log: LocalPatientLog): HealthDevice? {
        return allDevices.firstOrNull { it.hwIdentifier == log.hwId }
    }

    /**
     * The log's device leaves the queue either way; refusing moves on to the next log or to ready,
     * while accepting stores the log and posts nothing.
     */
    fun confirmUseOldData(isUse: Boolean, log: LocalPatientLog) {
        remainDevicesHasOldDbNeedCheck.remove(log.hwId!!)
        if (!isUse) {
            if (remainDevicesHasOldDbNeedCheck.isEmpty()) {
                renderDeviceReady.postValue(true)
            } else {
                val hwid = remainDevicesHasOldDbNeedCheck[0]
                val localPatientLog = allLatestLogMap[hwid]
                renderDialogCheckingOldData.postValue(localPatientLog!!)
            }
        } else {
            oldLogChecking = log
        }
    }

    fun confirmUseCloudData(isUse: Boolean) {
        cloudDeviceStep = if (isUse) CLOUD_STEP_ANSWER_YES else CLOUD_STEP_ANSWER_NO
        if (isUse) {
            // Posts the list filtered in checkUI, the same one nearHealthData returns after this
            // step.
            listCloudHealthDataLiveData.postValue(nearHealthDataFilterd)
        }

        if (remainDevicesHasOldDbNeedCheck.isEmpty()) {
            renderDeviceReady.postValue(true)
        } else {
            val hwid = remainDevicesHasOldDbNeedCheck[0]
            val localPatientLog = allLatestLogMap[hwid]
            renderDialogCheckingOldData.postValue(localPatientLog!!)
        }
    }

    /**
     * A finished device no longer needs its old-log dialog, so its hwIdentifier is dropped from
     * the queue before the next dialog or ready is posted.
     */
    fun addDoneDevice(hwid: String, sessionId: Long) {
        this.sessionIds[hwid] = sessionId
        if (!doneDevices.contains(hwid)) doneDevices.add(hwid)
        val device = allDevices.firstOrNull { it.hwid == hwid }
        if (device != null)  {
            remainDevicesHasOldDbNeedCheck.remove(device.hwIdentifier)
        }

        if (remainDevicesHasOldDbNeedCheck.isEmpty()) {
            renderDeviceReady.postValue(true)
        } else {
            val log = allLatestLogMap[remainDevicesHasOldDbNeedCheck[0]]
            renderDialogCheckingOldData.postValue(log!!)
        }
    }

    /**
     * False while the list is null or empty; e.g. 3 devices with 2 done also gives false.
     */
    fun isFinishMeasuring(): Boolean {
        val allDevices  = allDeviceLiveData.value
        return allDevices?.isNotEmpty() == true && doneDevices.size == allDevices.size
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending device and log load.
        disposables.clear()
    }

    /**
     * Values for cloudDeviceStep.
     */
    companion object {
        const val CLOUD_STEP_INIT = 0
        const val CLOUD_STEP_REQUIRE_CONFIRM = 1
        const val CLOUD_STEP_ANSWER_YES = 2
        const val CLOUD_STEP_ANSWER_NO = 3
    }

}
