/*
 * Finds nearby Bluetooth devices as RxJava streams built from two sources. One is an RxBleClient
 * advertising scan whose results must pass DeviceModelDetector.isSupport. The other polls, every
 * 15 seconds, the devices already connected over GATT. scanDevices and scanHealthDevices merge
 * both sources, and the health variant turns each hit into a ScanHealthDevice, dropping those that
 * DeviceModelDetector.buildScanHealthDevice rejects. scanForDevice and scanForDeviceName each run
 * a single filtered scan and complete with the first matching result.
 */
package com.obvero.core.helper.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Context.BLUETOOTH_SERVICE
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.devices.DeviceModelDetector
import com.polidea.rxandroidble3.RxBleClient
import com.polidea.rxandroidble3.scan.ScanFilter
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import timber.log.Timber

object BluScanUtils {
    /**
     * A device seen by both sources can come out twice, because the address check of the polled
     * stream only applies within that stream.
     */
    fun scanDevices(
        context: Context,
        scanMode: Int = ScanSettings.SCAN_MODE_BALANCED,
        callbackType: Int = ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
        macAddressFilter: List<String> = emptyList()
    ): Observable<BluetoothDevice> =
        Observable.merge(
            scanBondedDevices(context, callbackType),
            scanBleDevices(
                context,
                scanMode,
                callbackType,
                macAddressFilter
            ).map { it.bleDevice.bluetoothDevice }
        )

    private fun scanBondedDevices(
        context: Context,
        callbackType: Int
    ): Observable<BluetoothDevice> {
        val bluetoothManager = context.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // Without BLE permission this returns a failing stream instead of polling, and inside
        // Observable.merge that error also ends the advertising scan.
        if (!BluUtils.isBlePermissionGranted(context)) return Observable.error(IllegalStateException())

        // Shared by every tick of this one stream. With CALLBACK_TYPE_FIRST_MATCH, a device that
        // stays connected for a minute is emitted on the first tick only, while other callback
        // types emit it again on all four ticks.
        val emittedMacAddresses = CopyOnWriteArraySet<String>()
        // interval waits one full period before its first tick, so connected devices are first
        // reported 15 seconds after subscription.
        return Observable.interval(15, TimeUnit.SECONDS)
            // Poll the devices currently connected over GATT
            .flatMap { Observable.fromIterable(bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)) }
            // Prevent emitting duplicate devices in case callbackType is set to
            // CALLBACK_TYPE_FIRST_MATCH
            .filter { callbackType != ScanSettings.CALLBACK_TYPE_FIRST_MATCH || !emittedMacAddresses.contains(it.address) }
            .doOnNext { emittedMacAddresses.add(it.address) }
    }

    /**
     * Uses a low-latency scan filtered to one address, and disposing the Single stops the scan.
     */
    fun scanForDevice(context: Context, macAddress: String): Single<ScanResult> {
        return RxBleClient.create(context.applicationContext)
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
                    .build(),
                ScanFilter.Builder()
                    .setDeviceAddress(macAddress)
                    .build()
            ).firstOrError()
    }


    private fun scanBleDevices(
        context: Context,
        scanMode: Int,
        callbackType: Int,
        macAddressFilter: List<String>
    ): Observable<ScanResult> {
        val rxBleClient = RxBleClient.create(context.applicationContext)
        val scanSettings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .setCallbackType(callbackType)
            .build()
        // An empty address list becomes one empty ScanFilter, so the scan is unfiltered. Otherwise
        // each address gets its own filter, and a result matching any one of them is reported.
        val scanFilters = macAddressFilter.takeIf { it.isNotEmpty() }?.map {
            ScanFilter.Builder()
                .setDeviceAddress(it)
                .build()
        } ?: listOf(ScanFilter.empty())

        // isSupport is checked on every result after the address filters, so the filters only
        // narrow the scan while isSupport decides what reaches callers.
        return rxBleClient
            .scanBleDevices(
                scanSettings,
                *scanFilters.toTypedArray()
            )
            .filter { DeviceModelDetector.isSupport(it) }

    }

    /**
     * Unlike scanForDevice, this passes the context as given and uses a balanced scan that reports
     * all matches, of which only the first is taken.
     */
    fun scanForDeviceName(context: Context, deviceName: String): Single<ScanResult> {
        return RxBleClient.create(context)
            .scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder()
                    .setDeviceName(deviceName)
                    .build()
            ).firstOrError()

    }


    /**
     * Scan-side source of scanHealthDevices, built on scanBleDevices so every result has already
     * passed isSupport.
     */
    private fun scanBleHealthDevices(
        context: Context,
        scanMode: Int,
        callbackType: Int,
        macAddressFilter: List<String>,
        isVaProductOnly: Boolean
    ): Observable<ScanHealthDevice> {
        return scanBleDevices(context, scanMode, callbackType, macAddressFilter)
            .map { scanResult ->
                val manufacturerData =
                    DeviceModelDetector.parseManufacturerData(scanResult)

                 // A null from the builder becomes a failure that the filter below drops, so
                 // unrecognised devices disappear without ending the stream.
                 DeviceModelDetector.buildScanHealthDevice(
                    scanResult.bleDevice.name,
                    scanResult.bleDevice.macAddress,
                     manufacturerData,
                     scanResult.rssi,
                    isVaProductOnly
                )?.let { Result.success(it) }
                    ?: Result.failure(Error())

            }
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
    }


    private fun scanBondedHealthDevices(
        context: Context, callbackType: Int,
        isVaProductOnly: Boolean
    ): Observable<ScanHealthDevice> {
        return scanBondedDevices(context, callbackType)
            .map { device ->
                Timber.tag("VU").i("scanBondedHealthDevices ${device.name} - ${device.address}")
                // A polled BluetoothDevice has no scan record or RSSI, so only name and address
                // are passed and the builder's other parameters take their defaults.
                DeviceModelDetector.buildScanHealthDevice(
                    device.name,
                    device.address,
                    isVaProductOnly = isVaProductOnly
                )?.let { Result.success(it) }
                    ?: Result.failure(Error())
            }
            .filter { it.isSuccess }
            .map { it.getOrThrow() }
    }

    /**
     * isVaProductOnly has no default and reaches both sources, so it applies to polled and scanned
     * devices alike.
     */
    fun scanHealthDevices(
        context: Context,
        scanMode: Int = ScanSettings.SCAN_MODE_BALANCED,
        callbackType: Int = ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
        macAddressFilter: List<String> = emptyList(),
        isVaProductOnly: Boolean
    ): Observable<ScanHealthDevice> =
        Observable.merge(
            scanBondedHealthDevices(context, callbackType,isVaProductOnly),
            scanBleHealthDevices(
                context,
                scanMode,
                callbackType,
                macAddressFilter,
                isVaProductOnly
            )
        )

}
