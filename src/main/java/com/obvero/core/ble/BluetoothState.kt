package com.obvero.core.ble

/**
 * The Bluetooth adapter's state as BleAdapter.getCurrentState reports it.
 */
enum class BluetoothState { UNKNOWN, RESETTING, UNSUPPORTED, POWERED_OFF, POWERED_ON }
