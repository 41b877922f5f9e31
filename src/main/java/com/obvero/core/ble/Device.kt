/*
 * Describes a BLE device by MAC address and name; id returns the address, while mtu and rssi stay
 * null until assigned.
 */
package com.obvero.core.ble

/**
 * A BLE device as the app's BLE layer reports it; the MAC address is its id. mtu is known once a
 * connection is mapped or an MTU is negotiated, rssi once it is read.
 */
class Device(val macAddress: String, val name: String?) {
    val id: String get() = macAddress
    var mtu: Int? = null
    var rssi: Int? = null
}
