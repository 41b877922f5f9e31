/*
 * Enumerates capabilities by string key, attaching a display name and icon resource to those that
 * have them. Entries given only a key leave both resources null, so anything reading nameRes or
 * drawableRes must cope with null. Several entries share one icon, and some keys carry dotted
 * suffixes that are distinct whole strings. fromValue maps a received key back to its constant by
 * exact match.
 */
package com.obvero.core.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvero.core.R

/**
 * value is the key that fromValue compares against; nameRes and drawableRes default to null, and
 * every entry below sets either both or neither.
 */
enum class VSCapability(
    val value: String,
    @StringRes val nameRes: Int? = null,
    @DrawableRes val drawableRes: Int? = null
) {
    HEART_RATE(
        "heart_rate",
        R.string.heart_rate,
        R.drawable.ic_vs_heart_rate
    ),
    /**
     * Key-only entry: both resources stay null, so it has no label or icon of its own.
     */
    HEART_RATE_VARIABILITY("heart_rate_variability"),
    RESPIRATORY_RATE(
        "respiratory_rate",
        R.string.respiratory_rate,
        R.drawable.ic_vs_respiratory_rate
    ),
    BLOOD_PRESSURE(
        "blood_pressure",
        R.string.blood_pressure,
        R.drawable.ic_vs_blood_pressure
    ),
    /**
     * Systolic and diastolic reuse the blood pressure icon but keep their own name resources.
     */
    SYSTOLIC_BLOOD_PRESSURE(
        "systolic_blood_pressure",
        R.string.systolic,
        R.drawable.ic_vs_blood_pressure
    ),
    DIASTOLIC_BLOOD_PRESSURE(
        "diastolic_blood_pressure",
        R.string.diastolic,
        R.drawable.ic_vs_blood_pressure
    ),
    BLOOD_GLUCOSE(
        "blood_glucose",
        R.string.blood_glucose,
        R.drawable.ic_vs_blood_glucose
    ),
    /**
     * Dotted keys such as "blood_glucose.meal" are whole strings; fromValue never splits them, so
     * "blood_glucose" alone matches only BLOOD_GLUCOSE.
     */
    BLOOD_GLUCOSE_MEAL("blood_glucose.meal"),
    BLOOD_GLUCOSE_SLEEP("blood_glucose.sleep"),
    BLOOD_GLUCOSE_SPECIMEN("blood_glucose.specimen"),
    AMBIENT_TEMPERATURE("ambient_temperature"),
    BODY_TEMPERATURE(
        "body_temperature",
        R.string.body_temperature,
        R.drawable.ic_vs_temperature
    ),
    OXYGEN_SATURATION(
        "oxygen_saturation",
         R.string.blood_oxygen,
        R.drawable.ic_vs_blood_oxygen
    ),
    PI(
        "pi",
        R.string.pi_value,
        R.drawable.ic_vs_pi
    ),
    PLETH("pleth"),
    ELECTRO_CARDIO_GRAM("electro_cardio_gram"),
    BODY_WEIGHT(
        "body_weight",
        R.string.body_weight,
        R.drawable.ic_vs_body_weight
    ),
    BODY_WEIGHT_CHANGE("body_weight_change"),
    STEP_COUNT(
        "step_count",
        R.string.step,
        R.drawable.ic_vs_step
    ),
    BODY_MASS_INDEX(
        "body_mass_index",
        R.string.bmi,
        R.drawable.ic_vs_bmi
    ),
    BODY_FAT_PERCENTAGE(
        "body_fat_percentage",
        R.string.body_fat_percent,
        R.drawable.ic_vs_fat_percentage
    ),
    CUSTOM_MUSCLE_MASS(
        "custom_muscle_mass",
        R.string.muscle_mass,
        R.drawable.ic_vs_muscle_mass
    ),
    CUSTOM_WATER_PERCENTAGE(
        "custom_water_percentage",
        R.string.body_water,
        R.drawable.ic_vs_body_water
    ),
    CUSTOM_VISCERAL_FAT(
        "custom_visceral_fat",
        R.string.visceral_fat,
        R.drawable.ic_vs_visceral_fat
    ),
    CUSTOM_BONE_MASS(
        "custom_bone_mass",
        R.string.bone_mass,
        R.drawable.ic_vs_bone_mass
    ),
    CUSTOM_BASAL_METABOLIC_RATE("custom_basal_metabolic_rate"),
    CUSTOM_PROTEIN_PERCENTAGE(
        "custom_protein_percentage",
        R.string.protein,
        R.drawable.ic_vs_protein_percentage
    ),
    CUSTOM_SUBCUTANEOUS_FAT_PERCENTAGE(
        "custom_subcutaneous_fat_percentage",
        R.string.subcutaneous_fat,
        R.drawable.ic_vs_subcutaneous_fat_percentage
    ),
    CUSTOM_FAT_LEVEL(
        "custom_fat_level",
        R.string.fat_level,
        R.drawable.ic_vs_fat_level
    ),
    CUSTOM_BODY_TYPE(
        "custom_body_type",
        R.string.body_type,
        R.drawable.ic_vs_body_type
    ),
    CUSTOM_SUGGEST_WEIGHT(
        "custom_suggest_weight",
        R.string.standard_weight,
        R.drawable.ic_vs_suggested_weight
    ),
    /**
     * Peak flow and every spirometry measure from here through PEAK_FLOW_TRANSIENT share one
     * drawable and differ only by name resource.
     */
    PEAK_FLOW(
        "peak_flow",
        R.string.peak_flow,
        R.drawable.ic_vs_spirometry
    ),
    FVC(
        "fvc",
        R.string.peak_flow_fvc,
        R.drawable.ic_vs_spirometry
    ),
    FEV1(
        "fev1",
        R.string.peak_flow_fev1,
        R.drawable.ic_vs_spirometry
    ),
    FEV6(
        "fev6",
        R.string.peak_flow_fev6,
        R.drawable.ic_vs_spirometry
    ),
    FEV1BYFVC(
        "fev1byfvc",
        R.string.peak_flow_fev1byfvc,
        R.drawable.ic_vs_spirometry
    ),
    FEF2575(
        "fef2575",
        R.string.peak_flow_fef2575,
        R.drawable.ic_vs_spirometry
    ),
    PEF(
        "pef",
        R.string.peak_flow_pef,
        R.drawable.ic_vs_spirometry
    ),
    FET(
        "fet",
        R.string.peak_flow_fet,
        R.drawable.ic_vs_spirometry
    ),
    /**
     * The key "peak_flow_tran" differs from the constant name, so lookups must use this string
     * rather than the enum name.
     */
    PEAK_FLOW_TRANSIENT(
        "peak_flow_tran",
        R.string.peak_flow_vs,
        R.drawable.ic_vs_spirometry
    ),
    SIMPLIFIED_ECG("simplified_ecg"),
    ECG("ecg"),
    PPG("ppg"),
    PPG_GREEN("ppg_green"),
    PPG_RED("ppg_red"),
    PPG_IR("ppg_ir"),
    BODY_COMPOSITION("body_composition"),
    CUSTOM_LEAN_BODY_MASS(
        "custom_lean_body_mass",
        R.string.lean_body_mass,
        R.drawable.ic_vs_lean_body_mass
    ),
    CUSTOM_SKELETAL_MUSCLE_MASS("custom_skeletal_muscle_mass"),
    CUSTOM_BODY_FAT("custom_body_fat"),
    /**
     * Impedance, age, gender, height and weight share the custom_body_fat prefix, yet each is
     * matched only as its full dotted string.
     */
    CUSTOM_BODY_FAT_IMPEDANCE("custom_body_fat.impedance"),
    CUSTOM_BODY_FAT_AGE("custom_body_fat.age"),
    CUSTOM_BODY_FAT_GENDER("custom_body_fat.gender"),
    CUSTOM_BODY_FAT_HEIGHT("custom_body_fat.height"),
    CUSTOM_BODY_FAT_WEIGHT("custom_body_fat.weight"),
    SLEEP_QUALITY("sleep_quality"),
    MEASURE_ALL("measure_all"),
    BATTERY("battery"),
    ECG_QRS("ecg_qrs"),
    ECG_ST("ecg_st"),
    ECG_PVC("ecg_pvc"),
    ECG_R_MARK("ecg_r_mark"),
    SPO2_PR("spo2_pr"),
    SPO2_PULSE_SOUND("spo2_pulse_sound"),
    /**
     * Its value is a non-null String like every key, so a null passed to fromValue matches no
     * entry and yields null rather than INVALID.
     */
    INVALID("");

    companion object {
        /**
         * Scans entries in declaration order with exact, case-sensitive equality and returns the
         * first match; e.g. "fev1" gives FEV1 but "FEV1" gives null.
         */
        fun fromValue(key: String?): VSCapability? {
            entries.forEach {
                if (it.value == key) {
                    return it
                }
            }
            // Reached when no key matches, including for null input.
            return null
        }
    }
}
