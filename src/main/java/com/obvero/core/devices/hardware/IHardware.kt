/*
 * Defines the contract for every hardware description, mixing abstract members with defaults that
 * entries may leave alone. The defaults are: no attributes, commonName falling back to name, an
 * empty guideline page and a static MAC address. The two helpers derive their results from
 * capabilities. getCapability looks up one entry, and getDelta turns the non-computed entries into
 * a map from vital sign to millis.
 */
package com.obvero.core.devices.hardware

import android.content.Context
import com.annimon.stream.Stream
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.device_api.IDevice
import com.obvero.core.helper.GsonProvider

interface IHardware {
    val name: String

    val type: String

    fun getCapability(cap: VSCapability): CapabilitiesEntity? {
        // This compares each entry's vitalSign string with the enum constant's name and returns
        // null when nothing matches.
        return capabilities.firstOrNull { entity: CapabilitiesEntity -> entity.vitalSign == cap.name }
    }

    // Sampling deltas of the non-computed capabilities, keyed by vital sign
    fun getDelta(): Any? {
        var delta: Any? = null
        val deltaMap: MutableMap<String, Int?> =
                HashMap()
        Stream.of(capabilities)
                .filterNot { (_, type) -> "computed" == type }
                .forEach { (vitalSign, _, millis) -> deltaMap[vitalSign] = millis }
        try {
            // The map is round-tripped through JSON with the same Gson, so the caller gets
            // whatever Gson produces when reading into Any, not the HashMap itself.
            val jsonObject = GsonProvider.getGsonNumber().toJson(deltaMap)
            delta = GsonProvider.getGsonNumber().fromJson(jsonObject, Any::class.java)
        } catch (et: Exception) {
            // a failed conversion leaves the delta null
        }
        return delta
    }

    val image: Int

    val capabilities: List<CapabilitiesEntity>
    val manufacturer: String

    /**
     * human readable Dr name
     */
    val commonName: String
        get() = name

    fun getDeviceApi(context: Context, hwid: String): IDevice
    val tutorial: String
    val methods: List<String>
    fun getAttributes(): List<HWAttribute> {
        // This default of no attributes is kept by entries that do not override it, such as HOLTA,
        // HOLTB and HOLTC.
        return emptyList()
    }

    val guideLinePage: String
        get() = ""

    val isDynamicMacAddress: Boolean
        get() = false
}
