/*
 * Holds one device found by a scan; every field is mutable, and rssi defaults to 0 when not given.
 */
package com.obvero.core.data.model

data class ScanHealthDevice(
    var hwIdentifier: Long,
    var type: String,
    var model: String,
    var hwid: String,
    var name: String,
    var deviceName: String,
    var manufacturer: String,
    var manufacturerData: String,
    var metadata: String?,
    var rssi: Int = 0
)
