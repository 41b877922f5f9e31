/*
 * Builds the BleErrors the app raises on its own rather than ones the library reports; each has a
 * fixed reason text and a null androidCode.
 */
package com.obvero.core.exceptions.ble

object BleErrorUtils {
    fun cancelled() = BleError(BleErrorCode.OperationCancelled, "Operation was cancelled", null)

    fun deviceNotFound(deviceId: String) = BleError(BleErrorCode.DeviceNotFound, "Device $deviceId not found", null)

    fun deviceNotConnected(deviceId: String) =
        BleError(BleErrorCode.DeviceNotConnected, "Device $deviceId is not connected", null)

    /**
     * A null identifier prints as "null", so ("A", null) gives "Invalid identifiers: A, null".
     */
    fun invalidIdentifiers(vararg identifiers: String?) =
        BleError(BleErrorCode.InvalidIdentifiers, "Invalid identifiers: ${identifiers.joinToString()}", null)
}
