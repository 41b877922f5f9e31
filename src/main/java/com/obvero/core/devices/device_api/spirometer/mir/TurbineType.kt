/*
 * Ties each turbine kind to a fixed integer code, 0 or 1.
 */
package com.obvero.core.devices.device_api.spirometer.mir

enum class TurbineType(val code: Int) {
    REUSABLE(0),DISPOSABLE(1)
}
