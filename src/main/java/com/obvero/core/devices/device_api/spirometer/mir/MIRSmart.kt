package com.obvero.core.devices.device_api.spirometer.mir

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.spirometer.ISpirometer
import com.obvero.core.devices.device_api.spirometer.MeasureDataType
import com.obvero.core.devices.device_api.spirometer.SpirometerData
import com.obvero.core.devices.device_method.DeviceMethod
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Spirobank Smart spirometer reached over BLE at macAddress. The start command is sent only after
 * the notification is set up, so the device's replies are not missed.
 */
class MIRSmart(private val bleAdapter: BleAdapter, private val macAddress: String) : ISpirometer {

    /**
     * Measure Peak Flow on MIR Spirobank Smart Spirometer
     * @param measureTime time of the spirometer measurement
     */
    override fun measurePeakFlow(measureTime: Long): Observable<Result<SpirometerData>> {
        // to collect a Spirobank Smart measurement result
        val response = MIRSpirobankResponse(measureTime)

        // The response object is created once per call, so every subscription to the returned
        // stream shares it. Disconnect runs on completion, error or disposal.
        return bleAdapter.connectToDevice(
            deviceIdentifier = macAddress, connectionOptions = ConnectionOptions()
        ).subscribeOn(
            Schedulers.io()
        ).doFinally {
            // disconnect once the stream terminates
            bleAdapter.tryCancelDeviceConnection(macAddress)
        }.flatMap {
            // enable notification
            bleAdapter.setupNotification(
                macAddress, MIRSpirobankConstants.PP_NOTIFY, NotificationSetupMode.QUICK_SETUP
            )
        }.doOnNext {
            // send start process bytes
            sendStartCMD()
        }.flatMap {
            // start listen on COM data
            it
        }.filter { inputBytes: ByteArray ->
            // update response
            response.updateFromBytes(inputBytes)
            // get Data with PP during measurement
            response.type == MeasureDataType.TRANSIENT || response.type == MeasureDataType.RESULT
        }.map {
            // Each emission is the state the response has collected so far, not only the new
            // packet.
            Result.success(response.toResult())
        }
    }

    /**
     * Send START CMD to MIR Spirobank Smart to trigger a measurement
     */
    private fun sendStartCMD() {
        // The write runs on its own and is not tied to the measurement stream. A failed write is
        // only logged, so the stream stays open with no data instead of erroring.
        Timber.d("send start spirobank measurement")
        bleAdapter.writeCharacteristicForDevice(
            deviceIdentifier = macAddress,
            characteristicUUID = MIRSpirobankConstants.PP_WRITE,
            value = MIRSpirobankCmd.startWriteCmd()
        ).subscribeOn(Schedulers.io()).ignoreElement().doOnError {
            Timber.w("send start spirobank failed")
        }.doOnComplete {
            Timber.d("send start spirobank successful")
        }.onErrorComplete().subscribe()
    }

    /**
     * Send STOP CMD to stop the measurement
     */
    private fun sendStopCMD() {
        Timber.d("send stop spirobank measurement")
        bleAdapter.writeCharacteristicForDevice(
            deviceIdentifier = macAddress,
            characteristicUUID = MIRSpirobankConstants.PP_WRITE,
            value = MIRSpirobankCmd.stopWriteCmd()
        ).subscribeOn(Schedulers.io()).ignoreElement().doOnError {
            Timber.w("send stop spirobank failed")
        }.doOnComplete {
            Timber.d("send stop spirobank successful")
        }.onErrorComplete().subscribe()
    }

    override fun supportedMethods(): List<DeviceMethod> {
        // spirobank smart supports peak flow measurement and manual input
        return listOf(DeviceMethod.PEAK_FLOW, DeviceMethod.MANUAL_INPUT)
    }

    /**
     * Success is reported only as true. A scan with no result fails through firstOrError, and a
     * connection failure arrives as an error. The connection stays open while this stream is
     * subscribed.
     */
    override fun isConnectible(
        context: Context, hwid: String, deviceName: String
    ): Observable<Boolean> {
        return bleAdapter.scanDeviceSync(hwid).subscribeOn(Schedulers.io()).firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(
                    deviceIdentifier = hwid, connectionOptions = ConnectionOptions()
                )
            }.map {
                // scan and connect is successful
                true
            }
    }

    override fun setup(): Completable {
        // no setup is needed for SpiroBank smart
        return Completable.complete()
    }
}
