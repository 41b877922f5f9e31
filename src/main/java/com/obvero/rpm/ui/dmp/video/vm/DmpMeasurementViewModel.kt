/*
 * Tracks which requested vital signs of a survey question have been measured, and keeps the
 * question's answer data in step with new device readings. initMeasurePage must run first. It
 * stores the config and question, seeds the done set from answers already on the question, and
 * loads the active devices, posting readyToUse once they arrive. listViews and devicesSupported
 * read those devices to build one row per requested sign and to mark whether a paired device can
 * measure it. Both addDoneDevice overloads turn patient logs into responses through toSubmitLogs,
 * replace any answer with the same name, rebuild the answer and post measuredDeviceUpdated;
 * isFinishMeasuring compares the done set with the requested list.
 */
package com.obvero.rpm.ui.dmp.video.vm

import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.VitalSignHelper
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.jssurvey.model.response.UserDataResponse
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.HealthDeviceHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.widget.ItemVitalSignView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class DmpMeasurementViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val healthDeviceRepository: HealthDeviceRepository,
    private val patientLogRepository: PatientLogRepository
) : ViewModel() {
    /**
     * Set only by the subscription in initMeasurePage, so reading listViews or devicesSupported
     * before readyToUse posts true throws UninitializedPropertyAccessException.
     */
    private lateinit var activeDevices: List<HealthDevice>
    private val disposables = CompositeDisposable()

    val readyToUse = SingleLiveEvent<Boolean>(false)
    val measuredDeviceUpdated = SingleLiveEvent<Boolean>(false)
    /**
     * Names of vital signs that already have a reading, each added once; isFinishMeasuring counts
     * requested signs against this list.
     */
    private val doneVitalSigns = arrayListOf<String>()
    private lateinit var question: JsQuestion
    private var dmp: DmpConfig? = null

    fun initMeasurePage(dmp: DmpConfig, question: JsQuestion) {
        this.dmp = dmp
        this.question = question
        // Gives the question a data object so the merges in addDoneDevice, which run only inside
        // question.data?.let, have somewhere to write.
        if (this.question.data == null) {
            this.question.data = UserDataResponse(null, arrayListOf())
        }
        // Cleared so that calling this again for another question does not carry over names from
        // the previous one.
        doneVitalSigns.clear()
        question.data?.vitalSigns?.forEach {
            doneVitalSigns.add(it.name)
        }

        // The error callback is empty, so on failure readyToUse stays false and activeDevices
        // stays uninitialized.
        val disposable = healthDeviceRepository.activeDevices
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    activeDevices = it
                    readyToUse.postValue(true)
                },
                {
                }
            )

        disposables.add(disposable)
    }

    private fun getAllRequestedVitalSign(): List<String> = question.allVitalSigns()

    /**
     * Rebuilt on every read. Diastolic is skipped and systolic becomes one BLOOD_PRESSURE row,
     * while names that VSCapability.fromValue does not know are dropped. For example, requested
     * [systolic, diastolic, weight] gives rows BLOOD_PRESSURE and weight. The BLOOD_PRESSURE row's
     * device support is checked against the systolic name.
     */
    val listViews: List<ItemVitalSignView> get() {
        return arrayListOf<ItemVitalSignView>().also { rows ->
            getAllRequestedVitalSign().filterNot { it == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value }
                .forEach { type ->
                    // Map special vs like SYSTOLIC_BLOOD_PRESSURE
                    val supported = supportedVitalSign(vs = type)
                    if (type == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value) {
                        rows.add(
                            ItemVitalSignView(
                                vs = VSCapability.BLOOD_PRESSURE.value,
                                vitalSigns = question.data?.vitalSigns
                                    ?: arrayListOf(),
                                realDeviceSupported = supported
                            )
                        )
                    } else if (VSCapability.fromValue(type) != null)
                        rows.add(
                            ItemVitalSignView(
                                vs = type,
                                vitalSigns = question.data?.vitalSigns
                                    ?: arrayListOf(),
                                realDeviceSupported = supported
                            )
                        )
                }
        }
    }

    private fun supportedVitalSign(vs: String): Boolean {
        return devicesSupported(vs).isNotEmpty()
    }

    /**
     * A device is kept when HealthDeviceHelper.checkExisted finds vs in the hardware mapped from
     * its model; the order of activeDevices is kept.
     */
    fun devicesSupported(vs: String): List<HealthDevice> {
        return arrayListOf<HealthDevice>().also {
            activeDevices.forEach { device ->
                if (HealthDeviceHelper.checkExisted(vs, HardwareMapper.get(device.model))) {
                    it.add(device)
                }
            }
        }
    }

    /**
     * Disposes pending subscriptions so their callbacks stop posting once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun addDoneDevice(sessionId: Long) {
        // Loads the logs of one session on the io scheduler. The merge in map runs on that
        // background thread and changes doneVitalSigns and the question before the event is
        // posted.
        val disposable = fetchVitalSigns(arrayListOf(sessionId))
            .subscribeOn(Schedulers.io())
            .map { newLogs ->
                newLogs.forEach { new ->
                    if (!doneVitalSigns.contains(new.name))
                        doneVitalSigns.add(new.name)
                    question.data?.let { data ->
                        var old: JsVitalSignResponse? = null
                        // Replaces instead of appending, so the answer list holds one entry per
                        // name and the newest reading wins.
                        data.vitalSigns?.firstOrNull { it.name == new.name }?.let {
                            old = it
                        }
                        old?.let {
                            data.vitalSigns?.remove(it)
                        }
                        data.vitalSigns?.add(new)
                    }
                }
                // Runs once, after all new readings are merged, so the answer reflects the full
                // updated list.
                question.makeAnswerForMeasureType()
                newLogs
            }
            .subscribe({
                measuredDeviceUpdated.postValue(true)
            }, {
                // Errors are only logged; measuredDeviceUpdated is not posted.
                Timber.tag("LDEV").i("fetchVitalSigns error %s", it)
            })
        disposables.add(disposable)
    }

    /**
     * Performs the same merge as the session overload, but synchronously on the caller's thread,
     * for a single log already in memory.
     */
    fun addDoneDevice(log: PatientLog) {
        toSubmitLogs(listOf(log)).forEach { new ->
            if (!doneVitalSigns.contains(new.name))
                doneVitalSigns.add(new.name)
            question.data?.let { data ->
                var old: JsVitalSignResponse? = null
                data.vitalSigns?.firstOrNull { it.name == new.name }?.let {
                    old = it
                }
                old?.let {
                    data.vitalSigns?.remove(it)
                }
                data.vitalSigns?.add(new)
            }
        }
        question.makeAnswerForMeasureType()
        measuredDeviceUpdated.postValue(true)
    }

    /**
     * Starts from the number of requested signs and subtracts one for each that is satisfied.
     * BLOOD_PRESSURE also counts when a diastolic reading is done, and PEAK_FLOW counts when FVC
     * is done. For example, requested [BLOOD_PRESSURE, WEIGHT] with done [DIASTOLIC] leaves 1, so
     * it returns false. An empty request also returns false.
     */
    fun isFinishMeasuring(): Boolean {
        val requestedVVS = getAllRequestedVitalSign()
        var size = requestedVVS.size
        if (size == 0) {
            return false
        }

        requestedVVS.forEach {
            if (doneVitalSigns.contains(it) ||
                (it == VSCapability.BLOOD_PRESSURE.value &&
                        doneVitalSigns.contains(VSCapability.DIASTOLIC_BLOOD_PRESSURE.value)) ||
                (it == VSCapability.PEAK_FLOW.value &&
                        doneVitalSigns.contains(VSCapability.FVC.value))
            )
                size--
        }
        Timber.tag("LDEV").i("isFinishMeasuring %d", size)
        return !(size > 0)
    }

    private fun toSubmitLogs(logs: List<PatientLog>): List<JsVitalSignResponse> {
        // Maps each "model_vitalSign" key to the start time of the reading currently kept for it.
        val utimeMap = HashMap<String, Long?>()
        return arrayListOf<BaseVitalSignInfo>().apply {
            val allRequestedVitalSign = getAllRequestedVitalSign()
            logs.forEach { log ->
                VitalSignHelper.detectVitalSigns(
                    patientLog = log,
                    sessionId = log.sessionId,
                    platform = EnvironmentHelper.currentPlatform().value
                ).filter {
                    val vvs = it.vitalSign ?: return@filter false
                    // Blood pressure and peak flow parts pass the filter when the question asks
                    // for the combined measure, even if the part itself is not requested. Each
                    // combined measure is checked on its own, so both can pass together.
                    allRequestedVitalSign.contains(vvs) ||
                            (allRequestedVitalSign.contains(VSCapability.BLOOD_PRESSURE.value) &&
                                    HealthDeviceHelper.specialVSBloodPressure().contains(vvs)) ||
                            (allRequestedVitalSign.contains(VSCapability.PEAK_FLOW.value) &&
                                    HealthDeviceHelper.specialVSPeakFlow().contains(vvs))
                }.forEach {
                    // Keeps one reading per device model and sign. A later reading with the same
                    // key is dropped if its start is null or not after the stored start; otherwise
                    // it replaces the kept one. For example, weight readings starting at 100 and
                    // then 200 keep only 200. If the stored start is null, the let is skipped and
                    // the next reading always replaces it.
                    val key = "${it.deviceModel}_${it.vitalSign}"
                    utimeMap[key]?.let { utime ->
                        if (it.startDateTime == null || it.startDateTime!! <= utime) return@forEach
                    }
                    utimeMap[key] = it.startDateTime
                    removeAll { kept -> "${kept.deviceModel}_${kept.vitalSign}" == key }
                    add(it)
                }
            }
        }.map {
            // measuredBy falls back to an empty string when userAuth has no user id; the session
            // id is sent as text.
            JsVitalSignResponse(
                name = it.vitalSign!!,
                sessionId = it.ssid.toString(),
                hwId = it.hwid!!,
                deviceId = it.deviceId,
                deviceModel = it.deviceModel!!,
                inputType = it.inputType!!,
                rpmPlatform = it.platform!!,
                measuredBy = userAuth.userId() ?: "",
                value = it.value,
                unit = it.unit?.code,
                startDateTime = it.startDateTime,
                endDateTime = it.endDateTime
            )
        }.toList()
    }

    private fun fetchVitalSigns(sessionIds: ArrayList<Long>): Single<ArrayList<JsVitalSignResponse>> {
        // Skips the repository and yields an empty list when there are no session ids.
        if (sessionIds.isEmpty())
            return Single.just(arrayListOf())

        // Entries whose log is null are dropped before conversion.
        return patientLogRepository.getPatientLogBy(sessionIds)
            .subscribeOn(Schedulers.io())
            .map {
                arrayListOf<JsVitalSignResponse>().also { vitalSigns ->
                    vitalSigns.addAll(toSubmitLogs(it.mapNotNull { log -> log.log }))
                }
            }
    }
}
