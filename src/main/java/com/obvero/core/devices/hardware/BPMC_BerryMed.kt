/*
 * Declares a scannable BerryMed blood pressure monitor with blood pressure and heart rate
 * readings. All getters return constants except the capability list, which is built anew on each
 * access. getDeviceApi pairs the supplied context and hardware id with the BLE manager singleton
 * to produce a driver.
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

/**
 * Blood pressure monitor entry that uses the AlphaMedBPM driver and the same bpma image as
 * BPMA_ObveRo.
 */
class BPMC_BerryMed : IHardware {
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
        get() = "bpmc".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "BerryMed"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Each call creates a new driver, so a caller that needs one driver per device must keep
        // the returned object; the cast throws if the manager is not a BleAdapter.
        return AlphaMedBPM(context, BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int
        get() = R.drawable.bpma
    /**
     * Tutorial page specific to this entry, even though its driver and image are shared with
     * BPMA_ObveRo.
     */
    override val tutorial: String
        get() = "file:///android_asset/bpmc.html"
}
