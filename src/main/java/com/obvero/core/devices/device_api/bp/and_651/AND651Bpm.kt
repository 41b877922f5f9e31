/*
 * Drives an A&D UA-651 cuff through BleAdapter. setup bonds with the cuff and then writes the
 * phone's current time. measureBloodPressure turns every indication into AndesfitBPData through
 * AND651DataParser. Both open their own connection to macAddress and cancel it once their stream
 * ends. isConnectible differs: it scans for the hwid it is given and connects only after the scan
 * has seen that hwid.
 */
package com.obvero.core.devices.device_api.bp.and_651

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.bp.AndesfitBPData
import com.obvero.core.devices.device_api.bp.IAndesfitBP
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.helper.bluetooth.BondingHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID

/**
 * A&D UA-651 BLE: Blood Pressure Service (0x1810). Readings arrive as indications of the Blood
 * Pressure Measurement (0x2A35) once the cuff is done; the clock is set through Date Time (0x2A08).
 */
class AND651Bpm(
    private val bleAdapter: BleAdapter,
    private val macAddress: String,
    private val context: Context,
) : IAndesfitBP {

    companion object {
        /**
         * String.format puts the 16-bit number into the Bluetooth base UUID; UUID.fromString
         * accepts the upper-case hex this produces.
         */
        private const val BASE_UUID = "0000%s-0000-1000-8000-00805f9b34fb"
        private val MEASUREMENT_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A35"))
        private val DATE_TIME_UUID: UUID = UUID.fromString(String.format(BASE_UUID, "2A08"))
    }

    override fun supportedMethods(): List<DeviceMethod> =
        listOf(DeviceMethod.BLOOD_PRESSURE_ADVANCED, DeviceMethod.MANUAL_INPUT)

    /**
     * firstOrError takes the first scan hit, and the connection then made maps to true; a scan
     * that ends without a hit, or a failed connection, errors instead of emitting false.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> =
        bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable { bleAdapter.connectToDevice(hwid, ConnectionOptions()) }
            .map { true }

    /** Bonds, then sets the clock; a failed clock write still completes the setup. */
    override fun setup(): Completable =
        BondingHelper.bondWithDevice(context, bleAdapter.getBluetoothDevice(macAddress))
            .andThen(Completable.defer {
                // Deferred so connectToDevice is called only after bonding completes, not when
                // setup() builds the chain.
                bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle {
                        // Calendar.getInstance() runs at write time, so the clock gets the moment
                        // of connection; a failed write becomes an empty array, while a failed
                        // connection still fails setup.
                        bleAdapter.writeCharacteristicForDevice(macAddress, DATE_TIME_UUID, dateTimeCommand(Calendar.getInstance()))
                            .onErrorReturnItem(ByteArray(0))
                    }
                    .firstOrError()
                    .ignoreElement()
                    .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            })

    /** Each indication is one record, parsed by AND651DataParser. */
    override fun measureBloodPressure(sessionStartTime: Long): Observable<AndesfitBPData> =
        bleAdapter.connectToDevice(macAddress, ConnectionOptions())
            .subscribeOn(Schedulers.io())
            .doFinally { bleAdapter.tryCancelDeviceConnection(macAddress) }
            .flatMap { bleAdapter.setupIndication(macAddress, MEASUREMENT_UUID) }
            .flatMap { it }
            .map { AND651DataParser.parse(it).toResult() }

    /** Year (little-endian, two bytes), month (1-based), day, hour, minute, second. */
    private fun dateTimeCommand(calendar: Calendar): ByteArray {
        // toByte keeps the low eight bits, so year shr 8 needs no mask; Calendar months run from
        // 0, hence the + 1.
        val year = calendar[Calendar.YEAR]
        return byteArrayOf(
            (year and 0xFF).toByte(),
            (year shr 8).toByte(),
            (calendar[Calendar.MONTH] + 1).toByte(),
            calendar[Calendar.DAY_OF_MONTH].toByte(),
            calendar[Calendar.HOUR_OF_DAY].toByte(),
            calendar[Calendar.MINUTE].toByte(),
            calendar[Calendar.SECOND].toByte(),
        )
    }
}
