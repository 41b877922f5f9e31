package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.band.e80.BandE80Impl
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Open so that WEB_KumoWE and WEC_E90 inherit the device API, capabilities, attributes, type and
 * methods, replacing only image, tutorial and name.
 */
open class WEA_E80 : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        // No BleManager is passed here; the band object gets the context and hwid directly.
        return BandE80Impl(context, hwid)
    }

    override fun getImage(): Int {
        return R.drawable.wea
    }

    override fun getCapabilities(): List<CapabilitiesEntity> {
        // The ECG entry takes 12; entries without a number get the builder's default value.
        return CapabilitiesBuilder()
            .add(VSCapability.HEART_RATE, 2000)
            .add(VSCapability.OXYGEN_SATURATION)
            .add(VSCapability.ELECTRO_CARDIO_GRAM, 12)
            .add(VSCapability.RESPIRATORY_RATE)
            .add(VSCapability.HEART_RATE_VARIABILITY)
            .add(VSCapability.STEP_COUNT)
            .add(VSCapability.BODY_TEMPERATURE)
            .add(VSCapability.BLOOD_PRESSURE, 2000)
            .build()
    }

    override fun getTutorial(): String {
        return "file:///android_asset/wea.html"
    }

    override fun getAttributes(): List<HWAttribute> {
        // A new list holding only PPG is built on each call; subclasses inherit it.
        val hwAttributes: MutableList<HWAttribute> = ArrayList()
        hwAttributes.add(HWAttribute.PPG)
        return hwAttributes
    }

    override fun getManufacturer(): String {
        return "OEM"
    }

    override fun getName(): String {
        return "wea".uppercase(Locale.getDefault())
    }

    override fun getType(): String {
        return "band"
    }

    override fun getMethods(): List<String> {
        // Arrays.asList gives a fixed-size list: set works, but add or remove throws.
        return Arrays.asList("scannable", "measure_all")
    }
}
