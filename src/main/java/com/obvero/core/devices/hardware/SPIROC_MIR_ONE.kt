/*
 * Defines the "spiroc" registry entry, a scannable spirometer. It reports FEV1 and PEF, unlike
 * SPIROA_MIR's single PEAK_FLOW capability. It builds a MIRSmartOne driver from the shared
 * BleManager and the hardware id, without passing a Context.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spirometer.mir.MIRSmartOne
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SPIROC_MIR_ONE : IHardware{

    override val type get() = "spirometer"

    override val capabilities get() = CapabilitiesBuilder()
        .add(VSCapability.FEV1)
        .add(VSCapability.PEF)
        .build()

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    /**
     * Locale.ROOT gives "SPIROC" whatever the device locale.
     */
    override val name get() = "spiroc".uppercase(Locale.ROOT)

    override val manufacturer get() = "MIR"

    /**
     * Returns a new MIRSmartOne each call, built with the same arguments MIRSmart takes in
     * SPIROA_MIR.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return MIRSmartOne (
            BleManager.getInstance(context),
            hwid
        )
    }

    override val image get() = R.drawable.spiroc

    override val commonName get() = "MIR Smart One"

    /**
     * Both pages point at the spiroa assets, so this model shows SPIROA_MIR's guide and tutorial.
     */
    override val guideLinePage get() = "file:///android_asset/Pairing Guide/spiroa.html"
    override val tutorial get() = "file:///android_asset/spiroa.html"

}
