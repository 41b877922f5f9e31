/*
 * Declares ObveRo's second scannable blood pressure monitor, with blood pressure and heart rate
 * capabilities, a display common name and its own tutorial page. All values are fixed. The driver
 * is built on each call from the context, the BLE manager cast to BleAdapter, and the hardware id.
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
 * Blood pressure monitor entry sharing the AlphaMedBPM driver with BPMA_ObveRo and BPMC_BerryMed.
 */
class BPMD_ObveRo : IHardware {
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
    /**
     * Uppercasing with the default locale gives "BPMD".
     */
    override val name: String
        get() = "bpmd".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "ObveRo"
    override val commonName: String
        get() = "ObveRo BPMD"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Same constructor call as BPMA_ObveRo and BPMC_BerryMed, so this entry inherits any
        // change to how AlphaMedBPM is constructed.
        return AlphaMedBPM(context, BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int
        get() = R.drawable.berrymed_bpm
    override val tutorial: String
        get() = "file:///android_asset/bpmd.html"
}
