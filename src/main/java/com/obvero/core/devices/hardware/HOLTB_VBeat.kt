/*
 * Describes a holter whose VBeatECG API is built from the BleManager and hardware id alone, with
 * no Context. Its capabilities are ECG with a numeric argument, plus heart rate and battery. It is
 * marked SCANNABLE only, without MEASURE_ALL.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.ecg.VBeatECG
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class HOLTB_VBeat : IHardware {


    override val name: String
        get() = "holtb".uppercase(Locale.getDefault())


    override val type: String
        get() = "holter"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return VBeatECG(BleManager.getInstance(context), hwid)
    }

    override val manufacturer: String
        get() = "ObveRo"


    override val image: Int
        get() = R.drawable.ecg_er1

    override val tutorial: String
        get() = "file:///android_asset/holterb.html"

    override val isDynamicMacAddress: Boolean
        get() = true

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
                .add(VSCapability.ELECTRO_CARDIO_GRAM, 8).add(VSCapability.HEART_RATE)
                .add(VSCapability.BATTERY).build()
    }

    override val methods: List<String>
        get() = listOf(HardwareMethods.SCANNABLE)


}
