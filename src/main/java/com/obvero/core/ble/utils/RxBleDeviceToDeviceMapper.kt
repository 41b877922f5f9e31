/*
 * Builds a Device from an RxBleDevice's MAC address and name. The MTU is copied only when a
 * connection is given, so without one the Device keeps whatever mtu it was constructed with.
 */
package com.obvero.core.ble.utils

import com.obvero.core.ble.Device
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.RxBleDevice

class RxBleDeviceToDeviceMapper {
    fun map(rxDevice: RxBleDevice, connection: RxBleConnection?): Device {
        return Device(macAddress = rxDevice.macAddress, name = rxDevice.name).apply {
            connection?.let {
                mtu = it.mtu
            }
        }
    }
}
