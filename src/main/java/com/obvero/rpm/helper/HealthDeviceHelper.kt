/*
 * Groups stateless helpers for paired health devices. It decides autopilot eligibility from
 * status, type and the model lists in DeviceModelDetector. It builds HealthDevice records for the
 * cloud, manual and sync glucose cases, storing capabilities as JSON, and it formats display names
 * and derives delta data. It also supplies comparators, each built on a private or public score
 * function that turns status, device type or vital sign into a small integer and sorts higher
 * scores first. No state is kept between calls apart from the two status constants.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.api.request.BaseVitalSignInfo
import com.obvero.core.data.api.response.NearHealthData
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.db.models.HistoryRecord
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.data.model.ScanHealthDevice
import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.DeviceConstants
import com.obvero.core.devices.DeviceModelDetector
import com.obvero.core.devices.hardware.GLUCOSE_F_FreeStyle
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.CryptoHelper
import com.obvero.core.helper.GsonProvider
import com.obvero.rpm.App
import com.obvero.rpm.R
import com.obvero.rpm.devices.hardware.GLUCOSEB_Dexcom
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.Comparator
import java.util.Locale

object HealthDeviceHelper {
    /**
     * True only for a non-null device that is active, whose type is in the supported-types list
     * and whose model is not on the unsupported-model list. A null device returns false.
     */
    fun isDeviceSupportAutoPilot(device: HealthDevice?): Boolean {
        return (device != null && (device.status == STATUS_ACTIVE)
                && DeviceModelDetector.SUPPORT_AUTO_PILOT_TYPES.contains(device.type)
                && !DeviceModelDetector.UNSUPPORT_ON_AUTO_PILOT_MODEL.contains(device.model))
    }

    /**
     * Requires every check of isDeviceSupportAutoPilot and also that the model is not on the
     * always-on exclusion list.
     */
    fun isDeviceSupportAlwaysOnAutopilot(device: HealthDevice): Boolean {
        return (isDeviceSupportAutoPilot(device)
                && !DeviceModelDetector.UNSUPPORT_ALWAY_ON_AUTO_PILOT_MODEL.contains(device.model))
    }

    /**
     * This overload does not test status, so a scanned device qualifies on its type and both model
     * exclusion lists alone.
     */
    fun isDeviceSupportAlwaysOnAutopilot(device: ScanHealthDevice): Boolean {
        return (DeviceModelDetector.SUPPORT_AUTO_PILOT_TYPES.contains(device.type)
                && !DeviceModelDetector.UNSUPPORT_ON_AUTO_PILOT_MODEL.contains(device.model)
                && !DeviceModelDetector.UNSUPPORT_ALWAY_ON_AUTO_PILOT_MODEL.contains(device.model))
    }

    /**
     * Builds an active cloud glucose record. The hwid comes from a constant address, so every call
     * yields the same hwid whatever id or userId are. id goes in the argument slot where the other
     * builders pass a serial number or device name.
     */
    fun buildDexcomDevice(id: String?, userId: String?): HealthDevice {
        Timber.i("buildDexcomDevice: %s", id)
        val hwid = CryptoHelper.getNumberHwid("de:c0:00:00:de:c0")
        val dexcom = GLUCOSEB_Dexcom()
        val macAddr = "de:c0:00:00:de:c0".uppercase(Locale.ROOT)
        val model = "glucob".uppercase(Locale.ROOT)
        // Capabilities come from the GLUCOSEB_Dexcom definition and are stored as JSON in
        // capabilitiesManual. getDelta parses that field back only for byod models.
        val caps = GsonProvider.get().toJson(dexcom.capabilities)
        return HealthDevice(
            hwid,
            "cloud_glucose",
            "glucob",
            macAddr,
            -1,
            model,
            userId,
            "Dexcom",
            id,
            "Dexcom G6",
            status = STATUS_ACTIVE,
            capabilitiesManual = caps
        )
    }

    /**
     * Status strings compared against HealthDevice.status. Only active devices pass
     * isDeviceSupportAutoPilot or score above 0 in calculateDeviceStore.
     */
    private const val STATUS_PENDING = "pending"
    private const val STATUS_ACTIVE = "active"

    fun buildBYODDevice(
        deviceName: String?,
        userId: String?,
        capabilities: MutableList<CapabilitiesEntity>
    ): HealthDevice {
        // The serial is userId, the literal -byod- and the current millisecond time. Two BYOD
        // devices for one user therefore get different serials and hwids unless they are built in
        // the same millisecond. A null userId becomes the text null.
        val serialNumber = userId + "-byod-" + System.currentTimeMillis()
        val hwid = CryptoHelper.generateHwid(serialNumber)
        val deviceId = CryptoHelper.getDeviceID(hwid)
        // The generated hwid, upper-cased, fills the MAC address field, while the device id
        // derived from it is the record's first argument.
        val macAddr = hwid.uppercase(Locale.ROOT)
        val model = "byod".uppercase(Locale.ROOT)
        // The caller's capability list is serialized as given. getDelta later reads each entry's
        // type, vitalSign and ts from it.
        val caps = GsonProvider.get().toJson(capabilities)
        return HealthDevice(
            deviceId,
            "manual",
            "byod",
            macAddr,
            -1,
            model,
            userId,
            "BYOD",
            serialNumber,
            deviceName,
            status = STATUS_ACTIVE,
            capabilitiesManual = caps
        )
    }

    fun buildFreeStyleDevice(deviceName: String, userId: String?): HealthDevice {
        Timber.i("buildFreeStyleDevice: $deviceName")
        val obj = GLUCOSE_F_FreeStyle()
        // The hwid is derived from deviceName alone, so the same name always yields the same hwid
        // and device id. The record starts as pending, which fails isDeviceSupportAutoPilot and
        // scores 0 in sortDevice.
        val hwid = CryptoHelper.generateHwid(deviceName)
        val deviceId = CryptoHelper.getDeviceID(hwid)
        val macAddr = hwid.uppercase(Locale.ROOT)
        val model = "glucof".uppercase(Locale.ROOT)
        val manu = obj.manufacturer
        val cap = GsonProvider.get().toJson(obj.capabilities)
        return HealthDevice(
            deviceId,
            "sync_glucose",
            "glucof",
            macAddr,
            -1,
            model,
            userId,
            manu,
            deviceName,
            deviceName,
            status = STATUS_PENDING,
            capabilitiesManual = cap
        )
    }

    /**
     * Null gives an empty string. When EnvironmentHelper.isVaProduct() is true, the same name as
     * formatVaDeviceShortName is used. Otherwise the model is upper-cased, and a null model gives
     * an empty string.
     */
    fun formatDeviceScanName(device: HealthDevice?): String {
        if (device == null) {
            return ""
        }
        return if (EnvironmentHelper.isVaProduct()) {
            formatVaDeviceShortName(device)
        } else {
            (device.model ?: "").uppercase(Locale.ROOT)
        }
    }

    fun formatDeviceShortName(device: HealthDevice?): String {
        if (device == null) {
            return ""
        }
        return if (EnvironmentHelper.isVaProduct()) {
            formatVaDeviceShortName(device)
        } else {
            // Outside that product, the two-argument overload adds the display hwid to the device
            // name.
            formatDeviceShortName(device.name, device.displayHwid)
        }
    }

    /**
     * For the byod model, the stored name and display hwid are shown. Any other model is looked up
     * in HardwareMapper and its commonName is returned.
     */
    fun formatVaDeviceShortName(device: HealthDevice): String {
        return if (device.model == "byod") {
            formatDeviceShortName(device.name, device.displayHwid)
        } else {
            val model = HardwareMapper.get(device.model)
            model!!.commonName
        }
    }

    /**
     * A null or empty name falls back to the unknown_device string resource read through App. A
     * 17-character hwid, the length of a colon-separated MAC such as AA:BB:CC:DD:EE:FF, is cut to
     * its last 8 characters, so name BP gives BP-DD:EE:FF. A hwid of any other length is appended
     * whole, and an empty hwid leaves the name unchanged.
     */
    fun formatDeviceShortName(name: String?, hwid: String?): String {
        var deviceName: String
        if (!name.isNullOrEmpty()) {
            deviceName = name
            if (!hwid.isNullOrEmpty()) {
                deviceName =
                    if (hwid.length != 17) String.format("%s-%s", name, hwid) else String.format(
                        "%s-%s",
                        name,
                        hwid.substring(hwid.length - 8)
                    )
            }
        } else {
            val app = App.self()
            deviceName = app.resources.getString(R.string.unknown_device)
        }
        return deviceName
    }


    /**
     * Scores 0 for a device that is not active, 1 for an active device and 2 for an active device
     * of type band. The band bonus needs a nonzero score first, so an inactive band still scores
     * 0.
     */
    fun calculateDeviceStore(o1: HealthDevice): Int {
        var o1Value = 0
        if (o1.status == STATUS_ACTIVE) {
            o1Value += 1
        }
        if (o1.type == "band" && o1Value != 0) {
            o1Value += 1
        }
        return o1Value
    }

    /**
     * Returns null for a null device or model. For byod models the delta is rebuilt from the
     * stored manual capabilities, and other models are delegated to HardwareMapper.
     */
    fun getDelta(device: HealthDevice?): Any? {
        var deltaObject: Any? = null
        if (device != null && device.model != null) {
            deltaObject = if (device.model == "byod") {

                val type = object : TypeToken<ArrayList<CapabilitiesEntity>>() {}.type
                val gson = Gson()

                val manualCaps = gson.fromJson<ArrayList<CapabilitiesEntity>>(
                    device.capabilitiesManual!!,
                    type
                )

                // Maps each non-computed vital sign to its ts in capability order. If a vital sign
                // appears twice, the later ts replaces the earlier one but the key keeps its first
                // position.
                val hashMap: MutableMap<String?, Any?> = LinkedHashMap()
                for (cap in manualCaps) {
                    if ("computed" != cap.type) {
                        hashMap[cap.vitalSign] = cap.ts
                    }
                }

                // The map is round-tripped through the number-aware Gson instance to give the
                // generic object form that instance produces. Any exception makes the delta null
                // instead of propagating.
                try {
                    val gson = GsonProvider.getGsonNumber()
                    val jsonString = gson.toJson(hashMap)
                    GsonProvider.getGsonNumber().fromJson(jsonString, Any::class.java)
                } catch (ignore: java.lang.Exception) {
                    // NOOP
                    null
                }
            } else {
                // get from internal hardware code
                HardwareMapper.getDelta(device.model!!)
            }

        }
        return deltaObject
    }

    /**
     * True when the hardware lists the vital sign itself or a sign from the same group. The groups
     * are blood pressure (systolic, diastolic, combined), body weight (weight, weight change) and
     * SpO2 (saturation, PI). For example, systolic counts as found on hardware that lists only
     * diastolic. Peak flow signs are not grouped here and must match exactly. Null hardware gives
     * false.
     */
    fun checkExisted(vitalSign: String?, hardware: IHardware?): Boolean {
        if (hardware == null) {
            return false
        }
        for (cap in hardware.capabilities) {
            if (cap.vitalSign == vitalSign) {
                return true
            }
            if (specialVSBloodPressure().contains(cap.vitalSign)
                && specialVSBloodPressure().contains(vitalSign)
            ) {
                return true
            }
            if (specialVSBodyWeight().contains(cap.vitalSign)
                && specialVSBodyWeight().contains(vitalSign)
            ) {
                return true
            }
            if (specialVSSpo2().contains(cap.vitalSign)
                && specialVSSpo2().contains(vitalSign)
            ) {
                return true
            }
        }
        return false
    }


    /**
     * Each group function builds a new mutable list on every call, so a caller that changes the
     * result does not affect later checks.
     */
    fun specialVSBloodPressure(): MutableList<String?> {
        return mutableListOf<String?>(
            VSCapability.SYSTOLIC_BLOOD_PRESSURE.value,
            VSCapability.DIASTOLIC_BLOOD_PRESSURE.value,
            VSCapability.BLOOD_PRESSURE.value
        )
    }

    // All peak flow related vital signs
    fun specialVSPeakFlow(): MutableList<String?> {
        return mutableListOf<String?>(
            VSCapability.PEAK_FLOW.value,
            VSCapability.FVC.value,
            VSCapability.FEV1.value,
            VSCapability.FEV6.value,
            VSCapability.FEV1BYFVC.value,
            VSCapability.FEF2575.value,
            VSCapability.PEF.value,
            VSCapability.FET.value
        )
    }

    private fun specialVSBodyWeight(): MutableList<String?> {
        return mutableListOf<String?>(
            VSCapability.BODY_WEIGHT_CHANGE.value,
            VSCapability.BODY_WEIGHT.value
        )
    }

    private fun specialVSSpo2(): MutableList<String?> {
        return mutableListOf<String?>(
            VSCapability.OXYGEN_SATURATION.value,
            VSCapability.PI.value
        )
    }

    /**
     * Scores a reading by its vital sign within the device type derived from deviceModel, with a
     * null model treated as empty. For bpm, blood pressure scores 2 and heart rate 1. For spo2,
     * saturation, heart rate and PI score 3, 2 and 1. For scale, weight scores 3 and heart rate 2.
     * Anything else scores 0.
     */
    private fun calculateVitalStore(o1: BaseVitalSignInfo): Int {
        var o1Value = 0
        when (DeviceConstants.Models.getDeviceType(o1.deviceModel ?: "")) {
            "bpm" -> {
                if (VSCapability.BLOOD_PRESSURE.value == o1.vitalSign
                    || VSCapability.DIASTOLIC_BLOOD_PRESSURE.value == o1.vitalSign
                    || VSCapability.SYSTOLIC_BLOOD_PRESSURE.value == o1.vitalSign
                ) {
                    o1Value += 2
                }
                if (VSCapability.HEART_RATE.value == o1.vitalSign) {
                    o1Value += 1
                }
            }

            "spo2" -> {
                if (VSCapability.OXYGEN_SATURATION.value == o1.vitalSign) {
                    o1Value += 3
                }
                if (VSCapability.HEART_RATE.value == o1.vitalSign) {
                    o1Value += 2
                }
                if (VSCapability.PI.value == o1.vitalSign) {
                    o1Value += 1
                }
            }

            "scale" -> {
                if (VSCapability.BODY_WEIGHT.value == o1.vitalSign) {
                    o1Value += 3
                }
                if (VSCapability.HEART_RATE.value == o1.vitalSign) {
                    o1Value += 2
                }
            }

            else -> {}
        }
        return o1Value
    }

    /**
     * Uses the same score table as calculateVitalStore but reads the record's attribute instead of
     * vitalSign, so history records order like live readings.
     */
    private fun calculateHistoryRecord(o1: HistoryRecord): Int {
        var o1Value = 0
        when (DeviceConstants.Models.getDeviceType(o1.deviceModel ?: "")) {
            "bpm" -> {
                if (VSCapability.BLOOD_PRESSURE.value == o1.attribute
                    || VSCapability.DIASTOLIC_BLOOD_PRESSURE.value == o1.attribute
                    || VSCapability.SYSTOLIC_BLOOD_PRESSURE.value == o1.attribute
                ) {
                    o1Value += 2
                }
                if (VSCapability.HEART_RATE.value == o1.attribute) {
                    o1Value += 1
                }
            }

            "spo2" -> {
                if (VSCapability.OXYGEN_SATURATION.value == o1.attribute) {
                    o1Value += 3
                }
                if (VSCapability.HEART_RATE.value == o1.attribute) {
                    o1Value += 2
                }
                if (VSCapability.PI.value == o1.attribute) {
                    o1Value += 1
                }
            }

            "scale" -> {
                if (VSCapability.BODY_WEIGHT.value == o1.attribute) {
                    o1Value += 3
                }
                if (VSCapability.HEART_RATE.value == o1.attribute) {
                    o1Value += 2
                }
            }

            else -> {}
        }
        return o1Value
    }

    /**
     * Orders cloud entries by NearHealthData.calculateVitalStore for the given model, higher
     * scores first. Equal scores compare as 0, so a stable sort keeps their incoming order.
     */
    fun sortCloudLog(deviceModel: String): Comparator<NearHealthData> {
        return Comparator { o1: NearHealthData, o2: NearHealthData ->
            val o1Value = o1.calculateVitalStore(deviceModel)
            val o2Value = o2.calculateVitalStore(deviceModel)
            if (o1Value > o2Value) {
                -1
            } else if (o1Value < o2Value) {
                1
            } else {
                0
            }
        }
    }

    @JvmStatic
    fun sortDevice(): Comparator<HealthDevice> {
        // Active bands (2) come before other active devices (1), which come before inactive ones
        // (0). Within one score, the device with the larger pairedAt comes first.
        return Comparator { o1: HealthDevice, o2: HealthDevice ->
            val o1Value = this.calculateDeviceStore(o1)
            val o2Value = this.calculateDeviceStore(o2)
            if (o1Value > o2Value) {
                -1
            } else if (o1Value < o2Value) {
                1
            } else {
                if (o1.pairedAt > o2.pairedAt) {
                    -1
                } else if (o1.pairedAt < o2.pairedAt) {
                    1
                } else {
                    0
                }
            }
        }
    }

    fun sortHistoryRecord(): Comparator<HistoryRecord> {
        // Higher history score first. For a bpm model, a systolic record (2) sorts before a
        // heart-rate record (1).
        return Comparator { o1: HistoryRecord, o2: HistoryRecord ->
            val o1Value = this.calculateHistoryRecord(o1)
            val o2Value = this.calculateHistoryRecord(o2)
            if (o1Value > o2Value) {
                -1
            } else if (o1Value < o2Value) {
                1
            } else {
                0
            }
        }
    }

    fun sortVitalSign(): Comparator<BaseVitalSignInfo> {
        // Higher score first. For a spo2 model, saturation (3), heart rate (2) and PI (1) appear
        // in that order, and unscored readings stay at the end.
        return Comparator { o1: BaseVitalSignInfo, o2: BaseVitalSignInfo ->
            val o1Value = this.calculateVitalStore(o1)
            val o2Value = this.calculateVitalStore(o2)
            if (o1Value > o2Value) {
                -1
            } else if (o1Value < o2Value) {
                1
            } else {
                0
            }
        }
    }
}
