package com.calnebex.rxcom

import android.hardware.usb.UsbDevice
import com.hoho.android.usbserial.driver.UsbSerialPort

interface SerialManager {
    fun connect(device: UsbDevice): UsbSerialPort?
    fun connect(name: String): UsbSerialPort?
    fun disconnect(device: UsbDevice)
    /**
     * When hardReset is true, DTR and RTS are lowered before the ports are closed.
     */
    fun disconnect(device: UsbDevice, hardReset: Boolean)
    fun disconnect(name: String)

    /**
     * All devices on the line
     */
    val devices: List<UsbDevice>

    /**
     * This does not mean that all connected elements will be pppd,
     * only the elements for which there is a software interface.
     * (meaning we literally interact with the chip)
     */
    val supportedDevices: List<UsbDevice>

    /**
     * The application can only interact with the items to which it is allowed to do so.
     * The connectible variable addresses this. The SerialManager does not take such actions
     * in behalf of the user (user must check this and request the right for the app)
     */
    fun isConnectible(device: UsbDevice): Boolean
    /**
     * Returns the first device the app already has permission for, or null if there is none.
     */
    fun getConnectibleDevice(): UsbDevice?
}
