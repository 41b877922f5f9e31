/*
 * Runs one scan, connect and read through BleModule, with Robolectric's Bluetooth shadows standing
 * in for the radio. The test delivers the advertisement itself, waits for BleModule to open a GATT
 * connection, gives that connection the service and reports it connected. It then reads the
 * characteristic and expects the stored bytes back.
 */
package com.obvero.core.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The BLE layer against a peripheral simulated by Robolectric's Bluetooth shadows: it scans,
 * connects and reads a characteristic through BleModule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleModuleTest {
    private val serviceUuid = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb")
    private val characteristicUuid = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb")

    @Test
    fun scansConnectsAndReadsCharacteristic() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front, so neither scanning nor connecting is held back by a missing runtime
        // permission.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
        adapter.enable()
        val peripheral = adapter.getRemoteDevice("00:11:22:33:44:55")
        // The bytes stored in the characteristic; the read must return exactly these.
        val value = byteArrayOf(0x06, 0x6c, 0x0e, 0x00, 0xff.toByte())
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(
                BluetoothGattCharacteristic(
                    characteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ
                ).apply { setValue(value) }
            )
        }
        // createClient() is called before any scan or connect.
        val ble = BleModule(context).apply { createClient(null) }

        // Scan: the peripheral advertises once.
        val scan = ble.startDeviceScan(null, ScanSettings.SCAN_MODE_LOW_LATENCY, ScanSettings.CALLBACK_TYPE_ALL_MATCHES).test()
        val advertisement = ScanResult(peripheral, null, -58, 0L)
        // Every callback the module registered with the shadow scanner receives the same single
        // result.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement)
        }
        scan.assertValueCount(1)
        assertEquals(peripheral.address, scan.values()[0].bleDevice.macAddress)
        // Scanning is stopped before connecting.
        ble.stopDeviceScan()

        // Connect: the peripheral accepts the link and offers its service.
        val connect = ble.connectToDevice(peripheral.address, ConnectionOptions()).test()
        // BleModule may open the GATT connection asynchronously, so this polls every 10 ms for up
        // to 5 seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(peripheral).bluetoothGatts.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // single() fails the test unless exactly one GATT connection was opened; the service is
        // added before the state change so discovery can find it.
        shadowOf(shadowOf(peripheral).bluetoothGatts.single()).addDiscoverableService(service)
        shadowOf(peripheral).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Waits for the connected device to be emitted.
        connect.awaitCount(1).assertNoErrors()
        assertEquals(peripheral.address, connect.values()[0].id)

        // Read the characteristic over the connection.
        val read = ble.readCharacteristicForDevice(peripheral.address, characteristicUuid).test()
        // Waits up to 5 seconds for the read to complete, with exactly one value and no error.
        read.awaitDone(5, TimeUnit.SECONDS).assertNoErrors().assertValueCount(1)
        assertArrayEquals(value, read.values()[0])
        // Releases the client at the end of the test.
        ble.destroyClient()
    }
}
