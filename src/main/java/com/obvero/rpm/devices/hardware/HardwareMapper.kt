/*
 * Maps a model key to its IHardware and turns a hardware type key into a string or drawable
 * resource id. The shared map is filled once, when the companion is first used, by copying
 * PhysicHardwareMapper's entries and then adding "glucob". Lookups go through get, which getDelta
 * builds on. The two type helpers are plain string switches with fallbacks for null and unknown
 * keys.
 */
package com.obvero.rpm.devices.hardware

import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.devices.hardware.PhysicHardwareMapper
import com.obvero.rpm.R

class HardwareMapper {
    companion object {
        /**
         * Public and mutable, so any caller may replace or edit the map, and every later lookup
         * sees the change.
         */
        var mapper: MutableMap<String, IHardware> = HashMap<String, IHardware>().apply {
            putAll(PhysicHardwareMapper.mapper)
            // Put after putAll, so this entry wins over any "glucob" key copied from
            // PhysicHardwareMapper.
            put("glucob", GLUCOSEB_Dexcom())
        }

        @JvmStatic
        operator fun get(model: String?): IHardware? {
            // A null or unregistered model yields null.
            return mapper[model]
        }

        fun getDelta(model: String?): Any? {
            // Returns null when no hardware is registered for the model; otherwise it forwards
            // that hardware's getDelta result untyped.
            val iHardware: IHardware = get(model) ?: return null
            return iHardware.getDelta()
        }

        /**
         * Null gives smart_device and unknown keys give health_care_device. "sync_glucose" and
         * "physical_glucose" share one string. Only "scale" reads isVaProduct: ("scale", true)
         * gives digital_weight_scale and ("scale", false) gives smart_scale.
         */
        fun getTypeDescription(type: String?, isVaProduct: Boolean = false): Int {
            if (type == null) {
                return R.string.smart_device
            }

            when (type) {
                "cloud_glucose" -> {
                    return R.string.cloud_glucose
                }
                "band" -> {
                    return R.string.smart_watch
                }
                "scale" -> {
                    if (isVaProduct) {
                        return R.string.digital_weight_scale
                    }
                    return R.string.smart_scale
                }
                "spo2" -> {
                    return R.string.spo2_device_desc
                }
                "bpm" -> {
                    return R.string.bpm_device_desc
                }
                "thermo" -> {
                    return R.string.thermo_device_desc
                }
                "manual" -> {
                    return R.string.custom_vital_signs
                }
                "holter" -> {
                    return R.string.holter
                }
                "sync_glucose" -> {
                    return R.string.physical_glucose
                }
                "physical_glucose" -> {
                    return R.string.physical_glucose
                }
                "spirometer" -> {
                    return R.string.spirometer
                }
                "pedometer" -> {
                    return R.string.pedometer
                }
                else -> {
                    return R.string.health_care_device
                }
            }
        }

        /**
         * Null, unknown keys and "band" all give the smart-watch icon, and the three glucose keys
         * share the glucose-meter icon.
         */
        fun getTypeIcon(type: String?): Int {
            if (type == null) {
                return R.drawable.ic_type_health_smart_watch
            }

            when (type) {
                "cloud_glucose" -> {
                    return R.drawable.ic_type_blood_glucose_meter
                }
                "band" -> {
                    return R.drawable.ic_type_health_smart_watch
                }
                "scale" -> {
                    return R.drawable.ic_type_weight_scale
                }
                "spo2" -> {
                    return R.drawable.ic_type_finger_pulse_oximeter
                }
                "bpm" -> {
                    return R.drawable.ic_type_blood_pressure_monitor
                }
                "thermo" -> {
                    return R.drawable.ic_type_thermometer
                }
                "manual" -> {
                    return R.drawable.manual
                }
                "holter" -> {
                    return R.drawable.ic_type_multiparameter_holter
                }
                "sync_glucose" -> {
                    return R.drawable.ic_type_blood_glucose_meter
                }
                "physical_glucose" -> {
                    return R.drawable.ic_type_blood_glucose_meter
                }
                "spirometer" -> {
                    return R.drawable.ic_type_spirometer
                }
                "pedometer" -> {
                    return R.drawable.ic_type_pedometer
                }
                else -> {
                    return R.drawable.ic_type_health_smart_watch
                }
            }
        }

        /**
         * The model is ignored, and every call returns "whole blood".
         */
        fun getSpecimenSource(model: String?): String {
            return "whole blood"
        }
    }
}
