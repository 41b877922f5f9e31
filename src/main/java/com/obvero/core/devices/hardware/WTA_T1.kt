/*
 * Catalogue entry for a band driven by T01Band, which is built from the shared BleManager, cast to
 * BleAdapter, and the hardware id. Its capability list also includes MEASURE_ALL, and methods
 * carries "measure_all" as well. Every getter returns a fixed value that is computed again on each
 * read.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.band.t1.T01Band
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class WTA_T1 : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return T01Band(BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int get() {
        return R.drawable.t1s
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 5000)
            .add(VSCapability.OXYGEN_SATURATION, 5000)
            .add(VSCapability.BODY_TEMPERATURE, 5000)
            .add(VSCapability.BLOOD_PRESSURE, 5000)
            .add(VSCapability.MEASURE_ALL, 60 * 1000)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/wta.html"
    }

    override val manufacturer: String get() {
        return "OEM"
    }

    override val name: String get() {
        // The string is "wtb", so the name reads "WTB".
        return "wtb".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "band"
    }

    override val methods: List<String> get() {
        return listOf("scannable", "measure_all")
    }
}
