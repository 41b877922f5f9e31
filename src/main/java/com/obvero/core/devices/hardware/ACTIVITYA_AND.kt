/*
 * Describes a scannable pedometer that reports step counts only and creates its AND_987B driver on
 * request. All properties are getters that return constants or a freshly built capability list, so
 * the object holds no state of its own.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.pedometer.and987.AND_987B
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class ACTIVITYA_AND : IHardware {
    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder().add(VSCapability.STEP_COUNT).build()
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val type: String
        get() = "pedometer"
    override val name: String
        get() = "pedoa".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "ObveRo"
    override val commonName: String
        get() = "A&D XL-100BLE"
    override val guideLinePage: String
        get() = "file:///android_asset/Pairing Guide/pedoa.html"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Fetches the BLE manager singleton and casts it to BleAdapter, which throws
        // ClassCastException if the manager is some other type.
        return AND_987B(context, BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int
        get() = R.drawable.ic_and_pedometer
    override val tutorial: String
        get() = "file:///android_asset/pedoa.html"
}
