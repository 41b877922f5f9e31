package com.obvero.core.exceptions.ble

/**
 * An error of the BLE layer; androidCode is the GATT status Android reported, when there is one.
 */
class BleError(
    val errorCode: BleErrorCode,
    val reason: String?,
    val androidCode: Int?
) : Exception("$errorCode" + (androidCode?.let { " (android code $it)" } ?: "") + (reason?.let { ": $it" } ?: ""))
