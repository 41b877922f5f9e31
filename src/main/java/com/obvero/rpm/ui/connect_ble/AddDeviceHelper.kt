/*
 * Keeps a fixed catalog of device models for each device category and answers which of them can be
 * offered for pairing. DEVICE_TYPE_MAP links each category key to its list, and getDevicesByType
 * looks up that list and filters it by each entry's enabled flag and by whether the build is a VA
 * product. The lists are fixed when the object is created and are only read afterwards.
 */
package com.obvero.rpm.ui.connect_ble

import com.obvero.rpm.helper.EnvironmentHelper

object AddDeviceHelper {
    /**
     * Entries are positional as type, model, supportVa, isEnabled, so a list's first two flags are
     * read in that order; each entry's type repeats the map key it is filed under.
     */
    private val BAND_DEVICES_MAP = listOf(
        DeviceTypeModel("band", "wea", false, true),
        DeviceTypeModel("band", "web", false, true),
        DeviceTypeModel("band", "wec", false, true),
        DeviceTypeModel("band", "wva", false, false),
        DeviceTypeModel("band", "wvb", false, false),
        DeviceTypeModel("band", "wta", false, false),
        DeviceTypeModel("band", "wtb", false, false),
        DeviceTypeModel("band", "wtc", false, false),
        DeviceTypeModel("band", "wsa", false, false),
    )

    private val SCALE_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("scale", "scalea", false, true),
        DeviceTypeModel("scale", "scaleb", false, true),
        DeviceTypeModel("scale", "scalec", true, true),
        DeviceTypeModel("scale", "scaled", false, false),
    )

    private val OXY_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("spo2", "spo2a", false, true),
        DeviceTypeModel("spo2", "spo2b", false, true),
        DeviceTypeModel("spo2", "spo2c", true, true),
    )

    private val BPM_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("bpm", "bpma", false, true),
        DeviceTypeModel("bpm", "bpmb", false, true),
        DeviceTypeModel("bpm", "bpmc", false, true),
        DeviceTypeModel("bpm", "bpmd", false, true),
        DeviceTypeModel("bpm", "bpme", false, false),
        DeviceTypeModel("bpm", "bpmf", true, true),
        DeviceTypeModel("bpm", "bpmg", false, false),
    )

    private val THERMO_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("thermo", "thermoa", false, true),
        DeviceTypeModel("thermo", "thermob", false, false),
        DeviceTypeModel("thermo", "thermoc", true, true),
    )

    private val GLUCOSE_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("physical_glucose", "glucoa", false, true),
        DeviceTypeModel("physical_glucose", "glucob", false, false),
        DeviceTypeModel("physical_glucose", "glucoc", true, true),
        DeviceTypeModel("physical_glucose", "glucod", false, true),
        DeviceTypeModel("physical_glucose", "glucof", false, true),
    )

    private val HOLTER_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("holter", "holta", false, true),
        DeviceTypeModel("holter", "holtb", false, true),
        DeviceTypeModel("holter", "holtc", false, true),
    )

    private val PEDOMETER_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("pedometer", "pedoa", true, true)
    )

    private val SPIRO_DEVICES_MAP = listOf<DeviceTypeModel>(
        DeviceTypeModel("spirometer", "spiroa", true, true)
    )


    /**
     * Keys must match the type strings callers pass, including "physical_glucose" for the glucose
     * list; a missing key yields an empty list, not an error.
     */
    private val DEVICE_TYPE_MAP: Map<String, List<DeviceTypeModel>> = mapOf(
        "band" to BAND_DEVICES_MAP,
        "scale" to SCALE_DEVICES_MAP,
        "spo2" to OXY_DEVICES_MAP,
        "bpm" to BPM_DEVICES_MAP,
        "thermo" to THERMO_DEVICES_MAP,
        "holter" to HOLTER_DEVICES_MAP,
        "physical_glucose" to GLUCOSE_DEVICES_MAP,
        "pedometer" to PEDOMETER_DEVICES_MAP,
        "spirometer" to SPIRO_DEVICES_MAP,
    )

    // Enabled models only; VA builds additionally require VA support.
    fun getDevicesByType(type: String): List<DeviceTypeModel> {
        // The environment is read on each call, so the result follows whatever EnvironmentHelper
        // reports at that moment.
        val isVa = EnvironmentHelper.isVaProduct()
        val list = DEVICE_TYPE_MAP[type] ?: return emptyList()

        // For "bpm" a non-VA build keeps bpma, bpmb, bpmc, bpmd and bpmf (bpme and bpmg are
        // disabled), while a VA build keeps only bpmf, the one entry with supportVa set.
        return list.filter { it.isEnabled && !(isVa && !it.supportVa) }
    }
}
