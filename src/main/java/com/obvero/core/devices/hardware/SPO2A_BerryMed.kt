/*
 * Defines the "spo2a" registry entry, a scannable pulse oximeter driven by BerrySPO2, built from
 * context, the shared BleManager and the hardware id. Its capability list mixes readings added
 * with add and entries added with addComputed. Each entry carries a number that
 * CapabilitiesBuilder receives as given.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spo2.berrymed.BerrySPO2
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SPO2A_BerryMed : IHardware{
    override val type get() = "spo2"

    /**
     * PLETH gets 10, while the other add entries get 1000. Respiratory rate and blood pressure go
     * through addComputed with 4000, so they are registered differently from the readings above
     * them.
     */
    override val capabilities get() = CapabilitiesBuilder()
        .add(VSCapability.PLETH, 10)
        .add(VSCapability.OXYGEN_SATURATION, 1000)
        .add(VSCapability.HEART_RATE, 1000)
        .add(VSCapability.PI, 1000)
        .addComputed(VSCapability.RESPIRATORY_RATE, 4000)
        .addComputed(VSCapability.BLOOD_PRESSURE, 4000)
        .build()

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val name get() = "spo2a".uppercase(Locale.getDefault())

    override val manufacturer get() = "BerryMed"

    /**
     * Each call builds a new BerrySPO2 with context first, the same order UniScale uses.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return BerrySPO2 (
            context,
            BleManager.getInstance(context),
            hwid
        )
    }

    override val image get() = R.drawable.spo2

    override val tutorial get() = "file:///android_asset/spo2a.html"
}
