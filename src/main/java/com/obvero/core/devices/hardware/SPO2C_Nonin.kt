/*
 * Catalogue entry for a Nonin 3230 oximeter: getDeviceApi wraps the shared BleManager, the
 * hardware id and the Context in a Nonin3230Spo2 driver, and the getters supply its image,
 * capability list, asset pages and labels. Unlike the Andesfit entry it lists no PLETH and no
 * computed capabilities, and it sets commonName and a pairing guide page.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.spo2.nonin_3230.Nonin3230Spo2
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class SPO2C_Nonin : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Context is passed on as a third argument, which AndesfitSPO2B06 does not receive.
        return Nonin3230Spo2(BleManager.getInstance(context) as BleAdapter, hwid, context)
    }

    override val image: Int get() {
        return R.drawable.spo2c_nonin
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.OXYGEN_SATURATION, 1000)
            .add(VSCapability.HEART_RATE, 1000)
            .add(VSCapability.PI, 1000)
            .build()
    }

    override val tutorial: String get() {
        return "file:///android_asset/spo2c.html"
    }

    override val commonName: String get() {
        return "Nonin 3230 BLE"
    }

    override val manufacturer: String get() {
        return "Nonin"
    }

    override val name: String get() {
        // Upper-casing at run time gives "SPO2C", the same form as the other entries' name values.
        return "spo2c".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "spo2"
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val guideLinePage: String get() {
        return "file:///android_asset/Pairing Guide/spo2c.html"
    }
}
