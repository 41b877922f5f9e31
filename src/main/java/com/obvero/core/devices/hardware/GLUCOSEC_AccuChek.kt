/*
 * Describes one glucose meter to the app as an IHardware entry. It supplies fixed strings, a
 * drawable and asset pages for display, and a capability list with only BLOOD_GLUCOSE. It also has
 * a factory that builds the AccuChek device API for a given hardware id. Every property is a
 * getter computed on each read, so the object holds no state. Callers read methods and
 * getAttributes to learn that this meter is scannable, supports MEASURE_ALL and syncs immediately.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.glucose.accucheck.AccuChek
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Arrays
import java.util.Locale

class GLUCOSEC_AccuChek : IHardware {

    /**
     * The default locale decides the case mapping, so in most locales this yields "GLUCOC".
     */
    override val name: String
        get() = "glucoc".uppercase(Locale.getDefault())


    override val type: String
        get() = "physical_glucose"

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // Each call builds a new AccuChek object, and the BleManager comes from
        // BleManager.getInstance.
        return AccuChek(context, BleManager.getInstance(context), hwid)
    }

    override val manufacturer: String
        get() = "Accu-Check"

    override val commonName: String
        get() = "Accu Chek® Guide Me"


    override val image: Int
        get() = R.drawable.glcosec_accu_check

    override val tutorial: String
        get() = "file:///android_asset/glucoc.html"

    override val capabilities: List<CapabilitiesEntity> get() {
        // The list is rebuilt on every read, so callers get a fresh copy each time.
        return CapabilitiesBuilder()
                .add(VSCapability.BLOOD_GLUCOSE)
                .build()
    }

    override val methods: List<String>
        get() = Arrays.asList(HardwareMethods.SCANNABLE, HardwareMethods.MEASURE_ALL)


    override fun getAttributes(): List<HWAttribute> {
        val attrList: MutableList<HWAttribute> = ArrayList()
        attrList.add(HWAttribute.SYNC_IMMEDIATE)
        return attrList
    }


    override val guideLinePage: String
        get() = "file:///android_asset/Pairing Guide/glucoc.html"
}
