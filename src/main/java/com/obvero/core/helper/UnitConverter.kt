/*
 * Turns a height written as text in one of three unit codes into one float, through a table of
 * converter lambdas built once in init and looked up by the unit code of HealthData.Height.
 * Centimetre text is parsed as it is; feet-and-inches text is parsed by regex and inch text
 * directly, and both are scaled with LocalizedUnitHelper's ratios. Each converter returns whole
 * results unchanged and rounds fractional ones to one decimal place.
 */
package com.obvero.core.helper

import com.obvero.core.data.model.HealthData
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.omh.HealthUnits
import java.util.regex.Pattern
import kotlin.math.roundToInt
import timber.log.Timber

object UnitConverter {

    /**
     * Keyed by HealthUnits code string; a code that is not registered makes convertHeight throw.
     */
    private var heightConverters: MutableMap<String, Converter> = mutableMapOf()

    init {

        heightConverters[HealthUnits.CM.code] = Converter(HealthUnits.CM.code) { value, _ ->
            val validValue = try {
                // Unparsable text gives -1 instead of throwing.
                value.toFloat()
            } catch (e: Exception) {
                -1f
            }

            val af = validValue.toDouble().toInt().toFloat()
            // True only when the value has a fractional part: 170.46 becomes 1704.6, rounds to
            // 1705 and returns 170.5, while 170.0 is returned as it is.
            if (validValue > af || validValue < af) {
                ((10 * validValue).roundToInt() / 10.0).toFloat()
            } else {
                validValue
            }
        }

        heightConverters[HealthUnits.FT.code] = Converter(HealthUnits.FT.code) { value, _ ->
            var feet = 0.0f
            var inches = 0.0f

            // Accepts forms such as 5'7", 5' 7 1/2", 5'-7.5" or 7" alone: feet end with an
            // apostrophe, inches with a double quote, and either part may be left out. Text that
            // matches nowhere leaves both values at 0.
            val pattern = Pattern.compile(
                "(?:^(?:(\\d+)')?(?:[-| ]*)" +
                    "(?:(\\d*(?: ?\\d+/\\d+)?|(?:\\d*\\.\\d+)?)?\")?$)",
                Pattern.MULTILINE
            )
            val matcher = pattern.matcher(value)
            // Each find overwrites feet and inches, so only the last match counts.
            while (matcher.find()) {
                try {
                    feet = matcher.group(1)?.toDouble()?.toFloat() ?: 0.0f
                } catch (e: Exception) {
                    feet = 0.0f
                }


                try {
                    // parseInches turns fraction forms into decimals; a failure here resets only
                    // inches.
                    inches = matcher.group(2)?.let { parseInches(it) } ?: 0.0f
                } catch (e: Exception) {
                    inches = 0.0f
                }
            }

            val cm = feet * LocalizedUnitHelper.FEET_RATIO + inches * LocalizedUnitHelper.INCH_RATIO

            val af = cm.toDouble().toInt().toFloat()
            if (cm > af || cm < af) {
                ((10 * cm).roundToInt() / 10.0).toFloat()
            } else {
                cm
            }
        }

        heightConverters[HealthUnits.INCH.code] = Converter(HealthUnits.INCH.code) { value, _ ->
            val inches = try {
                value.toDouble().toFloat()
            } catch (e: Exception) {
                // A bad number is logged and counts as 0 inches.
                Timber.tag("LDEV").i(e, "Convert from inch, Error number from text $value")

                0f
            }
            val conv = inches * LocalizedUnitHelper.INCH_RATIO

            val af = conv.toDouble().toInt().toFloat()
            if (conv > af || conv < af) {
                ((10 * conv).roundToInt() / 10.0).toFloat()
            } else {
                conv
            }
        }
    }

    private fun parseInches(text: String): Float {
        val m = Regex("(\\d*) ?(\\d+)/(\\d+)").matchEntire(text)
            ?: return text.toDouble().toFloat()
        val whole = m.groupValues[1].ifEmpty { "0" }.toDouble().toFloat()
        return whole + m.groupValues[2].toFloat() / m.groupValues[3].toFloat()
    }

    private fun convertHeight(value: String, unit: String): Float {
        val converter = heightConverters[unit]
            ?: throw UnsupportedOperationException("unsupported unit $unit")
        return converter.converter.convert(value, unit)
    }

    fun convertHeight(height: HealthData.Height): Float {
        return convertHeight(height.value, height.unit)
    }

}
