/*
 * Registers the Andesfit blood pressure monitor, which is scannable and reports blood pressure and
 * heart rate. Like BPMC_BerryMed, it does not override commonName. Unlike the other monitors here,
 * it builds its AndesfitBPM01 driver from the context and hardware id alone and does not fetch the
 * BLE manager.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.bp.andesfit.AndesfitBPM01
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class BPMB_Andesfit : IHardware {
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
        get() = "bpmb".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "Andesfit"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // This path has no BleManager cast, so it cannot fail with the ClassCastException the
        // other monitor entries risk.
        return AndesfitBPM01(context, hwid)
    }

    override val image: Int
        get() = R.drawable.andesfit_bpm
    override val tutorial: String
        get() = "file:///android_asset/bpmb.html"
}
