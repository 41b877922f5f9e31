/*
 * Talks to a pulse oximeter over BLE through the shared BleAdapter. Setup bonds with the device,
 * then opens and closes one connection. measureOxySaturation keeps a connection open, subscribes
 * to the TX_UUID characteristic and turns each notification into a Result through NoninDataParser.
 * Each measurement creates an AtomicLong that the parser reads and advances across notifications,
 * so each record's time span starts where the previous accepted one ended.
 */
package com.obvero.core.devices.device_api.spo2.nonin_3230

import android.content.Context
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.ConnectionOptions
import com.obvero.core.devices.device_api.spo2.ISPO2Device
import com.obvero.core.devices.device_api.spo2.OxygenRecord
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.InvalidDataReceivedException
import com.obvero.core.helper.bluetooth.BondingHelper
import com.polidea.rxandroidble3.NotificationSetupMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.Result
import timber.log.Timber

class Nonin3230Spo2(
    val bleAdapter: BleAdapter,
    val macAddress: String,
    val mContext: Context,
) : ISPO2Device {

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(DeviceMethod.OXY_SATURATION_ADVANCED, DeviceMethod.MANUAL_INPUT)
    }

    override fun isConnectible(
        context: Context,
        hwid: String,
        deviceName: String
    ): Observable<Boolean> {
        // Emits true for each connection emission after the first scan result; scan or connection
        // errors reach the subscriber as errors.
        return bleAdapter.scanDeviceSync(hwid)
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .flatMapObservable {
                bleAdapter.connectToDevice(hwid, ConnectionOptions())
            }
            .map { true }
            .doFinally {
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
    }

    override fun setup(): Completable {
        // Bonding must complete before the connection attempt; the Completable becomes a Single so
        // that flatMap can chain the connection after it.
        return bond()
            .toSingleDefault(true)
            .flatMap {
                // Only the first connection emission is taken and the connection is then
                // cancelled, so setup completes after one successful connect.
                bleAdapter.connectToDevice(macAddress, ConnectionOptions())
                    .firstOrError()
                    .doFinally {
                        bleAdapter.tryCancelDeviceConnection(macAddress)
                    }
            }
            .ignoreElement()
    }

    private fun bond(): Completable {
        val bluetoothDevice = bleAdapter.getBluetoothDevice(macAddress)
        return BondingHelper.bondWithDevice(mContext, bluetoothDevice)
    }

    override fun measureOxySaturation(): Observable<Result<OxygenRecord>> {
        // Kept in an AtomicLong so the parser can move the start forward after each accepted
        // reading.
        val atmStartTime = AtomicLong(System.currentTimeMillis())
        return bleAdapter.connectToDevice(macAddress, ConnectionOptions(true))
            .subscribeOn(Schedulers.io())
            .doFinally {
                bleAdapter.tryCancelDeviceConnection(macAddress)
            }
            .flatMap {
                // Notifications on this characteristic carry the measurement packets.
                bleAdapter.setupNotification(macAddress, TX_UUID, NotificationSetupMode.QUICK_SETUP)
            }
            .flatMap {
                // The notification setup emits an inner observable of byte arrays; this flattens
                // it into one packet stream.
                it
            }
            .map { bytes ->
                try {
                    NoninDataParser.parse(bytes, atmStartTime)
                } catch (ex: Exception) {
                    Timber.e(ex)
                    Result.failure(InvalidDataReceivedException())
                }
            }
    }


    companion object {
        private val TX_UUID: UUID = UUID.fromString("0AAD7EA0-0D60-11E2-8E3C-0002A5D5C51B")
    }
}
