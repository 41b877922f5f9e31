/*
 * Declares the Bluetooth Low Energy contract built on RxAndroidBle and RxJava 3. It covers a
 * client lifecycle, connections and scans keyed by string device identifiers, and GATT reads,
 * writes and subscriptions. One-shot operations return Single or Completable, and streams return
 * Observable. A few lookups answer synchronously and may throw BleError. Many methods take a
 * transactionId, the same key cancelTransaction accepts, while their shorter overloads give
 * callers no id to cancel by.
 */
package com.obvero.core.ble

import com.obvero.core.exceptions.ble.BleError
import com.polidea.rxandroidble3.NotificationSetupMode
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice
import com.polidea.rxandroidble3.scan.ScanResult
import com.polidea.rxandroidble3.scan.ScanSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

interface BleAdapter {

    /**
     * BleManager.getInstance calls this once, with null, right after it builds its BleModule.
     */
    fun createClient(restoreStateIdentifier: String?)

    fun destroyClient()

    fun connectToDevice(deviceIdentifier: String, connectionOptions: ConnectionOptions): Observable<Device>

    /**
     * Throws BleError when the device cannot be resolved or the cancel fails, while
     * tryCancelDeviceConnection returns the Device, or null, without throwing.
     */
    @Throws(BleError::class)
    fun cancelDeviceConnection(deviceIdentifier: String): Device

    fun tryCancelDeviceConnection(deviceIdentifier: String): Device?

    @Throws(BleError::class)
    fun isDeviceConnected(deviceIdentifier: String): Boolean

    /**
     * Unlike isDeviceConnected, which answers once and may throw, this reports the connection
     * state as a stream.
     */
    fun observeConnectionState(deviceId: String): Observable<ConnectionState>

    /**
     * The element type is nullable, so the array may carry null entries, and callers get back
     * Device objects rather than library devices.
     */
    @Throws(BleError::class)
    fun getKnownDevices(deviceIdentifiers: Array<String?>): List<Device>

    @Throws(BleError::class)
    fun getConnectedDevices(): List<Device>

    /**
     * scanMode and callbackType are plain ints, and the defaults in scanDeviceSync show they take
     * RxAndroidBle ScanSettings constants; a null filter array is allowed.
     */
    fun startDeviceScan(filteredUUIDs: Array<String>?, scanMode: Int, callbackType: Int): Observable<ScanResult>

    fun stopDeviceScan()

    fun removeBondSync(deviceIdentifier: String): Completable

    fun scanDeviceSync(macAddress: String): Observable<ScanResult>

    /**
     * Kotlin fixes these defaults in the interface, so callers that omit them get balanced mode
     * and all-matches callbacks from every implementation, and overrides cannot change them.
     */
    fun scanDeviceSync(filteredMacs: Array<String>?, scanMode: Int = ScanSettings.SCAN_MODE_BALANCED, callbackType: Int = ScanSettings.CALLBACK_TYPE_ALL_MATCHES): Observable<ScanResult>

    fun readCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Single<ByteArray>

    /**
     * Same read without a transactionId, so cancelTransaction has no id to target it by.
     */
    fun readCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID): Single<ByteArray>


    /**
     * Emits a ByteArray on success, unlike writeDescriptorForDevice, which only completes.
     */
    fun writeCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID, value: ByteArray, transactionId: String): Single<ByteArray>

    fun writeCharacteristicForDevice(deviceIdentifier: String, characteristicUUID: UUID, value: ByteArray): Single<ByteArray>

    fun cancelTransaction(transactionId: String)

    ///////////////////////////////////////////////////////////////////////////
    // BASIC_BLE
    ///////////////////////////////////////////////////////////////////////////
    fun enable(transactionId: String): Completable

    fun disable(transactionId: String): Completable

    fun getCurrentState(): BluetoothState

    ///////////////////////////////////////////////////////////////////////////
    // DESCRIPTORS
    ///////////////////////////////////////////////////////////////////////////

    fun readDescriptorForDevice(
        deviceId: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        transactionId: String
    ): Single<ByteArray>

    fun writeDescriptorForDevice(
        deviceIdentifier: String,
        serviceUUID: UUID,
        characteristicUUID: UUID,
        descriptorUUID: UUID,
        value: ByteArray,
        transactionId: String
    ): Completable

    ///////////////////////////////////////////////////////////////////////////
    // OTHER
    ///////////////////////////////////////////////////////////////////////////

    fun readRSSIForDevice(deviceIdentifier: String, transactionId: String): Single<Device>

    /**
     * Emits a Device, not an Int, just as readRSSIForDevice and requestConnectionPriorityForDevice
     * do.
     */
    fun requestMTUForDevice(deviceIdentifier: String, mtu: Int, transactionId: String): Single<Device>

    fun requestMTUForDevice(deviceIdentifier: String, mtu: Int): Single<Device>

    fun requestConnectionPriorityForDevice(
        deviceIdentifier: String,
        connectionPriority: Int,
        transactionId: String
    ): Single<Device>


    /**
     * Mirrors the shape of RxAndroidBle's setupNotification: the outer Observable emits an inner
     * Observable through which characteristic values arrive.
     */
    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Observable<Observable<ByteArray>>

    /**
     * setupMode takes RxAndroidBle's NotificationSetupMode, and the overloads without it leave the
     * choice of mode to the implementation.
     */
    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>

    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID): Observable<Observable<ByteArray>>

    fun setupNotification(deviceIdentifier: String, characteristicUUID: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>

    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String): Observable<Observable<ByteArray>>

    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID, transactionId: String, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>

    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID): Observable<Observable<ByteArray>>

    fun setupIndication(deviceIdentifier: String, characteristicUUID: UUID, setupMode: NotificationSetupMode): Observable<Observable<ByteArray>>

    ///////////////////////////////////////////////////////////////////////////
    // ADDITIONS
    ///////////////////////////////////////////////////////////////////////////


    fun getBluetoothDevice(deviceIdentifier: String): RxBleDevice

    /**
     * Together with getBluetoothDevice, this hands out raw RxAndroidBle objects with non-null
     * return types, unlike the Device results used elsewhere.
     */
    fun getBleConnection(deviceIdentifier: String): RxBleConnection
}
