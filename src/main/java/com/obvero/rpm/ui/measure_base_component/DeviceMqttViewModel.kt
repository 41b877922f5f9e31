/*
 * Base view model for a measurement screen. It looks up a health device by MAC address, builds its
 * driver and hardware mapping, and hands it to the subclass through onDeviceDataReceive. Each
 * patient log is then checked, saved locally, published through the health log service, and marked
 * as synced only when publishing succeeds. mHardware is lateinit, so it can only be read after
 * getDevice has completed.
 */
package com.obvero.rpm.ui.measure_base_component

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.entity.LocalPatientLog
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.DLog
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.devices.DeviceFactory
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.network.HealthLogService
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

abstract class DeviceMqttViewModel(
    @ApplicationContext context: Context,
    val healthLogService: HealthLogService,
    val repository: VitalSignMeasureRepository
) : ViewModel() {
    companion object {
        private const val TAG = "DeviceLog"
    }
    val useHttpsProvider: Boolean
        get() = healthLogService.useHttpsProvider()

    var bluetoothReady = MutableLiveData<Boolean>()
    val mContext = WeakReference(context)
    /**
     * A null value counts as not ready, the same as false.
     */
    val isBleReady get() = (bluetoothReady.value == true)

    //disposable MQTT publish
    private val disposableMQTT = CompositeDisposable()

    /**
     * Lazy, so the connected-status stream is only subscribed on first access.
     */
    val isConnectedLiveData: LiveData<Boolean> by lazy {
        healthLogService.listenForConnectedStatus().toLiveData()
    }

    internal val _macAddress = MutableLiveData<String>()
    /**
     * Repeated posts of the same MAC are filtered out here, so the switchMap below only queries
     * the repository again when the address actually changes.
     */
    val macAddress: LiveData<String> = _macAddress.distinctUntilChanged()
    val healthDevice: LiveData<HealthDevice> = macAddress.switchMap { address ->
        repository.getDeviceById(address)
    }

    lateinit var mHardware: IHardware
    var mDevice: HealthDevice? = null
    /**
     * Only the first call sets mDevice, iDevice and mHardware and invokes the callback. Later
     * calls still post the MAC, but keep the first device. The device must exist in the repository
     * and its model must have a hardware mapping, or the !! operators throw.
     */
    fun getDevice(mac: String, callback: ((HealthDevice) -> Unit)?) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            _macAddress.postValue(mac)
            val device: HealthDevice = repository.getDeviceByIdSync(mac)!!

            if (mDevice == null) {
                mDevice = device
                iDevice = DeviceFactory.create(mContext.get()!!, device.model, device.hwid)
                mHardware = HardwareMapper.get(mDevice!!.model)!!
                onDeviceDataReceive(device)
                callback?.invoke(device)
            }
        }
    }

    abstract fun onDeviceDataReceive(device: HealthDevice)

    var iDevice: IDevice? = null
    var isFromDmpFeature: Boolean = false
    /**
     * A log is valid only if it has a non-zero session id. For example, a null session id gives
     * false, 0 gives false, and 42 gives true.
     */
    private fun validatePatientLog(log : PatientLog) : Boolean {
        log.sessionId?.let { sessionId ->
            return sessionId != 0L
        }
        return false
    }
    open fun publishLog(
        log: PatientLog,
        isSlowData: Boolean = true,
        type: RemotePatientLog.RPMLogType = RemotePatientLog.RPMLogType.REALTIME
    ): Single<Boolean> {
        // DMP flows report success without touching the network, so publishPatientLog still marks
        // the stored row as synced.
        if (isFromDmpFeature) {
            return Single.just(true)
        }
        return healthLogService.publishMeasureLog(log, isSlowData, type)
    }
    open fun publishPatientLog(
        log: PatientLog,
        isSlowData: Boolean = true,
        type: RemotePatientLog.RPMLogType = RemotePatientLog.RPMLogType.REALTIME
    ) {
        DLog.ic(TAG, "publish patient log sendDate=${log.sentDate} isSlowData=$isSlowData type=$type, log= ${log}")
        if (!validatePatientLog(log)) {
            DLog.ec(TAG, "Publish invalidate patient log: $log")
            return
        }
        // The steps run in order on the io scheduler: wrap the log, insert it to get a row id,
        // publish it, and mark that row synced only if publishing succeeded. A failed publish
        // leaves the row unsynced. Errors are logged and then swallowed by onErrorComplete.
        Observable.just(log)
            .subscribeOn(Schedulers.io())
            .doOnDispose {
                DLog.ic(TAG, "publish_log: ${log.sentDate} doOnDispose")
            }
            .map {
                LocalPatientLog(log)
            }
            .flatMapSingle {
                storePatientLog(it)
            }
            .flatMapSingle { id ->
                publishLog(log, isSlowData, type).flatMap { success ->
                    if (success) {
                        DLog.ic(TAG, "markPatientLogAsSynced ${id} - ${log.measureTime}")
                        markPatientLogAsSynced(id, log.hwId, log.measureTime).map { id }
                    } else {
                        Single.just(id)
                    }
                }
            }
            .firstOrError()
            .doOnSuccess {
                DLog.ic(TAG, "PUSH_OK: send_date=${log.sentDate} uid=${log.userId}")
            }
            .doOnError {
                DLog.ic(TAG, "PUSH_FAILED: send_date=${log.sentDate} uid=${log.userId}", it)
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
    }

    private fun storePatientLog(localPatientLog: LocalPatientLog): Single<Long> {
        return repository.addMeasureRecord(localPatientLog).subscribeOn(Schedulers.io())
    }

    fun markPatientLogAsSynced(
        id: Long,
        hwIdentifier: Long?,
        time: Long?
    ): Single<Int> {
        return repository.updateSyncStatus(id).subscribeOn(Schedulers.io())
            .flatMap {
                // With a measure time, this returns the row count from updating updated-at for the
                // hardware id. Without one, it returns the id itself; for example, id 7 gives 7.
                time?.let { updateUpdatedAt(hwIdentifier, it) } ?: Single.just(id.toInt())
            }
    }
    internal fun updateUpdatedAt(hwIdentifier: Long?, time: Long): Single<Int> {
        return repository.updateUpdatedAt(hwIdentifier, time).subscribeOn(Schedulers.io())
    }

    fun checkUsbSerialSetup(): Result<Boolean> {
        // VA product environments skip the USB serial check and always report success.
        if (isVaProduct()) {
            return Result.success(true)
        }
        return healthLogService.checkUsbSerialSetup()
    }

    private fun isVaProduct(): Boolean {
        return EnvironmentHelper.isVaProduct()
    }
}
