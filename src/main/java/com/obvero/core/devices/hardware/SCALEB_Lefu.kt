/*
 * Defines the "scaleb" registry entry, a scannable BLE scale. Its driver is a UniScale built from
 * the caller's context, BleManager.getInstance(context) and the given hardware id. Every member is
 * a computed getter, so each read of capabilities yields a freshly built list. With no commonName
 * override here, whatever IHardware supplies for that member applies to this model.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.obvero.core.R
import com.obvero.core.ble.BleManager
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.devices.device_api.scale.uni.UniScale
import com.obvero.core.helper.CapabilitiesBuilder
import java.util.Locale

/**
 * Same driver, capabilities and tutorial as SCALEA_ObveRo; only the name and manufacturer differ,
 * and it does not override getCommonName.
 */
class SCALEB_Lefu : IHardware{
    /**
     * In PhysicHardwareMapper, "scale" selects smart_scale, or digital_weight_scale when
     * isVaProduct is set, and the weight-scale icon.
     */
    override val type get() = "scale"

    /**
     * This list must match SCALEA_ObveRo's, since both read through UniScale; the two are kept as
     * separate copies.
     */
    override val capabilities get() = CapabilitiesBuilder()
        .add(VSCapability.BODY_WEIGHT)
        .add(VSCapability.HEART_RATE)
        .add(VSCapability.BODY_MASS_INDEX)
        .add(VSCapability.BODY_FAT_PERCENTAGE)
        .add(VSCapability.CUSTOM_MUSCLE_MASS)
        .add(VSCapability.CUSTOM_WATER_PERCENTAGE)
        .add(VSCapability.CUSTOM_VISCERAL_FAT)
        .add(VSCapability.CUSTOM_BONE_MASS)
        .add(VSCapability.CUSTOM_BASAL_METABOLIC_RATE)
        .add(VSCapability.CUSTOM_PROTEIN_PERCENTAGE)
        .add(VSCapability.CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE)
        .add(VSCapability.CUSTOM_FAT_LEVEL)
        .add(VSCapability.CUSTOM_BODY_TYPE)
        .add(VSCapability.CUSTOM_SUGGEST_WEIGHT)
        .build()

    override val methods: List<String> get() {
        return listOf("scannable")
    }

    /**
     * Upper-cases with the default locale to give "SCALEB"; the registry key stays lowercase.
     */
    override val name get() = "scaleb".uppercase(Locale.getDefault())

    override val manufacturer get() = "Lefu"

    /**
     * Returns a new UniScale on every call, with context first, as SCALEA_ObveRo does.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return UniScale (
            context,
            BleManager.getInstance(context),
            hwid
        )
    }

    /**
     * Shares its drawable with SCALEA_ObveRo, so the two models look identical in any list that
     * shows this image.
     */
    override val image get() = R.drawable.lefu_uniscale

    override val tutorial get() = "file:///android_asset/scalea.html"
}
