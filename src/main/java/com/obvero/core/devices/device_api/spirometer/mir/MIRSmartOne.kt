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
 * Smart One spirometer that uses the same notify and write characteristics as the Spirobank Smart.
 */
class MIRSmartOne(private val bleAdapter: BleAdapter, private val macAddress: String) :
    ISpirometer {

    /**
     * Measure Peak Flow on MIR Smart One Spirometer
     * @param measureTime time of the spirometer measurement
     */
    override fun measurePeakFlow(measureTime: Long): Observable<Result<SpirometerData>> {
        // to collect a Smart One PEF/FEV1 measurement result
        val fev = ResultsPefFev1(measureTime)

        // The fev accumulator is created once per call and shared by every subscription. Each
        // packet updates it in the filter, and only TRANSIENT and RESULT states reach the caller.
        // The connection is cancelled on completion, error or disposal.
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
            fev.updateFromBytes(inputBytes)
            // get Data with PP during measurement
            fev.type == MeasureDataType.TRANSIENT || fev.type == MeasureDataType.RESULT
        }.map {
            // Emits fev's accumulated state at this moment, so repeated emissions can carry the
            // same values.
            Result.success(fev.toResult())
        }
    }

    /**
     * Send START CMD to MIR Smart One to trigger a measurement
     */
    private fun sendStartCMD() {
        // This is a fire-and-forget write with the CmdPefFev1_09 payload rather than
        // startWriteCmd. Errors are logged and swallowed, so a failed start leaves the measurement
        // stream waiting and not failing.
        Timber.d("send start MIR One measurement")
        bleAdapter.writeCharacteristicForDevice(
            deviceIdentifier = macAddress,
            characteristicUUID = MIRSpirobankConstants.PP_WRITE,
            value = MIRSpirobankCmd.CmdPefFev1_09()
        ).subscribeOn(Schedulers.io()).ignoreElement().doOnError {
            Timber.w("send start MIR One failed")
        }.doOnComplete {
            Timber.d("send start MIR One successful")
        }.onErrorComplete().subscribe()
    }

    /**
     * Send STOP CMD to stop the measurement
     */
    private fun sendStopCMD() {
        Timber.d("send stop MIR One measurement")
        bleAdapter.writeCharacteristicForDevice(
            deviceIdentifier = macAddress,
            characteristicUUID = MIRSpirobankConstants.PP_WRITE,
            value = MIRSpirobankCmd.stopWriteCmd()
        ).subscribeOn(Schedulers.io()).ignoreElement().doOnError {
            Timber.w("send stop MIR One failed")
        }.doOnComplete {
            Timber.d("send stop MIR One successful")
        }.onErrorComplete().subscribe()
    }

    override fun supportedMethods(): List<DeviceMethod> {
        // smart one only supports peak flow measurement
        return listOf(DeviceMethod.PEAK_FLOW)
    }

    /**
     * Emits true for each connection emission and never emits false. No scan result or a failed
     * connect surfaces as an error, and the link lasts as long as the subscription.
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
        // no setup is needed for Smart One
        return Completable.complete()
    }


}
