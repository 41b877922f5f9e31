package com.obvero.core.ble

/**
 * Connection states published per device through BleAdapter.observeConnectionState.
 */
enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED }
