/*
 * Defines the "spiroa" registry entry, a scannable spirometer that reports peak flow. Its driver,
 * MIRSmart, is built from the shared BleManager and the hardware id, without a Context.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spirometer.mir.MIRSmart
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SPIROA_MIR : IHardware{

    override val type get() = "spirometer"

    override val capabilities get() = CapabilitiesBuilder()
        .add(VSCapability.PEAK_FLOW)
        .build()

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    /**
     * Locale.ROOT keeps the result "SPIROA" on every device. Under a Turkish default locale, the i
     * would become a dotted capital.
     */
    override val name get() = "spiroa".uppercase(Locale.ROOT)

    override val manufacturer get() = "Medivant"

    /**
     * Each call builds a new MIRSmart; the context is used only to obtain the BleManager.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return MIRSmart (
            BleManager.getInstance(context),
            hwid
        )
    }

    override val image get() = R.drawable.spiroa

    override val commonName get() = "MIR Spirobank Smart"

    /**
     * SPIROC_MIR_ONE reuses both of these spiroa asset pages.
     */
    override val guideLinePage get() = "file:///android_asset/Pairing Guide/spiroa.html"
    override val tutorial get() = "file:///android_asset/spiroa.html"

}
