/*
 * Tracks one device's measuring flags, merging partial updates and working out whether the device
 * measures continuously.
 */
package com.obvero.rpm.ui.measure_multi.views

import com.obvero.core.data.local.db.entity.HealthDevice

data class DeviceMeasuringItem(
    val device: HealthDevice,
    var isConnected: Boolean? = false,
    var isScanning: Boolean? = false,
    var isFinish: Boolean? = false
) {
    private var _isContinueOn: Boolean? = null

    /**
     * Copies only the non-null fields of other, so a null there leaves this value unchanged.
     */
    fun update(other: DeviceMeasuringItem) {
        other.isScanning?.let { this.isScanning = it }
        other.isConnected?.let { this.isConnected = it }
        other.isFinish?.let { this.isFinish = it }
        other._isContinueOn?.let { this._isContinueOn = it }
    }

    val hasContinuousControl: Boolean
        get() = when {
            device.type == "spo2" -> true
            device.type == "holter" -> true
            else -> false
        }

    /**
     * With no explicit setting, spo2 and holter types default to false and all other types to
     * true.
     */
    val isContinuous: Boolean
        get() = _isContinueOn ?: !hasContinuousControl

    fun setContinuous(value: Boolean) {
        this._isContinueOn = value
    }
}
