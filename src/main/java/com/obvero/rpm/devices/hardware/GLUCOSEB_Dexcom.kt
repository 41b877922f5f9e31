/*
 * Describes a cloud-linked glucose source as an IHardware entry with a fixed name, maker,
 * "cloud_glucose" type key, image, tutorial page, an empty methods list and only the BLOOD_GLUCOSE
 * capability.
 */
package com.obvero.rpm.devices.hardware

import android.content.Context
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.CapabilitiesBuilder
import com.obvero.rpm.R
import com.obvero.rpm.devices.device_api.DexcomG6Api

class GLUCOSEB_Dexcom : IHardware {

    override val name: String get() = "Dexcom G6"

    override val manufacturer: String get() = "Dexcom"
    override val type: String get() = "cloud_glucose"
    override val image: Int get() = R.drawable.icon_g6_applicator
    override val methods: List<String> get() = ArrayList()

    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder().add(VSCapability.BLOOD_GLUCOSE).build()
    override val tutorial: String get() = "file:///android_asset/glucob.html"

    /**
     * The context is not used; each call builds a new DexcomG6Api from the hardware id alone.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice = DexcomG6Api(hwid)

}
