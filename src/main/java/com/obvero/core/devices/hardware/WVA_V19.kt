/*
 * Describes a second band model through IHardware with the same metadata shape, but builds its
 * device through V19IBand.getInstance using the context and hwid, and declares three capabilities.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.band.v19.V19IBand
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class WVA_V19 : IHardware {
    /**
     * Always evaluates to "WVA", because no letter here changes case by locale.
     */
    override val name: String
        get() = "wva".uppercase(Locale.getDefault())

    override val type: String
        get() = "band"

    /**
     * Creation is delegated to V19IBand.getInstance rather than a constructor, so whether
     * instances are reused is decided there.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
         V19IBand.getInstance(context, hwid)

    override val manufacturer: String
        get() = "OEM"
    override val methods: List<String>
        get() = listOf("scannable", "measure_all")
    override val image: Int
        get() = R.drawable.v19
    override val tutorial: String
        get() = "file:///android_asset/wva.html"

    /**
     * Rebuilt on each read: heart rate and oxygen saturation get 1000, blood pressure gets 26000,
     * and no MEASURE_ALL entry is added.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 1000)
            .add(VSCapability.OXYGEN_SATURATION, 1000)
            .add(VSCapability.BLOOD_PRESSURE, 26000)
            .build()
}
