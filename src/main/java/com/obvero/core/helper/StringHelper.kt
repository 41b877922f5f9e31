/*
 * Small text helpers: padding, turning a count of seconds into clock strings, locale-aware
 * formatting, appending to a URL query, hex conversion, compact float output and word
 * capitalization. The duration formatters split the seconds into parts and zero-pad each one
 * through padStart. format uses the locale reported by LocaleHelper, so its output follows the
 * app's current language.
 */
package com.obvero.core.helper

import android.content.Context
import android.icu.text.BreakIterator
import com.obvero.core.R
import java.net.URI
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object StringHelper {
    /**
     * Null or empty text, and text already at least minLength long, come back unchanged; otherwise
     * pad characters go in front, e.g. ("7", 2, '0') gives "07".
     */
    fun padStart(text: String?, minLength: Int, padChar: Char): String? {
        if (text.isNullOrEmpty() || text.length >= minLength) return text
        val sb = StringBuilder(minLength)
        for (i in text.length until minLength) {
            sb.append(padChar)
        }
        sb.append(text)
        return sb.toString()
    }

    /**
     * Same rules as padStart, but the pad characters are appended: ("7", 3, '0') gives "700".
     */
    fun padEnd(text: String?, minLength: Int, padChar: Char): String? {
        if (text.isNullOrEmpty() || text.length >= minLength) return text
        val sb = StringBuilder(minLength)
        sb.append(text)
        for (i in text.length until minLength) {
            sb.append(padChar)
        }
        return sb.toString()
    }

    @JvmStatic
    fun format(format: String?, vararg args: Any?): String {
        // Digits and separators follow the current app locale; a null format throws a
        // NullPointerException here.
        val locale = LocaleHelper.getCurrentLocale()
        return String.format(locale, format!!, *args)
    }

    @JvmStatic
    fun formatDuration(context: Context, timer: Long): String {
        // timer is in seconds and whole days are dropped by % 86400: 90061 leaves 3661, giving
        // hours 1, minutes 1, seconds 1, padded to "01", "01", "01".
        val hours = timer % 86400 / 3600
        val minutes = timer % 86400 % 3600 / 60
        val seconds = timer % 86400 % 3600 % 60
        val hoursText = padStart(hours.toString(), 2, '0')
        val minutesText = padStart(minutes.toString(), 2, '0')
        val secondsText = padStart(seconds.toString(), 2, '0')
        // The localized pattern receives hours, minutes and seconds in that order.
        val durationFormat = context.getString(R.string.duration_with_params)
        return format(durationFormat, hoursText, minutesText, secondsText)
    }

    fun formatDurationShort(timer: Long): String {
        val hours = timer % 86400 / 3600
        val minutes = timer % 86400 % 3600 / 60
        val seconds = timer % 86400 % 3600 % 60
        val hoursText = padStart(hours.toString(), 2, '0')
        val minutesText = padStart(minutes.toString(), 2, '0')
        val secondsText = padStart(seconds.toString(), 2, '0')
        // Fixed HH:MM:SS layout, not localized, using the same split as formatDuration.
        return "$hoursText:$minutesText:$secondsText"
    }

    @JvmStatic
    fun formatTimerSimple(timer: Long): String {
        // Hours are dropped: 3725 leaves 125 after % 3600, giving "02:05".
        val minutes = timer % 86400 % 3600 / 60
        val seconds = timer % 86400 % 3600 % 60
        val minutesText = padStart(minutes.toString(), 2, '0')
        val secondsText = padStart(seconds.toString(), 2, '0')
        return "$minutesText:$secondsText"
    }

    fun formatPiValue(value: Float?): String {
        // Truncates toward zero, so 3.9 gives "3"; null gives "".
        return value?.toInt()?.toString() ?: ""
    }

    fun formatHeightValue(value: Float): String {
        // -1 and 0 both mean no value and give ""; other values keep at most one decimal, and
        // whole numbers such as 180.0 give "180".
        return if (value == -1f || value == 0f) "" else formatFloat2(value, "#.#")
    }

    @JvmStatic
    fun formatTemperature(value: String?, unit: String?): String {
        return format("%s %s", value, unit)
    }

    @JvmStatic
    fun appendQuery(url: String?, appendQuery: String): String {
        return try {
            val oldUri = URI.create(url)
            var newQuery = oldUri.query
            newQuery = if (newQuery == null) {
                appendQuery
            } else {
                "$newQuery&$appendQuery"
            }
            URI(oldUri.scheme, oldUri.authority, oldUri.path, newQuery, oldUri.fragment).toString()
        } catch (ex: Exception) {
            ""
        }
    }

    @JvmStatic
    fun arrToHexStr(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder()
        for (b in bytes) {
            // Each byte goes through Helper.unsigned and is written as two lower-case hex digits,
            // so 0x0A gives "0a".
            sb.append(String.format("%02x", Helper.unsigned(b)))
        }
        return sb.toString()
    }

    @JvmStatic
    fun hex2bytes(hexStr: String): ByteArray {
        // Two characters make one byte, and an odd trailing character is ignored: "0aff" gives
        // [10, -1], since 255 wraps to -1 as a Byte. A non-hex pair throws NumberFormatException.
        val bytes = ByteArray(hexStr.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hexStr.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }

    @JvmStatic
    fun byteToString(byteValue: Byte): String {
        return String.format("%02x", Helper.unsigned(byteValue))
    }

    /*
     * Formats a float with the given pattern (by default up to 2 decimal places);
     * whole numbers are shown without decimals, for example
     * 0.50 => 0.5
     * 2.0 => 2
     * 0.524 => 0.52
     * 3.5123 => 3.51
     */
    fun formatFloat2(value: Float, format: String = "#.##"): String {
        // The value is whole when truncating it changes nothing, so 2.0 gives "2". US symbols
        // force '.' as the decimal separator in every locale.
        return if (value.toInt().toFloat() > value || value.toInt().toFloat() < value) {
            val symbols = DecimalFormatSymbols(Locale.US)
            DecimalFormat(format, symbols).format(value)
        } else {
            value.toInt().toString()
        }
    }

    fun formatDouble2(value: Double, format: String = "#.##"): String {
        return if (value.toInt().toDouble() > value || value.toInt().toDouble() < value) {
            // Unlike formatFloat2, this uses the default locale's symbols, so the separator can be
            // a comma.
            DecimalFormat(format).format(value)
        } else {
            value.toInt().toString()
        }
    }

    fun capitalizeWords(text: String): String {
        val stringBuilder = StringBuilder()
        // The word iterator splits the text into words and the runs between them, so joining every
        // piece rebuilds the whole text. Each piece gets its first character upper-cased: "hello
        // world" gives "Hello World".
        val boundary = BreakIterator.getWordInstance()
        boundary.setText(text)
        var start = boundary.first()
        var end = boundary.next()
        while (end != BreakIterator.DONE) {
            var word = text.substring(start, end)
            if (word.isNotEmpty()) {
                word = word.replaceFirstChar { it.uppercase() }
            }
            stringBuilder.append(word)
            start = end
            end = boundary.next()
        }
        return stringBuilder.toString()
    }
}

/** The bytes as lower-case hex, as StringHelper.arrToHexStr. */
fun ByteArray?.arrToHexStr(): String = StringHelper.arrToHexStr(this)

/** The byte as two lower-case hex digits, as StringHelper.byteToString. */
fun Byte.byteToString(): String = StringHelper.byteToString(this)
