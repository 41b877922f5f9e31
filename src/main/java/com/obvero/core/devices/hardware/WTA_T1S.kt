/*
 * Describes a band hardware model through IHardware: fixed metadata strings, a drawable, an asset
 * page, a capability list, and a factory that wraps the BleManager obtained from the context in a
 * T01Band for the given hwid.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.band.t1.T01Band
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class WTA_T1S: IHardware {
    /**
     * Uppercased on every read, and none of these letters changes case by locale, so this always
     * yields "WTA".
     */
    override val name: String
        get() = "wta".uppercase(Locale.getDefault())

    override val type: String
        get() = "band"

    /**
     * Calls the T01Band constructor, so each call returns a new device object bound to the hwid
     * passed in.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice =
        T01Band(BleManager.getInstance(context), hwid)

    override val manufacturer: String
        get() = "OEM"
    override val methods: List<String>
        get() = listOf("scannable", "measure_all")
    override val image: Int
        get() = R.drawable.t1s
    override val tutorial: String
        get() = "file:///android_asset/wta.html"

    /**
     * A custom getter rebuilds the list on each read: each of the four vital signs gets 5000, and
     * MEASURE_ALL gets 60000.
     */
    override val capabilities: List<CapabilitiesEntity>
        get() = CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 5000)
            .add(VSCapability.OXYGEN_SATURATION, 5000)
            .add(VSCapability.BODY_TEMPERATURE, 5000)
            .add(VSCapability.BLOOD_PRESSURE, 5000)
            .add(VSCapability.MEASURE_ALL, 60000)
            .build()

}
