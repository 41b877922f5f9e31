/*
 * Holds device state, with batteryLevel set to -1 until a value is assigned.
 */
package com.obvero.core.data.model

data class DeviceStatus(
    var batteryLevel: Int = -1
)
