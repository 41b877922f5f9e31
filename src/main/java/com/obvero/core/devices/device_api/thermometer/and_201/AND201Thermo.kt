/*
 * Connects to the thermometer over BLE through BleAdapter, sets its clock and streams parsed
 * temperature readings. The phone's current time is written to the Date Time characteristic in the
 * 7-byte layout built by dateTimeCommand. A measurement connects with autoConnect, subscribes to
 * Temperature Measurement indications, parses each payload with AND201DataParser and wraps it as a
 * MeasureResult.
 */
package com.obvero.core.devices.device_api.thermometer.and_201

import android.content.Context

import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.data.model.MeasureResult
import com.obvero.core.devices.device_api.thermometer.IThermoDevice
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.UnexpectedException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

class AND201Thermo(
    val bleAdapter: BleAdapter,
    val macAddress: String
) : IThermoDevice {

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.BODY_TEMPERATURE_ADVANCED, DeviceMethod.MANUAL_INPUT)
    }

    override fun isConnectible(
        context: Context,
        hwid: String,
        deviceName: String
    ): Observable<Boolean> {
        // Waits for the first scan result for hwid, failing if the scan ends empty, then connects;
        // each connection emission maps to true.
        return bleAdapter.scanDeviceSync(hwid).subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(
                    deviceIdentifier = hwid,
                    connectionOptions = ConnectionOptions()
                )
            }
            .map { true }
    }

    override fun setup(): Completable {
        return bleAdapter.connectToDevice(
            deviceIdentifier = macAddress, ConnectionOptions()
        ).subscribeOn(Schedulers.io())
            .flatMapSingle {

                bleAdapter.writeCharacteristicForDevice(
                    macAddress,
                    DATE_TIME_UUID,
                    dateTimeCommand(Calendar.getInstance())
                ).onErrorReturnItem(byteArrayOf())

            }.ignoreElements()
    }

    override fun measureBodyTemperature(): Observable<Result<MeasureResult>> {
        return bleAdapter.connectToDevice(
            deviceIdentifier = macAddress,
            ConnectionOptions(
                autoConnect = true
            )
        ).subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap { bleAdapter.setupIndication(macAddress, TX_UUID) }
            .doOnNext { trySetUpTimeAsync() }.flatMap { it }.map {
                try {
                    Result.success(AND201DataParser.parse(it).toResult())
                } catch (e: Exception) {
                    // A bad payload becomes a failure Result, not an error, so the stream goes on.
                    Result.failure(UnexpectedException())
                }
            }
    }

    private fun dateTimeCommand(calendar: Calendar): ByteArray {
        val year = calendar[Calendar.YEAR]
        // The year is sent low byte first: a value of 0x07D0 becomes 0xD0 then 0x07.
        val yearL = (year and 0x00FF).toByte()
        val yearH = (year shr 8).toByte()
        val command = byteArrayOf(
            yearL,
            yearH,
            (calendar[Calendar.MONTH] + 1).toByte(),
            calendar[Calendar.DAY_OF_MONTH].toByte(),
            calendar[Calendar.HOUR_OF_DAY].toByte(),
            calendar[Calendar.MINUTE].toByte(),
            calendar[Calendar.SECOND].toByte()
        )
        return command
    }

    private fun trySetUpTimeAsync() {
        setupDateTime()
            .subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS)
            .subscribe(
                { _: Boolean ->
                    Timber.d(
                        "Bpm setup time success=true"
                    )
                }

            ) { throwable: Throwable -> Timber.d("Bpm setup time success=false") }
    }

    private fun setupDateTime(): Single<Boolean> {
        return bleAdapter.writeCharacteristicForDevice(
            macAddress,
            DATE_TIME_UUID,
            dateTimeCommand(Calendar.getInstance())
        ).subscribeOn(Schedulers.io())
            .map { true }
    }

    companion object {
        /**
         * Bluetooth base UUID with a 16-bit id filled in: 2A1C is Temperature Measurement, 2A08 is
         * Date Time.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        private val TX_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A1C"))
        private val DATE_TIME_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A08"))

    }
}
