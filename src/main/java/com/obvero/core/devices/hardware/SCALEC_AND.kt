/*
 * Defines the "scalec" registry entry, a scannable BLE scale that reports body weight only. It
 * builds an AND352Scale driver for a hardware id and supplies both a pairing-guide page and a
 * tutorial page.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.scale.and_352.AND352Scale
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SCALEC_AND : IHardware{
    override val type get() = "scale"

    override val capabilities get() = CapabilitiesBuilder()
        .add(VSCapability.BODY_WEIGHT)
        .build()

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val name get() = "scalec".uppercase(Locale.getDefault())

    override val manufacturer get() = "A&D"

    /**
     * AND352Scale takes BleManager, hwid and context in that order, which differs from UniScale's
     * context-first order.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return AND352Scale (
            BleManager.getInstance(context),
            hwid,
            context
        )
    }

    override val image get() = R.drawable.scalec_and

    override val commonName get() = "A&D UC-352 BLE"

    /**
     * The asset folder name contains a literal space, and the URL uses it unencoded.
     */
    override val guideLinePage get() = "file:///android_asset/Pairing Guide/scalec.html"
    override val tutorial get() = "file:///android_asset/scalec.html"
}
