/*
 * Runs a single GATT server that publishes one primary service with two readable characteristics,
 * and answers reads with time bytes computed at the moment of each request. The service and its
 * characteristics are built once in init. startServer later adds that service to a server opened
 * through BluetoothManager. startServer also creates a CurrentTimeCallback and, once the server is
 * open, gives the callback that server so it can send responses. stopServer closes the server and
 * clears the shared field, so a later startServer opens a new one.
 */
package com.obvero.core.ble.time_service

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import java.util.Calendar
import java.util.UUID

import timber.log.Timber

/**
 * GATT server exposing the Bluetooth Current Time Service, so connected devices can read
 * the current time and the local time information of this device.
 */
object CurrentTimeService {
    /**
     * Shared by startServer and stopServer; null means no server is open, and this field alone
     * decides whether startServer opens a new one.
     */
    private var sGattServer: BluetoothGattServer? = null
    private val SERVICE_UUID = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb")

    // Current time, readable and notifiable
    private val CURRENT_TIME_CHARACTERISTIC_UUID =
        UUID.fromString("00002A2B-0000-1000-8000-00805f9b34fb")

    // Local time information (timezone and DST offset), readable only
    private val LOCAL_TIME_INFO_CHARACTERISTIC_UUID =
        UUID.fromString("00002A0F-0000-1000-8000-00805f9b34fb")
    /**
     * Built once per process and reused by every server that startServer opens; the init block
     * below attaches its characteristics.
     */
    private val GATT_SERVICE = BluetoothGattService(
        SERVICE_UUID,
        BluetoothGattService.SERVICE_TYPE_PRIMARY
    )

    init {
        // The property flags are combined with a bitwise or, so this characteristic advertises
        // both read and notify while granting only read permission.
        GATT_SERVICE.addCharacteristic(
            BluetoothGattCharacteristic(
                CURRENT_TIME_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ
            )
        )
        GATT_SERVICE.addCharacteristic(
            BluetoothGattCharacteristic(
                LOCAL_TIME_INFO_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ
            )
        )
    }

    /**
     * Checks if the device supports bluetooth LE and starts a gatt server, then adds the current
     * time service.
     *
     * @param context The caller's context
     * @return True if server is started
     */
    fun startServer(context: Context): Boolean {
        if (sGattServer == null) {
            val manager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // A null adapter means the device has no Bluetooth, so false is returned before any
            // callback or server is created.
            if (manager.adapter == null) {
                return false
            }
            val applicationContext = context.applicationContext
            // The callback keeps the application context, which it uses for the permission check
            // on every read.
            val callback = CurrentTimeCallback(applicationContext)
            // openGattServer is attempted only when BLUETOOTH_CONNECT is granted; otherwise
            // sGattServer stays null and the next check logs the error and returns false.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                sGattServer = manager.openGattServer(context, callback)
            }
            if (sGattServer == null) {
                Timber.e("Unable to start GATT server")
                return false
            }
            sGattServer?.addService(GATT_SERVICE)
            // The server can only be handed over here, because openGattServer needs the callback
            // to exist before it returns the server.
            callback.gattServer = sGattServer
        } else {
            // A repeated call leaves the running server untouched and still returns true.
            Timber.w("Already started")
        }
        return true
    }

    /**
     * Stops the GATT server if it was started
     */
    fun stopServer() {
        if (sGattServer != null) {
            // Setting the field to null after close lets a following startServer open a fresh
            // server and add the service again.
            sGattServer?.close()
            sGattServer = null
        }
    }

    /**
     * A custom bluetooth gatt callback
     *
     * @property applicationContext The application context
     */
    private class CurrentTimeCallback(val applicationContext: Context) :
        BluetoothGattServerCallback() {
        /**
         * Set by startServer once the server is open, and every response goes through it.
         */
        var gattServer: BluetoothGattServer? = null
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            characteristic: BluetoothGattCharacteristic
        ) {
            // The permission is checked again on each read because it can be revoked while the
            // server runs; when it is not granted, the method returns before any sendResponse
            // call.
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Both known characteristics are answered with offset 0 and a value that TimeData
            // builds from Calendar.getInstance() at request time, so no time value is cached.
            if (CURRENT_TIME_CHARACTERISTIC_UUID == characteristic.uuid) {
                gattServer?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_SUCCESS, 0,
                    TimeData.exactTime256WithUpdateReason(
                        Calendar.getInstance(),
                        TimeData.UPDATE_REASON_UNKNOWN
                    )
                )
            } else if (LOCAL_TIME_INFO_CHARACTERISTIC_UUID == characteristic.uuid) {
                gattServer?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_SUCCESS, 0,
                    TimeData.timezoneWithDstOffset(Calendar.getInstance())
                )
            } else {
                // Any other characteristic UUID gets GATT_FAILURE and no value.
                gattServer?.sendResponse(
                    device, requestId,
                    BluetoothGatt.GATT_FAILURE, 0, null
                )
            }
        }
    }
}
