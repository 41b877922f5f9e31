/*
 * Builds the survey of vital signs that the user reviews and shares, and saves quick reminders.
 * Measured session ids and filtered cloud data are stored first, along with precondition answers
 * merged by updatePreConditionResp. initPostPage then turns those session logs and cloud entries
 * into one entry per device model and vital sign, combines them with the precondition answers into
 * a DmpSurvey, and posts it to allReviewDataReadyLive. Every stream runs on the io scheduler,
 * reports through loading and error, and is kept in disposables, which are cleared in onCleared.
 */
package com.obvero.rpm.ui.dmp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.api.request.DmpSelectResponse
import com.obvero.core.data.api.request.DmpSurvey
import com.obvero.core.data.api.request.PreConditionResponseModel
import com.obvero.core.data.api.request.VitalSignInfo
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.model.VSCapability
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.VitalSignHelper
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class DmpShareDataViewModel @Inject constructor(
    var patientLogRepository: PatientLogRepository,
    private val repositoryReminder: LocalReminderRepository,
    val userAuth: UserAuth,
    private val remoteDmpRepository: RemoteDmpRepository,

    ) : ViewModel() {

    /**
     * Its vtsOfPreCondition list decides whether shouldDoPreCondition is true; while this is null
     * that method returns false.
     */
    var dmpSelectResponse: DmpSelectResponse? = null
    /**
     * The model of this device is looked up in HardwareMapper to find the vital signs it measures.
     */
    var processingDevice: HealthDevice? = null
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Gets the throwable from any failing stream in this class: survey building, reminder saving
     * or the near health data fetch.
     */
    val error = MutableLiveData<Throwable>()
    /**
     * Set to true when a stream subscribes and back to false in doFinally, whether the stream
     * succeeds or fails.
     */
    val loading = MutableLiveData(false)

    /**
     * Collects precondition answers across calls to updatePreConditionResp and is read when the
     * survey is built.
     */
    private val preConditionResponse = PreConditionResponseModel()
    /**
     * setDataAfterFinishMeasuringStep only appends to this list and never clears it, so ids from
     * repeated calls add up.
     */
    var sessionIdsAfterMeasure = arrayListOf<Long>()

    var nearHealthDatas = arrayListOf<NearHealthData>()

    /**
     * Replaced in full on each setDataAfterFinishMeasuringStep call; it is the only source of
     * cloud vital signs for the survey.
     */
    var nearHealthDatasFiltered = arrayListOf<NearHealthData>()

    val allReviewDataReadyLive = MutableLiveData<DmpSurvey>()
    val submitReminderSuccess = SingleLiveEvent<Boolean>()

    companion object {
        // Only step counts are taken from the cloud data
        private const val DETECT_CLOUD_STEP_ONLY = true
    }

    /**
     * Merges by isSame rather than replacing. A matching stored entry is filled in place through
     * mergeMissingInfo, and an entry with no match is appended. For example, stored [A] and
     * incoming [A', B] give [A filled from A', B]. Because appended entries are matched too, a
     * later duplicate in the same input merges into the earlier one. A null list counts as empty.
     */
    fun updatePreConditionResp(data: PreConditionResponseModel) {
        val currentVC = this.preConditionResponse.vitalSigns ?: arrayListOf()
        val updatedVC = data.vitalSigns ?: arrayListOf()
        for (vc in updatedVC) {
            var added = false
            for (item in currentVC) {
                if (item.isSame(vc)) {
                    item.mergeMissingInfo(vc)
                    added = true
                    break
                }
            }

            if (!added)
                currentVC.add(vc)
        }
        // Assigning back is needed when the stored list was null, since currentVC is then a new
        // list.
        this.preConditionResponse.vitalSigns = currentVC
    }

    /**
     * True as soon as one of the device's vital signs appears in vtsOfPreCondition. It is false
     * when no device or response is set, or when the device's vital signs are empty.
     */
    fun shouldDoPreCondition(): Boolean {
        if (processingDevice == null || dmpSelectResponse == null) return false
        val vs = getProcessVitalSigns()
        for (v in vs) {
            if (dmpSelectResponse!!.vtsOfPreCondition.contains(v))
                return true
        }
        return false
    }

    fun setDataAfterFinishMeasuringStep(sessionIdsAfterMeasure: List<Long>, nearHealthDataFiltereds: ArrayList<NearHealthData>) {
        this.sessionIdsAfterMeasure.addAll(sessionIdsAfterMeasure)
        this.nearHealthDatasFiltered.clear()
        this.nearHealthDatasFiltered.addAll(nearHealthDataFiltereds)
    }

    /**
     * Blood pressure is split into systolic and diastolic. For example, capabilities [blood
     * pressure, X] give [systolic, diastolic, X]. With no device the list is empty. A model
     * missing from HardwareMapper throws at the !! lookup.
     */
    fun getProcessVitalSigns(): ArrayList<String> {
        val vitalSigns = java.util.ArrayList<String>()
        if (processingDevice != null) {
            val hardware = HardwareMapper[processingDevice!!.model]
            for (capability in hardware!!.capabilities) {
                if (capability.vitalSign == VSCapability.BLOOD_PRESSURE.value) {
                    vitalSigns.add(VSCapability.SYSTOLIC_BLOOD_PRESSURE.value)
                    vitalSigns.add(VSCapability.DIASTOLIC_BLOOD_PRESSURE.value)
                } else {
                    vitalSigns.add(capability.vitalSign)
                }
            }
        }

        for (s in vitalSigns) {
            Timber.i("getProcessVitalSigns vs= $vitalSigns")
        }
        return vitalSigns
    }

    fun initPostPage() {
        preparePostData()
    }

    //region quick reminder
    private fun preparePostData() {
        // The composed vital signs go into processMeasureToDmpSurvey through flatMap, so the
        // survey is built only after session logs and cloud data are collected.
        val singleDmpSurvey = composeVitalSigns(sessionIdsAfterMeasure)
            .subscribeOn(Schedulers.io())
            .flatMap { vitalSigns -> processMeasureToDmpSurvey(preConditionResponse, vitalSigns) }
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({ dmpSurvey ->
                Timber.tag("LDEV").i("preparePostData dmpSurvey = $dmpSurvey")
                allReviewDataReadyLive.postValue(dmpSurvey)
            }, { throwable ->
                error.postValue(throwable)
            })
        disposables.add(singleDmpSurvey)
    }

    /**
     * The survey list follows device order, then adds precondition-only entries. For device [S, W]
     * and preconditions [W, G], the result is [new S, copy of precondition W filled from the
     * device, G as stored].
     */
    private fun processMeasureToDmpSurvey(
        preConditionResponse: PreConditionResponseModel,
        deviceVSS: ArrayList<BaseVitalSignInfo>,
    ): Single<DmpSurvey> {
        return Single.just(deviceVSS)
            .subscribeOn(Schedulers.io())
            .map { deviceVSInfos ->
                val surveyVS = arrayListOf<VitalSignInfo>()
                val preConditionVS = preConditionResponse.vitalSigns.takeIf { it != null && it.isNotEmpty() } ?: arrayListOf()
                deviceVSInfos.forEach { vtM ->
                    var hasVitalSign = false
                    var existedVC: VitalSignInfo? = null
                    for (vc in preConditionVS) {
                        if (vc.vitalSign == vtM.vitalSign) {
                            // The copy keeps mergeMissingInfo from changing the entry held in
                            // preConditionResponse.
                            existedVC = vc.clone()
                            existedVC.mergeMissingInfo(vtM)
                            hasVitalSign = true
                            break
                        }
                    }

                    if (!hasVitalSign) {
                        // With no precondition answer for this vital sign, the entry is built only
                        // from the device data.
                        existedVC = VitalSignInfo()
                        existedVC.mergeMissingInfo(vtM)
                    }
                    surveyVS.add(existedVC!!)
                }

                for (vc in preConditionVS) {
                    var hasVitalSign = false
                    for (item in deviceVSInfos) {
                        if (vc.vitalSign == item.vitalSign) {
                            hasVitalSign = true
                            break
                        }
                    }

                    if (!hasVitalSign) {
                        // Precondition answers without a measurement are still sent, and they are
                        // added as the stored object, not a copy.
                        surveyVS.add(vc)
                    }
                }

                val uid = userAuth.userId()
                val user = userAuth.user()
                // With no signed-in user, diabetesType is an empty string and settings are null.
                val diabetesType = user?.diabetesType ?: ""
                val defaultSetting = userAuth.user()?.settings
                val platform = EnvironmentHelper.currentPlatform()
                DmpSurvey(surveyVS, uid, platform, diabetesType, defaultSetting)
            }
    }

    //region Native Steps
    private fun baseVitalSignOfCloudData(): List<BaseVitalSignInfo> {
        // Every cloud entry is labelled with device model "byod", so its dedup key in
        // composeVitalSigns is "byod_" plus the vital sign.
        return VitalSignHelper.detectVitalSigns(nearHealthDatasFiltered, EnvironmentHelper.currentPlatform().value)
            .map { it.also { bases ->
                bases.deviceModel = "byod"
            } }
            .filter { !DETECT_CLOUD_STEP_ONLY || it.vitalSign == VSCapability.STEP_COUNT.value }
    }

    /**
     * Collects the vital signs of the measured sessions and of the cloud data,
     * keeping an entry per device model and vital sign only when it is newer
     * than the one already kept.
     */
    private fun composeVitalSigns(sessionIds: ArrayList<Long>): Single<ArrayList<BaseVitalSignInfo>> {
        // With no measured sessions, only cloud entries are deduplicated and returned, and no
        // repository call is made.
        if (sessionIds.isEmpty()) {
            val cloudToMap = mutableMapOf<String, Long?>()
            val cloudToList = arrayListOf<BaseVitalSignInfo>()
            val cloudToBases = baseVitalSignOfCloudData()
            for (toBase in cloudToBases) {
                val key = "${toBase.deviceModel}_${toBase.vitalSign}"
                val preTime = cloudToMap[key]
                // A key is added on first sight or when its start time is later than the one kept;
                // an older or undated entry for a key already seen is dropped, and a later one
                // replaces the earlier entry, so the list holds one entry per key.
                if (preTime == null || toBase.startDateTime != null && toBase.startDateTime!! > preTime) {
                    cloudToMap[key] = toBase.startDateTime
                    cloudToList.removeAll { "${it.deviceModel}_${it.vitalSign}" == key }
                    cloudToList.add(toBase)
                }
            }
            return Single.just(cloudToList)
        } else {
            // Session logs are deduplicated first. Cloud entries then go through the same map, so
            // a cloud entry replaces a session entry only when both have the "byod" model and the
            // cloud entry is newer.
            return patientLogRepository.getPatientLogBy(sessionIds).subscribeOn(Schedulers.io())
                .map { logs ->
                    val map = mutableMapOf<String, Long?>()
                    val list = arrayListOf<BaseVitalSignInfo>()
                    for (log in logs) {
                        val bases = VitalSignHelper.detectVitalSigns(log.log, log.sessionId, EnvironmentHelper.currentPlatform().value)
                        for (base in bases) {
                            val key = "${base.deviceModel}_${base.vitalSign}"
                            val preTime = map[key]
                            // A later start time replaces the kept entry. If the kept time is 100,
                            // an entry at 150 replaces it, while an entry at 90 or with no time is
                            // dropped. When the kept entry had no start time, the map holds null,
                            // so the next entry for that key always replaces it.
                            if (preTime == null || base.startDateTime != null && base.startDateTime!! > preTime) {
                                map[key] = base.startDateTime
                                list.removeAll { "${it.deviceModel}_${it.vitalSign}" == key }
                                list.add(base)
                            }
                        }
                    }

                    // General again filter cloud
                    val cloudToBases = baseVitalSignOfCloudData()
                    for (toBase in cloudToBases) {
                        Timber.tag("LDEV").i("cloudToBases = $cloudToBases")
                        val key = "${toBase.deviceModel}_${toBase.vitalSign}"
                        val preTime = map[key]
                        if (preTime == null || toBase.startDateTime != null && toBase.startDateTime!! > preTime) {
                            map[key] = toBase.startDateTime
                            list.removeAll { "${it.deviceModel}_${it.vitalSign}" == key }
                            list.add(toBase)
                        }
                    }

                    list
                }
        }
    }
    //endregion

    fun addReminder(record: LocalReminderExtendRecord) {
        // The record is saved on the io scheduler. On success, submitReminderSuccess fires once
        // with true.
        val dis = repositoryReminder.storeRecord(record)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({
                submitReminderSuccess.postValue(true)
            }, { throwable ->
                error.postValue(throwable)
            })
        disposables.addAll(dis)
    }
    //endregion

    fun loadNearHealthData() {
        // Outside the VA product nothing is fetched, and nearHealthDatas keeps whatever it held.
        if (!EnvironmentHelper.isVaProduct()) {
            return
        }

        val dis = remoteDmpRepository.fetchNearHealthDataRemote()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            // keep only the step count entries
            .map {
                it.filter { it.n == VSCapability.STEP_COUNT.value }
            }
            .doFinally {
                loading.postValue(false)
            }
            .subscribe({
                // Each successful fetch replaces the list contents rather than adding to them.
                nearHealthDatas.clear()
                nearHealthDatas.addAll(it)
            }, { throwable ->
                error.postValue(throwable)
            })
        disposables.add(dis)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending subscriptions, so no LiveData is posted after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun setSelectResponse(dmpSelectResponse: DmpSelectResponse) {
        this.dmpSelectResponse = dmpSelectResponse
    }

    /**
     * A null device makes shouldDoPreCondition false and getProcessVitalSigns empty.
     */
    fun updateProcessingDevice(device: HealthDevice?) {
        this.processingDevice = device
    }


}
