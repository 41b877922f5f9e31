/*
 * Registers a Contour glucose meter with the blood glucose capability, type "physical_glucose" and
 * a ContourOneApi driver built from the context, the BLE manager and the hardware id. It is the
 * only entry here that lists "measure_all" among its methods and the only one that overrides
 * getAttributes.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.glucose.contour.ContourOneApi
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSEA_Contour : IHardware {
    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder().add(VSCapability.BLOOD_GLUCOSE).build()
    }

    override val methods: List<String> get() {
        // "measure_all" appears in addition to "scannable" here, and in no other entry.
        return listOf("scannable", "measure_all")
    }

    override val type: String
        get() = "physical_glucose"
    override val name: String
        get() = "glucoa".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "Contour"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // The cast to BleAdapter throws if the manager singleton is some other type.
        return ContourOneApi(context, BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int
        get() = R.drawable.contour_glucose
    override val tutorial: String
        get() = "file:///android_asset/glucoa.html"

    override fun getAttributes(): List<HWAttribute> {
        // Wraps the single SYNC_IMMEDIATE attribute in a new ArrayList on each call, so each
        // caller receives its own mutable copy.
        return ArrayList(listOf(HWAttribute.SYNC_IMMEDIATE))
    }
}
