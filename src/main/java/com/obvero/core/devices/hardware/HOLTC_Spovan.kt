/*
 * Describes the third holter, backed by SpovanEcgApi, which takes the BleManager, the hardware id
 * and then the context. It declares heart rate and ECG capabilities and no methods.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.holter.spovan.SpovanEcgApi
import com.obvero.core.helper.CapabilitiesBuilder

class HOLTC_Spovan : IHardware {


    override val name: String
        get() = "holtc".uppercase()


    override val type: String
        get() = "holter"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return SpovanEcgApi(BleManager.getInstance(context), hwid, context)
    }

    override val manufacturer: String
        get() = "Spovan"


    override val image: Int
        get() = R.drawable.holtc

    override val tutorial: String
        get() = "file:///android_asset/holterc.html"

    override val capabilities: List<CapabilitiesEntity> get() {
        // No BATTERY or computed entries are listed, so getDelta maps only HEART_RATE and
        // ELECTRO_CARDIO_GRAM.
        return CapabilitiesBuilder()
                .add(VSCapability.HEART_RATE, 40).add(VSCapability.ELECTRO_CARDIO_GRAM, 4)
                .build()
    }

    override val methods: List<String>
        get() = emptyList()

}
