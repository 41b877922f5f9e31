package com.obvero.core.ble

import com.obvero.core.ble.utils.RefreshGattMoment

/**
 * How BleModule connects: a requestMTU or connectionPriority of 0 skips that step, a null
 * refreshGattMoment skips the GATT refresh and a null timeoutInMillis means no timeout.
 */
data class ConnectionOptions(
    val autoConnect: Boolean = false,
    val requestMTU: Int = 0,
    val refreshGattMoment: RefreshGattMoment? = null,
    val timeoutInMillis: Long? = null,
    val connectionPriority: Int = 0
)
