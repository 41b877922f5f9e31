/*
 * Defines integer codes for vital signs and body-composition values, and translates between those
 * codes and the string keys that VSCapability carries. A capability list becomes a code list in
 * two steps: each entity's vitalSign key is mapped to a code, then anything that mapped to
 * UNDEFINED_VITAL_SIGN is dropped, so callers only get known codes back. Every lookup is a
 * hand-written when block, so a new code must be added to each mapping that should know it. The
 * other helpers pick an input number type for a code, and a unit or capability for a wearable key.
 */
package com.obvero.core.data.model

import com.obvero.omh.HealthUnits

class VitalSigns {

    companion object {
        /**
         * Returned for any key or code that a mapping does not know.
         */
        const val UNDEFINED_VITAL_SIGN: Int = -1
        /**
         * Zero lies outside the 1..40 loop in deviceVitalSigns, so it is never listed there.
         */
        const val MEASURE_ALL = 0
        const val HEART_RATE = 1
        const val BLOOD_PRESSURE = 2
        const val OXYGEN_SATURATION = 3
        const val BODY_TEMPERATURE = 4
        const val BODY_WEIGHT = 5
        const val BLOOD_GLUCOSE = 6
        const val ECG = 7
        const val CALIBRATION = 8
        const val RESPIRATORY_RATE = 9
        const val PI = 10
        const val STEP_COUNT = 11
        const val PEAK_FLOW = 12
        const val PEAK_FLOW_FVC = 13
        const val PEAK_FLOW_FEV1 = 14
        const val PEAK_FLOW_FEV6 = 15
        const val PEAK_FLOW_FEV1BYFVC = 16
        const val PEAK_FLOW_FEF2575 = 17
        const val PEAK_FLOW_PEF = 18
        const val PEAK_FLOW_FET = 19 // Forced Expiratory Time
        const val PEAK_FLOW_TRANSIENT = 20
        const val SIMPLIFIED_ECG = 21
        const val PPG = 22
        const val PPG_GREEN = 23
        const val PPG_RED = 24
        const val PPG_IR = 25

        /**
         * Body-composition codes continue the sequence from 26, and deviceVitalSigns relies on
         * them staying within 1..40.
         */
        const val htBMI = 26
        const val htBodyfatPercentage = 27
        const val htMuscleKg = 28
        const val htWaterPercentage = 29
        const val htVFAL = 30 // Visceral fat area level
        const val htBoneKg = 31
        const val htBMR = 32
        const val htProteinPercentage = 33
        const val htFatLevel = 34
        const val htSubcutaneousFat = 35
        const val leanBodyMass = 36
        const val htBodyType = 37
        const val htIdealWeightKg = 38
        const val htWeight = 39
        const val htHeart = 40

        /**
         * Walks every code from 1 to 40 and keeps those not in the exclusion list. The result, in
         * ascending order, is 1 to 6, STEP_COUNT (11) and 26 to 38: twenty codes in all. The loop
         * never reaches a code added above 40 unless its range is widened.
         */
        fun deviceVitalSigns(): List<Int> {
            val vitals = mutableListOf<Int>()
            for (i in 1..40) {
                when (i) {
                    ECG,
                    CALIBRATION,
                    RESPIRATORY_RATE,
                    PI,
                    PEAK_FLOW,
                    PEAK_FLOW_FVC,
                    PEAK_FLOW_FEV1,
                    PEAK_FLOW_FEV6,
                    PEAK_FLOW_FEV1BYFVC,
                    PEAK_FLOW_FEF2575,
                    PEAK_FLOW_PEF,
                    PEAK_FLOW_FET,
                    PEAK_FLOW_TRANSIENT,
                    SIMPLIFIED_ECG,
                    PPG,
                    PPG_GREEN,
                    PPG_RED,
                    PPG_IR,
                    htWeight,
                    htHeart,
                        -> {
                        // excluded from the device vital signs
                    }

                    else -> vitals.add(i)
                }
            }
            return vitals
        }

        /**
         * Maps each capability's vitalSign key to a code, keeping input order and duplicates, and
         * an empty list gives an empty result. Keys with no branch here, such as ECG,
         * SIMPLIFIED_ECG and the PPG keys, become UNDEFINED_VITAL_SIGN and are removed by the
         * final filter.
         */
        fun fromCapabilities(capabilities: List<CapabilitiesEntity>): List<Int> {
            val mapped = capabilities.map {
                when (it.vitalSign) {
                    VSCapability.HEART_RATE.value -> HEART_RATE
                    VSCapability.BLOOD_PRESSURE.value -> BLOOD_PRESSURE
                    VSCapability.OXYGEN_SATURATION.value -> OXYGEN_SATURATION
                    VSCapability.BODY_TEMPERATURE.value -> BODY_TEMPERATURE
                    VSCapability.BODY_WEIGHT.value -> BODY_WEIGHT
                    VSCapability.BLOOD_GLUCOSE.value -> BLOOD_GLUCOSE
                    VSCapability.RESPIRATORY_RATE.value -> RESPIRATORY_RATE
                    VSCapability.PI.value -> PI
                    VSCapability.STEP_COUNT.value -> STEP_COUNT
                    VSCapability.PEAK_FLOW.value -> PEAK_FLOW
                    // Peak-flow capability names such as FVC or FEV1 map to the PEAK_FLOW_
                    // prefixed codes.
                    VSCapability.FVC.value -> PEAK_FLOW_FVC
                    VSCapability.FEV1.value -> PEAK_FLOW_FEV1
                    VSCapability.FEV6.value -> PEAK_FLOW_FEV6
                    VSCapability.FEV1BYFVC.value -> PEAK_FLOW_FEV1BYFVC
                    VSCapability.FEF2575.value -> PEAK_FLOW_FEF2575
                    VSCapability.PEF.value -> PEAK_FLOW_PEF
                    VSCapability.FET.value -> PEAK_FLOW_FET
                    VSCapability.PEAK_FLOW_TRANSIENT.value -> PEAK_FLOW_TRANSIENT
                    else -> UNDEFINED_VITAL_SIGN
                }
            }
            // Removes only the -1 sentinel, since every defined code, MEASURE_ALL included, is 0
            // or above.
            return mapped.filter { it > UNDEFINED_VITAL_SIGN }
        }

        /**
         * Selects codes a user can enter by hand. Entities typed computed are removed first, then
         * the remaining keys pass through a narrower map of nine codes that leaves out peak-flow
         * sub-measures. For example, capabilities [HEART_RATE, FEV1, computed BODY_WEIGHT] give
         * [HEART_RATE].
         */
        fun manualInputVitalSignFromCapabilities(
            capabilities: List<CapabilitiesEntity>,
            fromRealDevice: Boolean = false,
        ): List<Int> {
            return capabilities.filter {
                // Exact, case-sensitive comparison, so any other type value is kept.
                it.type != "computed"
            }.filter { capabilitiesEntity ->
                //ignore PI from a real device
                if (fromRealDevice && capabilitiesEntity.vitalSign == VSCapability.PI.value) {
                    false
                } else {
                    true
                }
            }
                .map {
                    when (it.vitalSign) {
                        VSCapability.HEART_RATE.value -> HEART_RATE
                        VSCapability.OXYGEN_SATURATION.value -> OXYGEN_SATURATION
                        VSCapability.BODY_TEMPERATURE.value -> BODY_TEMPERATURE
                        VSCapability.BLOOD_PRESSURE.value -> BLOOD_PRESSURE
                        VSCapability.BODY_WEIGHT.value -> BODY_WEIGHT
                        VSCapability.RESPIRATORY_RATE.value -> RESPIRATORY_RATE
                        VSCapability.BLOOD_GLUCOSE.value -> BLOOD_GLUCOSE
                        VSCapability.STEP_COUNT.value -> STEP_COUNT
                        VSCapability.PEAK_FLOW.value -> PEAK_FLOW
                        else -> UNDEFINED_VITAL_SIGN
                    }
                }.filter { it > UNDEFINED_VITAL_SIGN }
        }


        /**
         * Resolves one capability key to its code. It covers the waveform keys (ECG,
         * SIMPLIFIED_ECG, PPG and its colour channels) that the list mappers drop, but never
         * yields a body-composition or CALIBRATION code. Unknown keys give UNDEFINED_VITAL_SIGN.
         */
        fun vitalSignOfKey(vitalSignString: String): Int {
            return when (vitalSignString) {
                VSCapability.HEART_RATE.value -> HEART_RATE
                VSCapability.PI.value -> PI
                VSCapability.OXYGEN_SATURATION.value -> OXYGEN_SATURATION
                VSCapability.BODY_TEMPERATURE.value -> BODY_TEMPERATURE
                VSCapability.BLOOD_PRESSURE.value -> BLOOD_PRESSURE
                VSCapability.BODY_WEIGHT.value -> BODY_WEIGHT
                VSCapability.RESPIRATORY_RATE.value -> RESPIRATORY_RATE
                VSCapability.BLOOD_GLUCOSE.value -> BLOOD_GLUCOSE
                VSCapability.STEP_COUNT.value -> STEP_COUNT
                VSCapability.PEAK_FLOW.value -> PEAK_FLOW
                VSCapability.FET.value -> PEAK_FLOW_FET
                VSCapability.FEF2575.value -> PEAK_FLOW_FEF2575
                VSCapability.FEV1.value -> PEAK_FLOW_FEV1
                VSCapability.FEV6.value -> PEAK_FLOW_FEV6
                VSCapability.FEV1BYFVC.value -> PEAK_FLOW_FEV1BYFVC
                VSCapability.FVC.value -> PEAK_FLOW_FVC
                VSCapability.PEF.value -> PEAK_FLOW_PEF
                VSCapability.PEAK_FLOW_TRANSIENT.value -> PEAK_FLOW_TRANSIENT
                VSCapability.SIMPLIFIED_ECG.value -> SIMPLIFIED_ECG
                VSCapability.ECG.value -> ECG
                VSCapability.PPG.value -> PPG
                VSCapability.PPG_GREEN.value -> PPG_GREEN
                VSCapability.PPG_RED.value -> PPG_RED
                VSCapability.PPG_IR.value -> PPG_IR

                else -> UNDEFINED_VITAL_SIGN
            }
        }

        /**
         * Reverse lookup from code to capability key. Codes without a branch, including
         * MEASURE_ALL, CALIBRATION, the ht codes and UNDEFINED_VITAL_SIGN, return an empty string,
         * so the result cannot be assumed to be a valid key.
         */
        fun keyOfVitalSign(vitalSign: Int): String {
            return when (vitalSign) {
                HEART_RATE -> VSCapability.HEART_RATE.value
                BLOOD_PRESSURE -> VSCapability.BLOOD_PRESSURE.value
                OXYGEN_SATURATION -> VSCapability.OXYGEN_SATURATION.value
                BODY_TEMPERATURE -> VSCapability.BODY_TEMPERATURE.value
                BODY_WEIGHT -> VSCapability.BODY_WEIGHT.value
                BLOOD_GLUCOSE -> VSCapability.BLOOD_GLUCOSE.value
                RESPIRATORY_RATE -> VSCapability.RESPIRATORY_RATE.value
                PI -> VSCapability.PI.value
                STEP_COUNT -> VSCapability.STEP_COUNT.value
                PEAK_FLOW -> VSCapability.PEAK_FLOW.value
                PEAK_FLOW_FVC -> VSCapability.FVC.value
                PEAK_FLOW_FEV1 -> VSCapability.FEV1.value
                PEAK_FLOW_FEV6 -> VSCapability.FEV6.value
                PEAK_FLOW_FEV1BYFVC -> VSCapability.FEV1BYFVC.value
                PEAK_FLOW_FEF2575 -> VSCapability.FEF2575.value
                PEAK_FLOW_PEF -> VSCapability.PEF.value
                PEAK_FLOW_FET -> VSCapability.FET.value
                PEAK_FLOW_TRANSIENT -> VSCapability.PEAK_FLOW_TRANSIENT.value
                SIMPLIFIED_ECG -> VSCapability.SIMPLIFIED_ECG.value
                PPG -> VSCapability.PPG.value
                PPG_GREEN -> VSCapability.PPG_GREEN.value
                PPG_RED -> VSCapability.PPG_RED.value
                PPG_IR -> VSCapability.PPG_IR.value

                else -> ""
            }
        }

        /**
         * Chooses the number format for entering a value. Weight, temperature and PI take
         * decimals, while every other code, including unknown ones and -1, is entered as an
         * integer.
         */
        fun vitalSignAndInputPattern(vitalSign: Int): NumberTypePattern {
            return when (vitalSign) {
                BODY_WEIGHT, BODY_TEMPERATURE, PI -> NumberTypePattern.DOUBLE
                else -> NumberTypePattern.INT
            }
        }

        //using capabilities
        fun healthUnitOfWear(vs: String): HealthUnits {
            // Takes a capability key, not a code. The diastolic and systolic keys share MM_HG with
            // the combined blood-pressure key. Any key not listed, such as the blood-glucose key,
            // falls back to BPM, so the result alone does not show whether the key was recognised.
            return when (vs) {
                VSCapability.HEART_RATE.value -> HealthUnits.BPM
                VSCapability.OXYGEN_SATURATION.value -> HealthUnits.PERCENT
                VSCapability.PI.value -> HealthUnits.PERCENT
                VSCapability.RESPIRATORY_RATE.value -> HealthUnits.BRPM
                VSCapability.BODY_TEMPERATURE.value -> HealthUnits.CELSIUS
                VSCapability.BODY_WEIGHT.value -> HealthUnits.KG
                VSCapability.BLOOD_PRESSURE.value -> HealthUnits.MM_HG
                VSCapability.DIASTOLIC_BLOOD_PRESSURE.value -> HealthUnits.MM_HG
                VSCapability.SYSTOLIC_BLOOD_PRESSURE.value -> HealthUnits.MM_HG
                VSCapability.STEP_COUNT.value -> HealthUnits.STEPS

                else -> HealthUnits.BPM
            }
        }

        //using capabilities
        fun capabilityOfWear(vs: String): VSCapability {
            // Only heart rate and the separate diastolic and systolic keys are recognised; the
            // combined blood-pressure key and every other key return INVALID.
            return when (vs) {
                VSCapability.HEART_RATE.value -> VSCapability.HEART_RATE
                VSCapability.DIASTOLIC_BLOOD_PRESSURE.value -> VSCapability.DIASTOLIC_BLOOD_PRESSURE
                VSCapability.SYSTOLIC_BLOOD_PRESSURE.value -> VSCapability.SYSTOLIC_BLOOD_PRESSURE
                else -> VSCapability.INVALID
            }
        }
    }
}
