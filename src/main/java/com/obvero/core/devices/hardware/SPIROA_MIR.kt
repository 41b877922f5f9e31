package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spirometer.mir.MIRSmart
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

/**
 * Spirometer that reports only PEAK_FLOW, whereas SPIROC_MIR_ONE reports FEV1 and PEF.
 */
class SPIROA_MIR : IHardware{

    override fun getType() = "spirometer"

    override fun getCapabilities() = CapabilitiesBuilder()
        .add(VSCapability.PEAK_FLOW)
        .build()

    override fun getMethods(): List<String> {
        return listOf("scannable")
    }

    override fun getName() = "spiroa".uppercase(Locale.getDefault())

    override fun getManufacturer() = "Medivant"

    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        // MIRSmart is built without a Context; only the BleManager and hwid are passed.
        return MIRSmart (
            BleManager.getInstance(context),
            hwid
        )
    }

    override fun getImage() = R.drawable.spiroa

    override fun getCommonName() = "MIR Spirobank Smart"

    override fun getGuideLinePage() = "file:///android_asset/Pairing Guide/spiroa.html"
    override fun getTutorial() = "file:///android_asset/spiroa.html"

}
