/*
 * Registers a scannable blood pressure monitor that reports blood pressure and heart rate, and
 * creates an AlphaMedBPM driver for a given hardware id. It has the same capabilities, methods,
 * type and driver as BPMC_BerryMed and BPMD_ObveRo, and differs from them in name, manufacturer,
 * common name, image and tutorial page.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.bp.alphamed.AlphaMedBPM
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class BPMA_ObveRo : IHardware {
    /**
     * The builder runs again on every read, so each access produces a new capability list rather
     * than a cached one.
     */
    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.BLOOD_PRESSURE)
            .add(VSCapability.HEART_RATE)
            .build()
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val type: String
        get() = "bpm"
    override val name: String
        get() = "bpma".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "ObveRo"
    override val commonName: String
        get() = "ObveRo BPMA"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Shares the AlphaMedBPM driver with BPMC_BerryMed and BPMD_ObveRo; the cast throws if the
        // BLE manager is not a BleAdapter.
        return AlphaMedBPM(context, BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int
        get() = R.drawable.bpma
    override val tutorial: String
        get() = "file:///android_asset/bpma.html"
}
