/*
 * Kinds of BLE failure; ErrorConverter and BleErrorUtils pick one for each BleError, and its enum
 * name opens that error's message.
 */
package com.obvero.core.exceptions.ble

enum class BleErrorCode {
    UnknownError,
    BluetoothManagerDestroyed,
    OperationCancelled,
    OperationTimedOut,
    BluetoothStateChangeFailed,
    InvalidIdentifiers,
    DeviceNotFound,
    DeviceDisconnected,
    DeviceNotConnected,
    CharacteristicNotFound,
    GattOperationFailed
}
