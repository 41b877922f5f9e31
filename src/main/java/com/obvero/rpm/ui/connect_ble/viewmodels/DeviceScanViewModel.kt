/*
 * Runs a time-limited BLE scan through RxBleClient, turns advertisements into HealthDevice items
 * and publishes each new one to scanResponse while scanStage tracks progress. A tapped device goes
 * through registerDevice(): IDevice setup, then registration through the repository, with the
 * response or error posted as a one-shot event. readLogData() reads a device's stored history, and
 * storeSkipStaleFlag() writes 0 to that device's ask-to-sync setting. The scan subscription lives
 * in scanDisposable and the others in disposables; onCleared() releases both.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.data.api.response.RegisterDeviceResponse
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.bluetooth.BluStateLiveData
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * Scans for nearby devices of the model picked in the add-device flow, then sets up and registers
 * the one the user taps.
 */
class DeviceScanViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val rxBleClient: RxBleClient,
    private val repository: HealthDeviceRepository,
    private val userAuth: UserAuth,
    private val appRepository: AppRepository
) : ViewModel() {

    enum class ScanStage { INIT, SCANNING, STOP, ERROR }

    /**
     * scanDevices() posts STOP, via stopScanDevices(), then SCANNING; postValue keeps only the
     * later value if both land before the main thread runs.
     */
    val scanStage = MutableLiveData(ScanStage.INIT)
    val scanResponse = MutableLiveData<HealthDevice?>()
    val haveLogDataResponse = SingleLiveEvent<Pair<HealthDevice, Any>?>()
    val addDeviceResponse = SingleLiveEvent<Response<RegisterDeviceResponse>>()
    val bluetoothState = BluStateLiveData(context)
    val errorMessage = MutableLiveData<String?>()
    val exception = SingleLiveEvent<Throwable?>()

    /**
     * The scanned device the user tapped; set when its registration starts.
     */
    var selectedDevice: HealthDevice? = null

    private val disposables = CompositeDisposable()
    private var scanDisposable: Disposable? = null
    /**
     * Counts failed scans across calls; only resetRetryCount() sets it back to 0.
     */
    private var retryCount = 0

    fun setError(message: String) {
        errorMessage.postValue(message)
        scanStage.postValue(ScanStage.ERROR)
    }

    /**
     * A null model never skips the guide.
     */
    fun isSkipConnectGuide(model: String?): Boolean =
        model != null && appRepository.isSkipConnectHelp(model)

    fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * Scans up to SCAN_TIMEOUT seconds for advertisements of the given model; each new device is
     * posted once. A failing scan is retried up to MAX_RETRY times before the ERROR stage.
     */
    fun scanDevices(model: String?) {
        stopScanDevices()
        // New for each call, so a retried scan posts devices that were already seen again.
        val found = HashSet<String>()
        scanStage.postValue(ScanStage.SCANNING)
        // Low-latency mode with every match reported; take() ends the scan after SCAN_TIMEOUT
        // seconds, and that completion posts STOP.
        scanDisposable = rxBleClient.scanBleDevices(
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build()
        )
            .subscribeOn(Schedulers.io())
            .take(SCAN_TIMEOUT, TimeUnit.SECONDS)
            .flatMapMaybe { result ->
                // Advertisements of no supported health device give no item.
                Maybe.fromCallable { HealthDevice.buildHealthDevice(result, userAuth.userId(), EnvironmentHelper.isVaProduct()) }
            }
            .filter { (model == null || it.model == model) && found.add(it.hwid) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scanResponse.value = it }, { throwable ->
                Timber.w(throwable, "scan failed")
                // Example with MAX_RETRY 3: failures seen with retryCount 0, 1 and 2 restart the
                // scan; the fourth sees 3 and posts ERROR with the throwable.
                if (retryCount++ < MAX_RETRY) scanDevices(model) else {
                    exception.postValue(throwable)
                    scanStage.postValue(ScanStage.ERROR)
                }
            }, { scanStage.postValue(ScanStage.STOP) })
    }

    fun stopScanDevices() {
        // Disposing ends the scan without its completion callback, so STOP is posted here.
        scanDisposable?.dispose()
        scanDisposable = null
        scanStage.postValue(ScanStage.STOP)
    }

    /**
     * Sets the device up (pairing when it needs it) within 60 seconds, then registers it.
     */
    fun registerDevice(healthDevice: HealthDevice, iDevice: IDevice) {
        // Set before setup starts, so it names the device even when setup or registration fails.
        selectedDevice = healthDevice
        // If setup fails or passes 60 seconds, addNewDevice is skipped and the error goes to
        // exception.
        disposables.add(
            iDevice.setup()
                .timeout(60L, TimeUnit.SECONDS)
                .andThen(repository.addNewDevice(healthDevice))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addDeviceResponse.postValue(it) }, { exception.postValue(it) })
        )
    }

    fun readLogData(iDevice: IDevice, device: HealthDevice) {
        // Clears the earlier result before the read; both values are posted from the io thread
        // through postValue.
        haveLogDataResponse.postValue(null)
        disposables.add(
            iDevice.syncHistoryData()
                .subscribeOn(Schedulers.io())
                .subscribe({ log -> haveLogDataResponse.postValue(Pair(device, log)) }, { exception.postValue(it) })
        )
    }

    fun storeSkipStaleFlag(hwid: String) {
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared first.
        viewModelScope.launch { repository.updateAskToSyncOldData(hwid, 0) }
    }

    override fun onCleared() {
        super.onCleared()
        // The scan is held outside disposables, so it is disposed on its own; clear() leaves
        // disposables reusable.
        scanDisposable?.dispose()
        disposables.clear()
    }

    companion object {
        private const val SCAN_TIMEOUT = 30L
        private const val MAX_RETRY = 3
    }
}
