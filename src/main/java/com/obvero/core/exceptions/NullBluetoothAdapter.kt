/*
 * Carries NULL_BLUETOOTH_ADAPTER, with code B001 and message "Bluetooth is not available".
 */
package com.obvero.core.exceptions

class NullBluetoothAdapter : BaseException(ErrorCode.NULL_BLUETOOTH_ADAPTER)
