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
        // This device object also takes the context.
        return ForaIr20Thermo(BleManager.getInstance(context) as BleAdapter, hwid, context)
    }

    override fun getImage(): Int {
        return R.drawable.thermoc_fora
    }

    override fun getCapabilities(): List<CapabilitiesEntity> {
        return CapabilitiesBuilder()
            .add(VSCapability.BODY_TEMPERATURE)
            .build()
    }

    override fun getTutorial(): String {
        return "file:///android_asset/thermoc.html"
    }

    /**
     * A new mutable list is returned on every call, so callers may change it without affecting
     * later calls.
     */
    override fun getAttributes(): List<HWAttribute> {
        val hwAttributes: MutableList<HWAttribute> = ArrayList()
        // SYNC_IMMEDIATE is the only attribute; none of the other thermometers shown return it.
        hwAttributes.add(HWAttribute.SYNC_IMMEDIATE)
        return hwAttributes
    }

    override fun getCommonName(): String {
        return "FORA IR20b BLE"
    }

    override fun getManufacturer(): String {
        return "FORA"
    }

    override fun getName(): String {
        return "thermoc".uppercase(Locale.getDefault())
    }

    override fun getType(): String {
        return "thermo"
    }

    override fun getMethods(): List<String> {
        return listOf("scannable")
    }

    override fun getGuideLinePage(): String? {
        // The path has a space in "Pairing Guide".
        return "file:///android_asset/Pairing Guide/thermoc.html"
    }
}
