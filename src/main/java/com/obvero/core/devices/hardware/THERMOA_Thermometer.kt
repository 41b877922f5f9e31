/*
 * Catalogue entry for a Bluetooth thermometer: getDeviceApi hands the shared BleManager, cast to
 * BleAdapter, and the hardware id to a Thermo driver, and the getters return fixed values
 * describing it. Its single capability is BODY_TEMPERATURE.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.thermometer.Thermo
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class THERMOA_Thermometer : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return Thermo(BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int get() {
        return R.drawable.thermoa
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.BODY_TEMPERATURE)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/thermoa.html"
    }

    override val manufacturer: String get() {
        return "Thermo"
    }

    override val name: String get() {
        return "thermoa".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "thermo"
    }

    override val methods: List<String> get() {
        // Of the three thermometer entries, only this one lists "measure_all" besides "scannable".
        return listOf("scannable", "measure_all")
    }
}
