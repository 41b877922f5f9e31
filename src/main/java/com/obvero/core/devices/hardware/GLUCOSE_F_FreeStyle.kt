/*
 * Describes a glucose device of type "sync_glucose" that is backed by FreeStyleApi. Unlike the two
 * "physical_glucose" entries, it declares no methods and no attributes. It is therefore marked
 * neither scannable, nor MEASURE_ALL, nor immediate-sync. It points its tutorial at the same
 * glucod.html asset as the TrueMetrix entry.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.glucose.freestyle.FreeStyleApi
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSE_F_FreeStyle : IHardware {

    override val name: String
        get() = "glucof".uppercase(Locale.getDefault())


    override val type: String
        get() = "sync_glucose"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return FreeStyleApi(context, BleManager.getInstance(context), hwid)
    }

    override val manufacturer: String
        get() = "Free-Style"


    override val commonName: String
        get() = "FreeStyle Lite"


    override val image: Int
        get() = R.drawable.freestyle_lite

    override val tutorial: String
        get() = "file:///android_asset/glucod.html"

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
                .add(VSCapability.BLOOD_GLUCOSE)
                .build()
    }

    override val methods: List<String>
        get() = emptyList()


    override fun getAttributes(): List<HWAttribute> {
        // This returns the same empty result the interface default would give.
        return emptyList()
    }
}
