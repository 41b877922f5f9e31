/*
 * Builds the device API for a model and hardware id, returning null for a missing argument, a
 * model HardwareMapper does not map, or any exception thrown during construction.
 */
package com.obvero.rpm.devices

import android.content.Context
import com.obvero.core.devices.device_api.IDevice
import com.obvero.rpm.devices.hardware.HardwareMapper

object DeviceFactory {
    fun create(context: Context, model: String?, hwid: String?): IDevice? {
        model ?: return null
        hwid ?: return null

        return try {
            HardwareMapper.get(model)?.getDeviceApi(context, hwid)
        } catch (e: Exception) {
            null
        }
    }
}
