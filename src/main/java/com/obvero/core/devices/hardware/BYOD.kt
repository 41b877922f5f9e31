/*
 * Represents an entry of type "manual" whose driver is a BYODManualDevice, and which declares no
 * capabilities and no methods.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.byod.BYODManualDevice
import java.util.Locale

class BYOD : IHardware {
    override val capabilities: List<CapabilitiesEntity> get() {
        return emptyList()
    }

    override val methods: List<String> get() {
        // Both this list and the capability list are empty, so "scannable" is absent, unlike every
        // other entry here.
        return emptyList()
    }

    override val type: String
        get() = "manual"
    override val name: String
        get() = "byod".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = ""

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Builds the device with no arguments, so neither the context nor the hardware id reaches
        // it.
        return BYODManualDevice()
    }

    override val image: Int
        get() = R.drawable.manual
    override val tutorial: String
        get() = "file:///android_asset/byod.html"
}
