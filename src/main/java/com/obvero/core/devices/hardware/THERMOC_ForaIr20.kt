/*
 * Catalogue entry for a FORA IR20b thermometer: getDeviceApi creates a ForaIr20Thermo from the
 * shared BleManager, the hardware id and the Context, and the getters describe it with body
 * temperature as its only capability. Beyond the other thermometer entries it also overrides
 * getAttributes, commonName and guideLinePage.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.thermometer.fora_ir20.ForaIr20Thermo
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.ArrayList
import java.util.Locale

class THERMOC_ForaIr20 : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // As with the Nonin driver, the Context is passed along with the BLE adapter and the id.
        return ForaIr20Thermo(BleManager.getInstance(context) as BleAdapter, hwid, context)
    }

    override val image: Int get() {
        return R.drawable.thermoc_fora
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.BODY_TEMPERATURE)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/thermoc.html"
    }

    override fun getAttributes(): List<HWAttribute> {
        // A new list is built on every call, so no two callers get the same instance; its one
        // entry is SYNC_IMMEDIATE.
        val hwAttributes: MutableList<HWAttribute> = ArrayList()
        hwAttributes.add(HWAttribute.SYNC_IMMEDIATE)
        return hwAttributes
    }

    override val commonName: String get() {
        return "FORA IR20b BLE"
    }

    override val manufacturer: String get() {
        return "FORA"
    }

    override val name: String get() {
        // Evaluates to "THERMOC".
        return "thermoc".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "thermo"
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val guideLinePage: String get() {
        return "file:///android_asset/Pairing Guide/thermoc.html"
    }
}
