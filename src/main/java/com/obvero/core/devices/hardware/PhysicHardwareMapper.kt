/*
 * Keeps a process-wide registry from short lowercase model keys to IHardware definitions, filled
 * once in the companion's init block and read through the get operator. Two lookup helpers turn a
 * device type string, such as the one each IHardware reports, into string and drawable resource
 * ids for display. mapper is a public var MutableMap, so other code can add, replace or swap
 * entries, and every later lookup sees that change.
 */
package com.obvero.core.devices.hardware

import com.obvero.core.R

class PhysicHardwareMapper {
    companion object {
        // Hardware model key -> hardware definition
        var mapper: MutableMap<String, IHardware> = HashMap()

        /**
         * Runs once, on first access to the companion, and makes one instance per model that every
         * lookup then shares; a repeated key would overwrite the earlier put.
         */
        init {
            mapper["wva"] = WVA_V19()
            mapper["wta"] = WTA_T1S()
            mapper["wtb"] = WTA_T1()
            mapper["wea"] = WEA_E80()
            mapper["web"] = WEB_KumoWE()
            mapper["wec"] = WEC_E90()

            mapper["spo2a"] = SPO2A_BerryMed()
            mapper["spo2b"] = SPO2B_Andesfit()
            mapper["spo2c"] = SPO2C_Nonin()

            mapper["bpmb"] = BPMB_Andesfit()
            mapper["bpma"] = BPMA_ObveRo()
            mapper["bpmc"] = BPMC_BerryMed()
            mapper["bpmd"] = BPMD_ObveRo()
            mapper["bpmf"] = BPMF_AND651()

            mapper["scalea"] = SCALEA_ObveRo()
            mapper["scaleb"] = SCALEB_Lefu()
            mapper["scalec"] = SCALEC_AND()

            mapper["thermoa"] = THERMOA_Thermometer()
            mapper["thermob"] = THERMOB_AND()
            mapper["thermoc"] = THERMOC_ForaIr20()

            mapper["glucoa"] = GLUCOSEA_Contour()
            mapper["glucoc"] = GLUCOSEC_AccuChek()
            mapper["glucod"] = GLUCOSED_TrueMetrix()
            mapper["glucof"] = GLUCOSE_F_FreeStyle()

            mapper["holta"] = HOLTA_CheckMePro()
            mapper["holtb"] = HOLTB_VBeat()
            mapper["holtc"] = HOLTC_Spovan()

            mapper["pedoa"] = ACTIVITYA_AND()

            mapper["byod"] = BYOD()

            mapper["spiroa"] = SPIROA_MIR()
            mapper["spiroc"] = SPIROC_MIR_ONE()
        }

        /**
         * Lets callers write PhysicHardwareMapper[model]; a null or unregistered key yields null
         * rather than throwing. Matching is case-sensitive, so ["scalea"] returns the
         * SCALEA_ObveRo instance but ["SCALEA"], the value its name returns, returns null.
         */
        operator fun get(model: String?): IHardware? {
            return mapper[model]
        }

        /**
         * A null type and an unmatched type fall back to different strings, smart_device and
         * health_care_device. isVaProduct only changes the "scale" case. For example, ("scale",
         * true) gives digital_weight_scale. "physical_glucose" and "sync_glucose" share one
         * string.
         */
        fun getTypeDescription(type: String?, isVaProduct: Boolean = false): Int {
            if (type == null)
                return R.string.smart_device
            when (type) {
                "scale" -> if (isVaProduct)
                    return R.string.digital_weight_scale
                else
                return R.string.smart_scale
                "band" -> return R.string.smart_watch

                "thermo" -> return R.string.thermo_device_desc
                "bpm" -> return R.string.bpm_device_desc
                "spo2" -> return R.string.spo2_device_desc
                "physical_glucose" -> return R.string.physical_glucose
                "sync_glucose" -> return R.string.physical_glucose
                "cloud_glucose" -> return R.string.cloud_glucose
                "holter" -> return R.string.holter
                "pedometer" -> return R.string.pedometer
                "spirometer" -> return R.string.spirometer
                "manual" -> return R.string.custom_vital_signs
            }
            return R.string.health_care_device
        }

        /**
         * Unlike getTypeDescription, null, "band" and any unmatched type all return the same smart
         * watch icon. The three glucose types share one meter icon.
         */
        fun getTypeIcon(type: String?): Int {
            if (type == null)
                return R.drawable.ic_type_health_smart_watch
            when (type) {
                "scale" -> return R.drawable.ic_type_weight_scale
                "band" -> return R.drawable.ic_type_health_smart_watch

                "thermo" -> return R.drawable.ic_type_thermometer
                "bpm" -> return R.drawable.ic_type_blood_pressure_monitor
                "spo2" -> return R.drawable.ic_type_finger_pulse_oximeter
                "physical_glucose" -> return R.drawable.ic_type_blood_glucose_meter
                "sync_glucose" -> return R.drawable.ic_type_blood_glucose_meter
                "cloud_glucose" -> return R.drawable.ic_type_blood_glucose_meter
                "holter" -> return R.drawable.ic_type_multiparameter_holter
                "pedometer" -> return R.drawable.ic_type_pedometer
                "spirometer" -> return R.drawable.ic_type_spirometer
                "manual" -> return R.drawable.manual
            }
            return R.drawable.ic_type_health_smart_watch
        }

        /**
         * Ignores model and returns the same string for every input, null included.
         */
        fun getSpecimenSource(model: String?): String {
            return "whole blood"
        }
    }
}
