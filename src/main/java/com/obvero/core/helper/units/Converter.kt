/*
 * Defines the fixed set of selectable options for units, languages and appearance, each tagged
 * with a category code from LocalizedUnitHelper and a stored code. Unit codes come from
 * HealthUnits, so they match the values LocalizedUnit compares against, and appearance codes are
 * the LIGHT, DARK and SYSTEM strings that LocalizedUnit keeps in SharedPrefs.
 * LocalizedUnitHelper's supported lists pick their entries from here by category.
 */
package com.obvero.core.helper.units

import androidx.annotation.StringRes
import com.obvero.core.R
import com.obvero.omh.HealthUnits

/**
 * Every entry sets exactly one of displayName or displayNameResId, so a caller showing a label has
 * to check both.
 */
enum class Converter(
    val type: Int,
    val code: String,
    val displayName: String? = null,
    @StringRes val displayNameResId: Int? = null,
) {
    WEIGHT_KILOGRAM(LocalizedUnitHelper.WEIGHT, HealthUnits.KG.code, "Kilograms (kg)"),
    WEIGHT_POUND(LocalizedUnitHelper.WEIGHT, HealthUnits.LBS.code, "Pounds (lbs)"),
    THERMAL_CELSIUS(LocalizedUnitHelper.THERMAL, HealthUnits.CELSIUS.code, "Celsius (°C)"),
    THERMAL_FAHRENHEIT(LocalizedUnitHelper.THERMAL, HealthUnits.FAHRENHEIT.code, "Fahrenheit (°F)"),
    LENGTH_CENTIMETER(LocalizedUnitHelper.LENGTH, HealthUnits.CM.code, "Centimeters (cm)"),
    LENGTH_FEET(LocalizedUnitHelper.LENGTH, HealthUnits.FT.code, "Feet (ft)"),
    LENGTH_INCH(LocalizedUnitHelper.LENGTH, HealthUnits.INCH.code, "Inches (in)"),
    DISTANCE_KM(LocalizedUnitHelper.LENGTH, HealthUnits.KM.code, "Kilometers (km)"),
    DISTANCE_MI(LocalizedUnitHelper.LENGTH, HealthUnits.MI.code, "Miles (mi)"),
    /**
     * Language codes are plain ISO 639-1 strings rather than HealthUnits codes.
     */
    LANGUAGE_EN(LocalizedUnitHelper.LANGUAGE, "en", "English"),
    LANGUAGE_VI(LocalizedUnitHelper.LANGUAGE, "vi", "Tiếng Việt"),
    LANGUAGE_ES(LocalizedUnitHelper.LANGUAGE, "es", "Español"),
    LANGUAGE_CN(LocalizedUnitHelper.LANGUAGE, "zh", "中文"),
    LANGUAGE_KO(LocalizedUnitHelper.LANGUAGE, "ko", "한국어"),
    LANGUAGE_JP(LocalizedUnitHelper.LANGUAGE, "ja", "日本語"),
    LANGUAGE_RU(LocalizedUnitHelper.LANGUAGE, "ru", "P\u0443\u0441\u0441\u043a\u0438\u0439"),
    LANGUAGE_FA(LocalizedUnitHelper.LANGUAGE, "fa", "فارسی"),

    APPEARANCE_LIGHT(LocalizedUnitHelper.APPEARANCE_MODE, LocalizedUnitHelper.LIGHT, null, R.string.light_mode),
    APPEARANCE_DARK(LocalizedUnitHelper.APPEARANCE_MODE, LocalizedUnitHelper.DARK, null, R.string.dark_mode),
    APPEARANCE_SYSTEM_DEFAULT(LocalizedUnitHelper.APPEARANCE_MODE, LocalizedUnitHelper.SYSTEM, null, R.string.system_default),
}
