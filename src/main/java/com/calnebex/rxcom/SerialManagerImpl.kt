/*
 * Opens and closes USB serial ports through the Android UsbManager, treating every device as CDC
 * ACM. connect opens the device, configures its first port and records the driver and the
 * connection under the device name. disconnect looks both up by that name, closes the open CDC ACM
 * ports and the connection, then forgets them. Disconnecting by name therefore works only after a
 * connect to the same device on this instance.
 */
package com.calnebex.rxcom

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.calnebex.rxcom.exception.DeviceNotFoundException
import com.calnebex.rxcom.exception.PermissionDeniedException
import com.calnebex.rxcom.exception.UnknownException
import timber.log.Timber

class SerialManagerImpl(context: Context) : SerialManager {
    private val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Both maps are keyed by deviceName, filled together in connect and cleared together in
     * disconnect.
     */
    private val driverStorage: MutableMap<String, UsbSerialDriver> = mutableMapOf()
    private val connectionStorage: MutableMap<String, UsbDeviceConnection> = mutableMapOf()

    override val devices: List<UsbDevice>
        get() = manager.deviceList.values.toList()

    /**
     * Only the vendor id is compared; product id and device class are not checked.
     */
    override val supportedDevices: List<UsbDevice>
        get() = devices.filter { it.vendorId in listOf(0x0572) }

    override fun connect(name: String): UsbSerialPort? {
        val device = manager.deviceList[name]
            ?: throw IllegalArgumentException("device not exists")
        return connect(device)
    }

    override fun connect(device: UsbDevice): UsbSerialPort? {
        Timber.i("connect to usb device=${device.deviceName}")
        // The CDC ACM driver is built for any device passed in, whether or not it is in
        // supportedDevices.
        val driver = CdcAcmSerialDriver(device)
        val connection = manager.openDevice(driver.device)
        // A null connection with permission granted gives UnknownException; without permission it
        // gives PermissionDeniedException, and the caller has to request access.
        if (connection == null) {
            if (manager.hasPermission(driver.device)) {
                throw UnknownException()
            }
            throw PermissionDeniedException()
        } else {
            val port = driver.ports[0] // Most devices have just one port (port 0)
            port.open(connection)
            // Failing to set DTR or RTS is only logged, and finally still sets 9600 baud, 8 data
            // bits, 1 stop bit and no parity.
            try {
                port.dtr = true
                port.rts = true
            } catch (e: Exception) {
                Timber.w("can not set connection configuration")
            } finally {
                port.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE)
            }
            Timber.i("open connection successful")
            connectionStorage[device.deviceName] = connection
            driverStorage[device.deviceName] = driver
            return port
        }
    }

    override fun disconnect(device: UsbDevice) {
        disconnect(device.deviceName)
    }

    override fun disconnect(device: UsbDevice, hardReset: Boolean) {
        disconnect(device.deviceName, hardReset)
    }

    override fun isConnectible(device: UsbDevice): Boolean = manager.hasPermission(device)
    /**
     * Returns the first device with permission, from all devices, or null when none has it because
     * first throws on no match.
     */
    override fun getConnectibleDevice(): UsbDevice? = try {
        devices.first { isConnectible(it) }
    } catch (e: Exception) {
        null
    }

    override fun disconnect(name: String) {
        this.disconnect(name, false)
    }

    fun disconnect(
        name: String,
        hardReset: Boolean,
    ) {
        // An unknown name throws DeviceNotFoundException before anything is closed.
        val driver = driverStorage[name] ?: throw DeviceNotFoundException()
        val connection = connectionStorage[name]
        for (port in driver.ports) {
            // only CDC ACM ports are closed here
            if (port is CdcAcmSerialDriver.CdcAcmSerialPort) {
                try {
                    if (port.isOpen) {
                        // A hard reset lowers DTR and RTS before closing; a plain disconnect
                        // leaves them as they are.
                        if (hardReset) {
                            port.dtr = false
                            port.rts = false
                        }
                        port.close()
                    }
                } catch (e: Exception) {
                    // A failure on one port is printed, and the loop goes on to the remaining
                    // ports.
                    println("can not close port: message=${e.message}")
                }
            }
        }

        try {
            connection?.close()
        } catch (e: Exception) {
            Timber.w(e, "can not close connection!")
        } finally {
            // Entries are removed even when closing failed, so a repeated disconnect for the same
            // name throws DeviceNotFoundException.
            driverStorage.remove(name)
            connectionStorage.remove(name)
        }
    }
}
