/*
 * Holds the shared constants and helpers behind unit handling: preference keys and appearance
 * codes, conversion ratios, and the category codes carried by Converter entries. The
 * supported-unit lists group Converter entries by category for selection screens. The remaining
 * functions parse a birth-date string into an age or a Date and format centimetre heights as feet
 * and inches or as whole inches.
 */
package com.obvero.core.helper.units

import com.obvero.core.helper.units.Converter.*
import kotlin.math.roundToInt
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object LocalizedUnitHelper {
    /**
     * This SharedPrefs key is where LocalizedUnit caches and reads the RemoteUserSettings.
     */
    const val CACHED_USER_CONFIG = "CACHED_REMOTE_USER_CONFIG"
    /**
     * These codes are the values stored under the appearance preference and carried by the
     * appearance Converter entries.
     */
    const val SYSTEM = "sy"
    const val LIGHT = "li"
    const val DARK = "dr"
    /**
     * Centimetres per inch; FEET_RATIO is the same value times 12.
     */
    const val INCH_RATIO = 2.54f
    const val FEET_RATIO = 30.48f
    /**
     * Pounds per kilogram; it multiplies when converting to pounds and divides when converting
     * back.
     */
    const val LBS_RATIO = 2.2046225f
    const val KPA_RATIO = 7.50062

    //Current type
    const val WEIGHT = 2
    /**
     * These category codes fill Converter.type and group its entries.
     */
    const val THERMAL = 3
    const val LENGTH = 1
    const val GLUCOSE = 4
    const val LANGUAGE = 5
    const val APPEARANCE_MODE = 6


    /**
     * Each of these getters builds a new list on every access, in the order written.
     */
    val supportedWeightUnits: List<Converter> get() {
        return listOf(WEIGHT_KILOGRAM, WEIGHT_POUND)
    }

    val supportedThermalUnits: List<Converter> get() {
        return listOf(THERMAL_CELSIUS, THERMAL_FAHRENHEIT)
    }

    val supportedHeightUnits: List<Converter> get() {
        return listOf(LENGTH_CENTIMETER, LENGTH_FEET, LENGTH_INCH)
    }

    val supportedDistanceUnits: List<Converter> get() {
        return listOf(DISTANCE_KM, DISTANCE_MI)
    }

    fun getSupportedLanguageUnits(): List<Converter> {
        return listOf(
            LANGUAGE_EN, LANGUAGE_VI, LANGUAGE_ES, LANGUAGE_CN, LANGUAGE_KO, LANGUAGE_JP,
            LANGUAGE_RU, LANGUAGE_FA
        )
    }

    fun getSupportedAppearanceModes(): List<Converter> {
        return listOf(APPEARANCE_LIGHT, APPEARANCE_DARK, APPEARANCE_SYSTEM_DEFAULT)
    }

    /**
     * Only a 10-character MM/dd/yyyy string is parsed, using the default locale. Null, empty,
     * wrong-length or unparseable input returns -1.
     */
    fun parseDobToYearOlds(dob: String?): Int {
        if (dob == null || dob == "" || dob.length != 10) {
            return -1
        }
        return try {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val dBirth = sdf.parse(dob)
            val cBirth = Calendar.getInstance()
            if (dBirth == null)
                return -1
            cBirth.setTimeInMillis(dBirth.getTime())
            val dNow = Date() //Now
            val cNow = Calendar.getInstance();
            cNow.setTimeInMillis(dNow.getTime())
            var year = 0
            var month = 0
            // Starts from the difference in calendar years and subtracts one if this year's
            // birthday has not come yet.
            year = cNow.get(Calendar.YEAR) - cBirth.get(Calendar.YEAR);
            month = (cNow.get(Calendar.MONTH) + 1) - (cBirth.get(Calendar.MONTH) + 1);
            // For example, a birth month of 5 with a current month of 3 gives month = -2, so year
            // drops by one.
            if (month < 0) {
                year--;
                month = 12 - (cBirth.get(Calendar.MONTH) + 1) + (cNow.get(Calendar.MONTH) + 1);
                if (cNow.get(Calendar.DATE) < cBirth.get(Calendar.DATE))
                    month--;
            } else if (month == 0 && cNow.get(Calendar.DATE) < cBirth.get(Calendar.DATE)) {
                year--;
                month = 11;
            }
            if (cNow.get(Calendar.DATE) > cBirth.get(Calendar.DATE)) {
                val dateDifference = cNow.get(Calendar.DATE) - cBirth.get(Calendar.DATE);
            } else if (cNow.get(Calendar.DATE) < cBirth.get(Calendar.DATE)) {
                val dateDifference = cNow.get(Calendar.DATE)
                cNow.add(Calendar.MONTH, -1);
                val totalDaysInMonth = cNow.getActualMaximum(Calendar.DAY_OF_MONTH);
                val totalDifference = totalDaysInMonth - cBirth.get(Calendar.DATE) + dateDifference
            } else {
                if (month == 12) {
                    year++
                }
            }
            // Only year is returned; month and the day values worked out above do not affect it.
            year
        } catch (pe: ParseException) {
            Timber.w(pe)
            -1
        }
    }

    /**
     * Uses the same guard and format as parseDobToYearOlds but returns null instead of -1.
     */
    fun parseDobToDate(dob: String?): Date? {
        if (dob == null || dob == "" || dob.length != 10) {
            return null
        }
        return try {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            sdf.parse(dob)
        } catch (pe: ParseException) {
            Timber.w(pe)
            null
        }
    }

    fun cmToFeet(cm: Float): String {
        // Zero and -1 both yield "-", while cmToInch returns an empty string for the same inputs.
        if (cm == 0f || cm == -1f) return "-"
        val inches = (cm / INCH_RATIO)
        var feet = (inches / 12).toInt()
        // remain first rounds to the nearest inch, e.g. 170 cm is 66.93 in, giving 5 ft and 6.93
        // in, so remain is 7. A height of 71.6 in gives a remain of 12, which is then carried to 6
        // ft and 0 in.
        var remain: Int = (inches - (feet * 12).toFloat()).roundToInt()
        // Round up any leftover fraction of an inch
        if (inches > (feet * 12) + remain) {
            remain++
        }
        if (remain >= 12) {
            // carry a full foot
            remain -= 12
            feet++
        }
        return "" + feet + remain
    }

    fun cmToInch(cm: Float): String {
        // Rounds to the nearest inch, e.g. 170 cm becomes "67".
        return if (cm == 0f || cm == -1f) "" else "${(cm / INCH_RATIO).roundToInt()}"
    }
}
