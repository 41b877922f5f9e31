/*
 * Catalogue entry for an A&D thermometer, built like THERMOA_Thermometer but with its own driver,
 * image, pages and labels: getDeviceApi builds an AND201Thermo from the shared BleManager, cast to
 * BleAdapter, and the hardware id. The getters return fixed values, each recomputed on every read,
 * and the only capability is body temperature.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.thermometer.and_201.AND201Thermo
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class THERMOB_AND : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return AND201Thermo(BleManager.getInstance(context) as BleAdapter, hwid)
    }

    override val image: Int get() {
        return R.drawable.thermob_and
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.BODY_TEMPERATURE)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/thermob.html"
    }

    override val manufacturer: String get() {
        return "A&D"
    }

    override val name: String get() {
        return "thermob".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "thermo"
    }

    override val methods: List<String> get() {
        // Only "scannable" is listed, without the "measure_all" that THERMOA_Thermometer adds.
        return listOf("scannable")
    }
}
