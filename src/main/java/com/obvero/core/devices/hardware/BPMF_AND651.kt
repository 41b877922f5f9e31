/*
 * Describes the A&D UA-651 BLE blood pressure monitor, which is scannable and measures blood
 * pressure and heart rate. It provides both a pairing guide page and a tutorial page. getDeviceApi
 * wraps the hardware id and the BLE manager in an AND651Bpm driver.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleAdapter
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.bp.and_651.AND651Bpm
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class BPMF_AND651 : IHardware {
    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
            .add(VSCapability.BLOOD_PRESSURE)
            .add(VSCapability.HEART_RATE)
            .build()
    }

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    override val type: String
        get() = "bpm"
    /**
     * Uppercasing with the default locale gives "BPMF".
     */
    override val name: String
        get() = "bpmf".uppercase(Locale.getDefault())
    override val manufacturer: String
        get() = "A&D"
    override val commonName: String
        get() = "A&D UA-651 BLE"
    override val guideLinePage: String
        get() = "file:///android_asset/Pairing Guide/bpmf.html"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // AND651Bpm takes the adapter first and the context last, the reverse of the other drivers
        // here, so keep this argument order when editing; the cast throws if the manager is not a
        // BleAdapter.
        return AND651Bpm(BleManager.getInstance(context) as BleAdapter, hwid, context)
    }

    override val image: Int
        get() = R.drawable.bpmf_and
    override val tutorial: String
        get() = "file:///android_asset/bpmf.html"
}
