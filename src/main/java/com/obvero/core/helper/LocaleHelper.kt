/*
 * Formats timestamps and dates with fixed patterns, mostly in the device's default locale, and
 * resolves the app's current language. getCurrentLocale reads the per-app locale set through
 * AppCompatDelegate and falls back to English. getCurrentLangCode reduces that locale to one of
 * seven two-letter codes. A new SimpleDateFormat is created on each call, so no formatter instance
 * is shared between callers.
 */
package com.obvero.core.helper

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.obvero.core.helper.units.Converter.LANGUAGE_CN
import com.obvero.core.helper.units.Converter.LANGUAGE_EN
import com.obvero.core.helper.units.Converter.LANGUAGE_ES
import com.obvero.core.helper.units.Converter.LANGUAGE_JP
import com.obvero.core.helper.units.Converter.LANGUAGE_KO
import com.obvero.core.helper.units.Converter.LANGUAGE_RU
import com.obvero.core.helper.units.Converter.LANGUAGE_VI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object LocaleHelper {

    fun getCurrentTime(): String {
        // Abbreviated month, unpadded day and 24-hour time for the current moment.
        val simpleDateFormat = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return simpleDateFormat.format(calendar.time)!!
    }

    /**
     * Uses the same pattern and locale as formatTimeFullDateTime, so both give the same output.
     */
    fun getDisplayPairTime(timestamp: Long): String {
        return SimpleDateFormat("MMMM dd, yyyy HH:mm", Locale.getDefault()).format(timestamp)!!
    }

    fun formatTimeAA(timestamp: Long): String {
        return formatTimeAA(Date(timestamp))
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker. A null date gives an empty string.
     */
    fun formatTimeAA(date: Date?): String {
        return date?.let {
            SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(it)
        } ?: ""
    }

    fun formatTime(timestamp: Long): String {
        return formatTime(timestamp, Locale.getDefault())
    }
    fun formatTime(timestamp: Long, locale: Locale?): String {
        // The Long goes through DateFormat.format(Object), which treats a Number as epoch
        // milliseconds.
        return SimpleDateFormat("MMM d, HH:mm", locale).format(timestamp)
    }

    fun formatTimeFullDateTime(timestamp: Long): String {
        return SimpleDateFormat("MMMM dd, yyyy HH:mm", Locale.getDefault()).format(timestamp)
    }

    fun formatTimeYYMMDDDD(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timestamp)
    }

    fun formatTimeEEE(timestamp: Long): String {
        return SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(Date(timestamp))
    }

    /**
     * A null timestamp gives an empty string without touching resources. Otherwise the resource
     * string and the time from formatTime are passed to StringHelper.format.
     */
    fun formatLocaleTimeString(context: Context, formatResId: Int, updatedAt: Long?): String {
        return if (updatedAt == null) {
            ""
        } else {
            val res = context.resources
            val format = res.getString(formatResId)
            val dateFormatted = formatTime(updatedAt!!)
            StringHelper.format(format, dateFormatted)
        }
    }

    fun formatDate(date: Date): String {
        return SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(date)
    }

    // Get default base locale
    fun getPrimaryLocale(): Locale {
        return Locale.ENGLISH
    }

    /**
     * Only the language part is matched, so regional variants such as zh-TW still give "zh". Any
     * other language, such as French, falls back to "en".
     */
    fun parseLangCode(locale: Locale): String {
        val language = locale.language
        return when (language) {
            Locale("en").language -> "en"
            Locale("vi").language -> "vi"
            Locale("ru").language -> "ru"
            Locale("zh").language -> "zh"
            Locale("ja").language -> "ja"
            Locale("ko").language -> "ko"
            Locale("es").language -> "es"
            else -> "en"
        }
    }

    /**
     * The same seven languages take their names from the Converter constants. Any other locale
     * uses its own displayName, rendered in the default locale.
     */
    fun getLocaleName(locale: Locale): String {
        val language = locale.language
        return when (language) {
            Locale("en").language -> LANGUAGE_EN.displayName!!
            Locale("vi").language -> LANGUAGE_VI.displayName!!
            Locale("ru").language -> LANGUAGE_RU.displayName!!
            Locale("zh").language -> LANGUAGE_CN.displayName!!
            Locale("ja").language -> LANGUAGE_JP.displayName!!
            Locale("ko").language -> LANGUAGE_KO.displayName!!
            Locale("es").language -> LANGUAGE_ES.displayName!!
            else -> locale.displayName
        }
    }

    // Get current applied locale
    fun getCurrentLocale(): Locale {
        // The list is empty when no app-specific locale is set, so get(0) returns null and English
        // is used. Only the first locale in the list counts.
        val locales = AppCompatDelegate.getApplicationLocales()
        return locales.get(0) ?: getPrimaryLocale()
    }

    fun getCurrentLangCode(): String {
        return parseLangCode(getCurrentLocale())
    }
}
