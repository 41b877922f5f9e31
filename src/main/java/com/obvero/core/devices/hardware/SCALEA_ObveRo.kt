/*
 * Describes one scannable BLE scale model for the registry. It reports a "scale" type and a set of
 * body-composition capabilities, and it builds a UniScale driver from the caller's context, the
 * shared BleManager and a hardware id. Every member is a getter, so capabilities is rebuilt on
 * each read.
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

class SCALEA_ObveRo : IHardware{
    override val type get() = "scale"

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
     * Gives "SCALEA". The registry key is the lowercase "scalea", so this value cannot be used for
     * lookup as it is.
     */
    override val name get() = "scalea".uppercase(Locale.getDefault())

    override val manufacturer get() = "Medivant"

    /**
     * Each call constructs a new UniScale. The BleManager comes from getInstance, so all drivers
     * built here share what that call returns.
     */
    override fun getDeviceApi(context: Context, hwid: String): IDevice
    {
        return UniScale (
            context,
            BleManager.getInstance(context),
            hwid
        )
    }

    override val image get() = R.drawable.lefu_uniscale

    override val commonName get() = "Medivant SCALEA"

    /**
     * SCALEB_Lefu points at this same asset page.
     */
    override val tutorial get() = "file:///android_asset/scalea.html"
}
