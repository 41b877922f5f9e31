package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.scale.and_352.AND352Scale
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

/**
 * A&D scale that reports body weight only; it also overrides getGuideLinePage, which the UniScale
 * models do not.
 */
class SCALEC_AND : IHardware{
    override fun getType() = "scale"

    override fun getCapabilities() = CapabilitiesBuilder()
        .add(VSCapability.BODY_WEIGHT)
        .build()

    override fun getMethods(): List<String> {
        return listOf("scannable")
    }

    override fun getName() = "scalec".uppercase(Locale.getDefault())

    override fun getManufacturer() = "A&D"

    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        // AND352Scale takes its arguments in a different order from UniScale, with BleManager
        // first and context last.
        return AND352Scale (
            BleManager.getInstance(context),
            hwid,
            context
        )
    }

    override fun getImage() = R.drawable.scalec_and

    override fun getCommonName() = "A&D UC-352 BLE"

    /**
     * The asset path contains a space, so the folder name must match exactly as written.
     */
    override fun getGuideLinePage() = "file:///android_asset/Pairing Guide/scalec.html"
    override fun getTutorial() = "file:///android_asset/scalec.html"
}
