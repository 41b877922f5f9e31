/*
 * Catalogue entry for a band and the open base for WEB_KumoWE and WEC_E90, which inherit its
 * driver, capabilities, attributes, manufacturer, type and methods. getDeviceApi differs from the
 * other entries: BandE80Impl receives the Context and hardware id directly, with no BleManager
 * instance. The getters hold fixed values and are evaluated again on each read.
 */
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

open class WEA_E80 : IHardware {

    override fun getDeviceApi(context: Context, hwid: String): IDevice {
        return BandE80Impl(context, hwid)
    }

    override val image: Int get() {
        return R.drawable.wea
    }

    override val capabilities: List<CapabilitiesEntity> get() {
        // ELECTRO_CARDIO_GRAM is given 12, HEART_RATE and BLOOD_PRESSURE 2000, and the five others
        // use the one-argument add.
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

    override val tutorial: String get() {
        return "file:///android_asset/wea.html"
    }

    override fun getAttributes(): List<HWAttribute> {
        val hwAttributes: MutableList<HWAttribute> = ArrayList()
        hwAttributes.add(HWAttribute.PPG)
        return hwAttributes
    }

    override val manufacturer: String get() {
        return "OEM"
    }

    override val name: String get() {
        return "wea".uppercase(Locale.getDefault())
    }

    override val type: String get() {
        return "band"
    }

    override val methods: List<String> get() {
        // Arrays.asList returns a fixed-size list, so adding to it or removing from it throws
        // UnsupportedOperationException.
        return Arrays.asList("scannable", "measure_all")
    }
}
