/*
 * Collects eight permission or setting states into one screen model that the UI watches. Each
 * update method posts a new state into its own LiveData. Every state starts at INIT. Whenever any
 * of them changes, finishState's mediator runs one shared block. That block copies each state's
 * readiness and guide source into the shared PermissionConstant items. It then posts the enabled
 * items as a list and sets finishState to whether all eight are ready.
 */
package com.obvero.rpm.ui.permissions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class PermissionsViewModel @Inject constructor() : ViewModel() {

    /**
     * Every status starts at INIT rather than null, so the non-null reads in the block have a
     * value before any update arrives.
     */
    private val locationStatus = MutableLiveData<LocationPermissionState>(LocationPermissionState.INIT)
    private val nfcStatus = MutableLiveData<NFCPermissionState>(NFCPermissionState.INIT)
    private val bleStatus = MutableLiveData<BlePermissionState>(BlePermissionState.INIT)
    private val batteryStatus = MutableLiveData<BatteryOptimizationState>(BatteryOptimizationState.INIT)
    private val internetStatus = MutableLiveData<InternetOptimizationState>(InternetOptimizationState.INIT)
    private val cameraStatus = MutableLiveData<CameraPermissionState>(CameraPermissionState.INIT)
    private val alarmStatus = MutableLiveData<AlarmPermissionState>(AlarmPermissionState.INIT)
    private val notificationStatus = MutableLiveData<NotificationPermissionState>(NotificationPermissionState.INIT)

    /**
     * True only when all eight states report isReady, including states whose item is left out of
     * the list because it is not enabled.
     */
    val finishState = MediatorLiveData<Boolean>()
    /**
     * Holds the same PermissionConstant instances that the block mutates, in a fixed display order
     * that differs from the field order, keeping only items with isEnable set.
     */
    val permissionItemsLiveData = MutableLiveData<List<PermissionDataItem>>()

    init {
        // Refreshes the permission items and the overall finish state whenever any status changes
        val block: () -> Unit = {
            PermissionConstant.LOCATION_PERMISSION.apply {
                // These writes change shared PermissionConstant objects in place, so every holder
                // of those objects sees the new valid and guildSrc values at once.
                valid = locationStatus.value!!.isReady
                guildSrc = locationStatus.value?.guildSrc
            }
            PermissionConstant.NFC_PERMISSION.apply {
                valid = nfcStatus.value!!.isReady
                guildSrc = nfcStatus.value!!.guildSrc
            }
            PermissionConstant.BLUETOOTH_PERMISSION.apply {
                valid = bleStatus.value!!.isReady
                guildSrc = bleStatus.value!!.guildSrc
            }
            PermissionConstant.BATTERY_PERMISSION.apply {
                valid = batteryStatus.value!!.isReady
                guildSrc = batteryStatus.value!!.guildSrc
            }
            PermissionConstant.DATA_SAVER.apply {
                valid = internetStatus.value!!.isReady
                guildSrc = internetStatus.value!!.guildSrc
            }
            PermissionConstant.CAMERA_PERMISSION.apply {
                valid = cameraStatus.value!!.isReady
                guildSrc = cameraStatus.value!!.guildSrc
            }
            PermissionConstant.ALARM_PERMISSION.apply {
                valid = alarmStatus.value!!.isReady
                guildSrc = alarmStatus.value!!.guildSrc
            }
            PermissionConstant.NOTIFICATION_PERMISSION.apply {
                valid = notificationStatus.value!!.isReady
                guildSrc = notificationStatus.value!!.guildSrc
            }
            permissionItemsLiveData.postValue(arrayListOf(
                PermissionConstant.LOCATION_PERMISSION,
                PermissionConstant.BLUETOOTH_PERMISSION,
                PermissionConstant.BATTERY_PERMISSION,
                PermissionConstant.ALARM_PERMISSION,
                PermissionConstant.NOTIFICATION_PERMISSION,
                PermissionConstant.DATA_SAVER,
                PermissionConstant.NFC_PERMISSION,
                PermissionConstant.CAMERA_PERMISSION,
            ).filter { it.isEnable } )
            finishState.value = (locationStatus.value!!.isReady &&
                    nfcStatus.value!!.isReady &&
                    bleStatus.value!!.isReady &&
                    batteryStatus.value!!.isReady &&
                    internetStatus.value!!.isReady &&
                    cameraStatus.value!!.isReady &&
                    alarmStatus.value!!.isReady &&
                    notificationStatus.value!!.isReady )
        }
        // Mediator sources are observed only while finishState has an active observer. When one
        // attaches, each of the eight sources that holds a value dispatches it, so the block can
        // run up to eight times. finishState is set synchronously, but the item list arrives on a
        // later main-thread post.
        finishState.addSource(locationStatus) { block() }
        finishState.addSource(nfcStatus) { block() }
        finishState.addSource(bleStatus) { block() }
        finishState.addSource(batteryStatus) { block() }
        finishState.addSource(internetStatus) { block() }
        finishState.addSource(cameraStatus) { block() }
        finishState.addSource(alarmStatus) { block() }
        finishState.addSource(notificationStatus) { block() }
    }

    /**
     * Nothing in this class adds to it; it is emptied in onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * postValue can be called from any thread. If several posts happen before the main thread
     * runs, only the last one is delivered, and the block runs once for it.
     */
    fun updateLocationStatus(status: LocationPermissionState) {
        locationStatus.postValue(status)
    }

    fun updateNfcStatus(status: NFCPermissionState) {
        nfcStatus.postValue(status)
    }

    fun updateBleStatus(status: BlePermissionState) {
        bleStatus.postValue(status)
    }

    fun updateBatteryStatus(status: BatteryOptimizationState) {
        batteryStatus.postValue(status)
    }

    fun updateInternetStatus(status: InternetOptimizationState) {
        internetStatus.postValue(status)
    }

    fun updateCameraStatus(status: CameraPermissionState){
        cameraStatus.postValue(status)
    }
    fun updateAlarmStatus(status: AlarmPermissionState){
        alarmStatus.postValue(status)
    }

    fun updateNotificationStatus(status: NotificationPermissionState){
        notificationStatus.postValue(status)
    }

    /**
     * clear() disposes all held subscriptions but leaves the container usable, unlike dispose().
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
