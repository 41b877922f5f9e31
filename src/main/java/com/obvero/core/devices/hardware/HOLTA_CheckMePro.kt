/*
 * Describes a holter device whose API, CheckMePro, takes the BleManager before the context. It has
 * the largest capability list of the entries here: measured signs, some with a numeric argument
 * and some without, plus BLOOD_PRESSURE and RESPIRATORY_RATE added through addComputed. It
 * declares no methods and keeps the interface defaults for attributes, commonName and
 * guideLinePage.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.holter.CheckMePro
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class HOLTA_CheckMePro : IHardware {


    override val name: String
        get() = "holta".uppercase(Locale.getDefault())


    override val type: String
        get() = "holter"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return CheckMePro(BleManager.getInstance(context), context, hwid)
    }

    override val manufacturer: String
        get() = "CheckMe Pro"


    override val image: Int
        get() = R.drawable.holter

    override val tutorial: String
        get() = "file:///android_asset/holter_tutorial.html"

    override val capabilities: List<CapabilitiesEntity> get() {
        // BLOOD_PRESSURE is added twice, once through add and once through addComputed.
        // getCapability returns only the first matching entry in the built list, and getDelta
        // skips entries whose type is "computed".
        return CapabilitiesBuilder()
                .add(VSCapability.HEART_RATE,40).add(VSCapability.OXYGEN_SATURATION, 40)
                .add(VSCapability.PLETH, 8).add(VSCapability.PI, 40).add(VSCapability.ELECTRO_CARDIO_GRAM, 8)
                .add(VSCapability.BODY_TEMPERATURE).add(VSCapability.BLOOD_PRESSURE)
                .addComputed(VSCapability.BLOOD_PRESSURE, 4000)
                .addComputed(VSCapability.RESPIRATORY_RATE, 4000)
                .build()
    }

    override val methods: List<String>
        get() = emptyList()

}
