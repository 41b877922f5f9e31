/*
 * Builds the vital-sign checklist for registering a BYOD device and then sends the registration.
 * initBYODDevice must run first. It splits the device template's vital signs into those the device
 * supports and those the manual template could add. It then gives the entries their ranges from
 * the repository and publishes the checked rows and whether more can be added.
 * doAddMoreVitalSignList moves chosen entries from the remaining list into the checked rows, and
 * getRealVsRangeAdded reads the checked rows back. registerDevice reports loading, save-enabled,
 * success and error through LiveData.
 */
package com.obvero.rpm.ui.byod_device.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.api.response.VitalSignsBYOD
import com.obvero.core.data.local.db.entity.DeviceTemplateRecord
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.VSCapability
import com.obvero.core.exceptions.RegisterDeviceFailException
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.extension.toThrowable
import com.obvero.omh.schema.advance.Range
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.VitalSignRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.ui.byod_device.adapter.CheckBookVitalSignData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddBYODDeviceViewModel @Inject constructor(
    val vitalSignRepository: VitalSignRepository,
    val repository: HealthDeviceRepository
) : ViewModel() {

    private var deviceVitalSign: DeviceTemplateRecord? = null
    private var byodManualData: DeviceTemplateRecord? = null
    /**
     * Vital signs the manual template can add, keyed by name, other than blood pressure and peak
     * flow. They wait here for a matching range from the repository, and a name with no matching
     * range never reaches remainVsCanSupports.
     */
    private var vitalSignsAddMoreHashMap = hashMapOf<String, VitalSignsBYOD>()
    /**
     * Same as above but for the device's own vital signs; they reach supportedVitalSign only
     * through a matching repository range.
     */
    private var vitalSignsOfDeviceHashMap = hashMapOf<String, VitalSignsBYOD>()
    private val supportedVitalSign = ArrayList<VitalSignRange>()
    /**
     * Rows behind checkBoxVsAddedLiveData. Entries are only ever appended, and unchecking is read
     * from isChecked rather than by removal.
     */
    private var checkBoxVsAdded = ArrayList<CheckBookVitalSignData>()
    val hasMoreDataToAdd = MutableLiveData<Boolean>()


    /**
     * Vital signs still offered for adding; doAddMoreVitalSignList shrinks it, and
     * hasMoreDataToAdd mirrors whether it is empty.
     */
    val remainVsCanSupports = ArrayList<VitalSignRange>()
    /**
     * The device type is null until initBYODDevice has stored a template.
     */
    fun getDefaultDeviceNameSrc() =
        HardwareMapper.getTypeDescription(deviceVitalSign?.deviceType, EnvironmentHelper.isVaProduct())

    fun initBYODDevice(
        deviceVitalSign: DeviceTemplateRecord,
        byodManualData: DeviceTemplateRecord
    ) {
        this.deviceVitalSign = deviceVitalSign
        this.byodManualData = byodManualData
        deviceVitalSign.vitalSigns?.forEach {

            // Blood pressure and peak flow get an empty Range at once; every other name is held in
            // the map until the repository supplies its range.
            when (it.name) {
                VSCapability.BLOOD_PRESSURE.value -> {
                    supportedVitalSign.add(com.obvero.omh.schema.advance.VitalSignRange(it.name,it.optional,null, com.obvero.omh.schema.advance.Range()))
                }
                VSCapability.PEAK_FLOW.value -> {
                    supportedVitalSign.add(com.obvero.omh.schema.advance.VitalSignRange(it.name,it.optional,null, com.obvero.omh.schema.advance.Range()))
                }
                else -> {
                    vitalSignsOfDeviceHashMap[it.name] = it
                }
            }

        }
        byodManualData.vitalSigns?.forEach { item ->
            // Skip vital signs the device already supports
            if (deviceVitalSign.vitalSigns?.any { it.name == item.name } == true) {
                return@forEach
            }
            when (item.name) {
                VSCapability.BLOOD_PRESSURE.value -> {
                    remainVsCanSupports.add(com.obvero.omh.schema.advance.VitalSignRange(item.name,item.optional, null, com.obvero.omh.schema.advance.Range()))
                }
                VSCapability.PEAK_FLOW.value -> {
                    remainVsCanSupports.add(com.obvero.omh.schema.advance.VitalSignRange(item.name,item.optional, null, com.obvero.omh.schema.advance.Range()))
                }
                else -> {
                    vitalSignsAddMoreHashMap[item.name] = item
                }
            }
        }
        viewModelScope.launch {
            // If the repository returns null for "byod", nothing is posted, so the checklist and
            // hasMoreDataToAdd stay unset.
            vitalSignRepository.getVitalRiskRange("byod")?.let {
                it.vitalSign.forEach {
                    if (vitalSignsOfDeviceHashMap[it.name] != null) {
                        vitalSignsOfDeviceHashMap[it.name]?.let { vs->
                            it.optional = vs.optional
                            supportedVitalSign.add(it)
                        }
                    }
                    if (vitalSignsAddMoreHashMap[it.name] != null) {
                        vitalSignsAddMoreHashMap[it.name]?.let { vs->
                            it.optional = vs.optional
                            remainVsCanSupports.add(it)
                        }
                    }
                }
                // Every supported entry starts checked; blood pressure and peak flow were added
                // before the launch, so they come first.
                supportedVitalSign.forEach {
                    checkBoxVsAdded.add(CheckBookVitalSignData(it, true))
                }
                hasMoreDataToAdd.postValue(remainVsCanSupports.isNotEmpty())
                checkBoxVsAddedLiveData.postValue(checkBoxVsAdded)
            }

        }


    }

    /**
     * Matches are collected first and removed afterwards, so remainVsCanSupports is not changed
     * while it is being walked. Matching is by name: choosing an entry named pulse removes every
     * remaining entry named pulse, while the chosen objects themselves become the new checked
     * rows.
     */
    fun doAddMoreVitalSignList(vsList: List<VitalSignRange>) {

        val removeVsList = ArrayList<VitalSignRange>()
        vsList.forEach {
            remainVsCanSupports.onEach { vs->
                if(vs.name == it.name){
                    removeVsList.add(vs)
                }
            }
        }
        removeVsList.forEach {
            remainVsCanSupports.remove(it)
        }
        vsList.forEach {
            checkBoxVsAdded.add(CheckBookVitalSignData(it, true))
        }
        hasMoreDataToAdd.postValue(remainVsCanSupports.isNotEmpty())
        checkBoxVsAddedLiveData.postValue(checkBoxVsAdded)

    }

    /**
     * A non-success response emits false and posts the parsed error body, or
     * RegisterDeviceFailException when the body is missing. A thrown error goes to error instead,
     * and addDeviceSuccess gets no value.
     */
    fun registerDevice(healthDevice: HealthDevice) {
        val disposable = repository.addNewDevice(healthDevice)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                saveEnable.postValue(false)
                loading.postValue(true)
            }
            .map {
                return@map if (it.isSuccessful) {
                    true
                } else {
                    error.postValue(
                        it.errorBody()?.toThrowable() ?: RegisterDeviceFailException()
                    )
                    false
                }
            }
            .doFinally {
                loading.postValue(false)
                saveEnable.postValue(true)
            }
            .subscribe({
                addDeviceSuccess.postValue(it)
            }, {
                error.postValue(it)


            })
        disposables.add(disposable)
    }

    val loading = MutableLiveData(false)
    var addDeviceSuccess = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<Throwable>()
    val disposables = CompositeDisposable()

    val checkBoxVsAddedLiveData = MutableLiveData<ArrayList<CheckBookVitalSignData>>()

    /**
     * Footer rows and unchecked rows are dropped, and the remaining ranges keep the order of
     * checkBoxVsAdded.
     */
    fun getRealVsRangeAdded(): List<VitalSignRange> {
        val vitalSignRangeList = ArrayList<VitalSignRange>()
        val checkBoxVsFiltered = ArrayList<CheckBookVitalSignData>()
        checkBoxVsAdded.forEach {
            if(it.isFooter.not() and it.isChecked){
                checkBoxVsFiltered.add(it)
            }
        }
        checkBoxVsFiltered.forEach {
            vitalSignRangeList.add(it.vitalSignsRange)
        }
        return vitalSignRangeList
    }

    val saveEnable = MutableLiveData(true)


}
