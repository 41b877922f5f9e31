/*
 * Registers a second glucose meter under the id "GLUCOD", with the same "physical_glucose" type as
 * the AccuChek entry. It also shares that entry's capabilities, methods and SYNC_IMMEDIATE
 * attribute, but it is backed by TrueMetrixAir. It overrides neither commonName nor guideLinePage.
 * As a result, the display name falls back to name and the guideline page is an empty string.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.glucose.truemetrix.TrueMetrixAir
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

class GLUCOSED_TrueMetrix : IHardware {



    override val name: String
        get() = "glucod".uppercase(Locale.getDefault())


    override val type: String
        get() = "physical_glucose"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // The context comes first and the BleManager second, which is the same argument order the
        // AccuChek factory uses.
        return TrueMetrixAir(context, BleManager.getInstance(context), hwid)
    }

    override val manufacturer: String
        get() = "True-Metrix"


    override val image: Int
        get() = R.drawable.glucod

    override val tutorial: String
        get() = "file:///android_asset/glucod.html"

    override val capabilities: List<CapabilitiesEntity> get() {
        return CapabilitiesBuilder()
                .add(VSCapability.BLOOD_GLUCOSE)
                .build()
    }

    override val methods: List<String>
        get() = listOf(HardwareMethods.SCANNABLE, HardwareMethods.MEASURE_ALL)



    override fun getAttributes(): List<HWAttribute> {
        // A new mutable list is built on each call, so a caller that changes the result does not
        // affect later calls.
        val attrList: MutableList<HWAttribute> = ArrayList()
        attrList.add(HWAttribute.SYNC_IMMEDIATE)
        return attrList
    }
}
