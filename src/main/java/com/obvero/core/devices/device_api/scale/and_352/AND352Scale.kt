/*
 * Drives a Bluetooth LE body-weight scale through BleAdapter and exposes setup and measurement as
 * RxJava streams. setup bonds first, then connects, writes the current date and time to the
 * standard Date Time characteristic (2A08) and disconnects. measureBodyWeightAdvanced connects
 * with a 60 s timeout and probes for the vendor weight characteristic to pick the legacy or
 * standard path. It then writes the clock again, subscribes to weight indications and turns each
 * payload into a Result through DataParser. setup and measurement both cancel their connection in
 * doFinally.
 */
package com.obvero.core.devices.device_api.scale.and_352

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.scale.IScaleDevice
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.ScaleStepOffException
import com.obvero.core.exceptions.ble.BleError
import com.obvero.core.exceptions.ble.BleErrorCode
import com.obvero.core.helper.DLog
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.bluetooth.BondingHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import kotlin.math.abs

/**
 * Setup and measurement use only macAddress, while isConnectible scans for and connects to the
 * hwid it is given.
 */
class AND352Scale(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val mContext: Context,
) : IScaleDevice {


    companion object {
        /**
         * Template for 16-bit characteristics in the Bluetooth base UUID: "2A9D" (Weight
         * Measurement) yields 00002A9D-0000-1000-8000-00805f9b34fb.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"

        private val WEIGHT_UUID_V1 = UUID.fromString("23434101-1fe4-1eff-80cb-00ff78297d8b")
        private val WEIGHT_UUID_V2 = UUID.fromString(String.format(BASE_UUID, "2A9D"))
        private val DATE_TIME_UUID = UUID.fromString(String.format(BASE_UUID, "2A08"))
    }

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BODY_WEIGHT_ADVANCED, DeviceMethod.MANUAL_INPUT)

    /**
     * Takes the first scan result for hwid, which is an error if the scan completes with no
     * result, then connects and maps each connection emission to true.
     */
    override fun isConnectible(context: Context, hwid: String,deviceName: String): Observable<Boolean> {
        return bleAdapter
            .scanDeviceSync(
               hwid
            )
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable { scanResult ->
                return@flatMapObservable bleAdapter.connectToDevice(
                    hwid,
                    ConnectionOptions()
                )
            }
            .map { true }
    }

    /**
     * Looks up the device by macAddress and passes it to BondingHelper, and setup runs the
     * returned Completable before connecting.
     */
    private fun bond() = bleAdapter
        .getBluetoothDevice(macAddress)
        .let { BondingHelper.bondWithDevice(mContext, it) }

    override fun setup(): Completable =
        bond().andThen(Completable.defer {
            bleAdapter
                .connectToDevice(
                    macAddress, ConnectionOptions()
                )
                .subscribeOn(Schedulers.io())
                .flatMapSingle {
                    // A failed clock write is replaced by an empty array so setup still completes,
                    // and firstOrError takes this first write result and ends the stream, which
                    // runs doFinally.
                    bleAdapter
                        .writeCharacteristicForDevice(
                            macAddress,
                            DATE_TIME_UUID,
                            dateTimeCommand(Calendar.getInstance())
                        )
                        .onErrorReturnItem(ByteArray(0))
                }
                .doFinally {
                    // Disconnects whether setup succeeds, fails or is disposed.
                    bleAdapter.tryCancelDeviceConnection(macAddress)
                }
                .firstOrError()
                .flatMapCompletable {
                    Completable.complete()
                }
        })

    // A scale exposing the vendor-specific weight characteristic is treated as legacy
    private fun isLegacyScale(mac: String) = bleAdapter.getBleConnection(mac)
        .discoverServices()
        .flatMap {
            // Any error, including a missing characteristic, becomes false through
            // onErrorReturnItem, so a failed discovery falls back to the standard path.
            it.getCharacteristic(WEIGHT_UUID_V1)
        }
        .map { true }
        .onErrorReturnItem(false)

    override fun measureBodyWeightAdvanced(
        startTime: Long,
        isMetric: Boolean
    ): Observable<Result<ScaleResponse>> =
        bleAdapter
            .connectToDevice(macAddress, ConnectionOptions(timeoutInMillis = 60000))
            .subscribeOn(Schedulers.io())
            .doFinally {
                // Disconnects when the measurement stream terminates or is disposed.
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
            .flatMap {
                // Runs for each connection emission and probes the characteristics before choosing
                // the parsing mode.
                isLegacyScale(macAddress).flatMapObservable { legacy ->
                    if (legacy) measureLegacyScale(macAddress, startTime) else measureScale(
                        macAddress,
                        startTime
                    )
                }

            }
            .onErrorResumeNext {it->
                if(it is BleError && it.errorCode==BleErrorCode.OperationTimedOut){
                    // Only a BleError with OperationTimedOut becomes ScaleStepOffException, and
                    // every other error passes through unchanged.
                    Observable.error(ScaleStepOffException())
                }else{
                    Observable.error(it)
                }

            }



    internal fun measureScale(macAddress: String, startTime: Long): Observable<Result<ScaleResponse>> {
        // The clock write must succeed before the indication is set up, and each inner indication
        // observable is flattened so every payload is parsed in standard mode.
        return setupDateTime().flatMapObservable {
            bleAdapter
                .setupIndication(
                    macAddress,
                    WEIGHT_UUID_V2
                )
                .flatMap { it }
                .map { processData(it, startTime, false) }
        }
    }


    internal fun measureLegacyScale(macAddress: String, startTime: Long): Observable<Result<ScaleResponse>> {
        // Same flow as measureScale, except that it reads the vendor characteristic and parses in
        // legacy mode.
        return setupDateTime().flatMapObservable {
            bleAdapter
                .setupIndication(
                    macAddress,
                    WEIGHT_UUID_V1
                )
                .flatMap { it }
                .map { processData(it, startTime, true) }
        }
    }

    private fun processData(bytes: ByteArray, startTime: Long, legacy: Boolean): Result<ScaleResponse> =
        try {
            // Any exception in parsing or conversion becomes a failure Result rather than an
            // error, so one bad packet does not end the indication stream.
            val andResponse = DataParser.parse(bytes, legacy)
            DLog.ic("SCALEC","processData bytes = ${StringHelper.arrToHexStr(bytes)}, andResponse=$andResponse")
            // A reading counts as new if taken within 10 s of the start time or after it
            andResponse.toResult(abs(andResponse.timestamp - startTime) < 10000 || andResponse.timestamp > startTime).let {
                Result.success(it)
            }
        } catch (ex: Exception) {
            Result.failure(RuntimeException("Trouble when parsing data"))
        }

    // Year (little-endian, two bytes), month, day, hour, minute, second
    internal fun dateTimeCommand(calendar: Calendar): ByteArray {
        // Always seven bytes, and a year value of 0x07E0 is sent as 0xE0 then 0x07.
        val year = calendar.get(Calendar.YEAR)
        val result = arrayListOf<Byte>()
        result.add((year and 0xFF).toByte())
        result.add((year shr 8).toByte())
        // Calendar months are zero-based, so adding 1 sends January as 1.
        result.add((calendar.get(Calendar.MONTH) + 1).toByte())
        result.add(calendar.get(Calendar.DAY_OF_MONTH).toByte())
        result.add(calendar.get(Calendar.HOUR_OF_DAY).toByte())
        result.add(calendar.get(Calendar.MINUTE).toByte())
        result.add(calendar.get(Calendar.SECOND).toByte())
        return result.toByteArray()
    }

    /**
     * Measurement waits on this Single, so a failed write ends the measurement with that error,
     * whereas setup swallows it.
     */
    private fun setupDateTime(): Single<Boolean> = bleAdapter.writeCharacteristicForDevice(
        macAddress,
        DATE_TIME_UUID,
        dateTimeCommand(Calendar.getInstance())
    )
        .subscribeOn(Schedulers.io())
        .map { true }
}
