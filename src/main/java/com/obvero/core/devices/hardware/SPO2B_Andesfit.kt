/*
 * Describes one Andesfit pulse-oximeter model as an IHardware entry: getDeviceApi binds a hardware
 * id to an AndesfitSPO2B06 driver built on the shared BleManager instance, and the other getters
 * return fixed catalogue values. Every property is a computed getter, so each read evaluates its
 * body again and nothing is held in fields.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spo2.AndesfitSPO2B06
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SPO2B_Andesfit : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // The cast fails with an exception if what BleManager.getInstance returns is not a
        // BleAdapter.
        return AndesfitSPO2B06(BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int get() {
        return R.drawable.andesfit_spo2
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        // PLETH is given 20 and the other entries 1000 or 4000; the last two go through
        // addComputed rather than add.
        return CapabilitiesBuilder()
            .add(VSCapability.PLETH, 20)
            .add(VSCapability.OXYGEN_SATURATION, 1000)
            .add(VSCapability.HEART_RATE, 1000)
            .add(VSCapability.PI, 1000)
            .addComputed(VSCapability.RESPIRATORY_RATE, 4000)
            .addComputed(VSCapability.BLOOD_PRESSURE, 4000)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/spo2b.html"
    }

    override val manufacturer: String get() {
        return "Andesfit"
    }

    override val name: String get() {
        return "spo2b".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "spo2"
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }
}
