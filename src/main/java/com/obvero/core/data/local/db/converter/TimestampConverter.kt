/*
 * Converts between Date and the zone-less text pattern yyyy-MM-dd'T'HH:mm:ss.SSS, read in the
 * device's default time zone, for Room columns. Two helpers also shift such text between local
 * time and UTC. Every method builds its own SimpleDateFormat per call. When parsing fails, the
 * Room reader returns null, while the helpers return the input text unchanged.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class TimestampConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: String?): Date? {
            if (value != null) {
                try {
                    // The pattern carries no zone, so the zone set on the next line decides which
                    // instant the text means.
                    val fmtOut = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
                    fmtOut.timeZone = TimeZone.getDefault()
                    return fmtOut.parse(value)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // Reached for null input and after a caught ParseException.
            return null
        }

        @TypeConverter
        @JvmStatic
        fun toString(value: Date?): String? {
            if (value == null) {
                return null
            }
            // A new formatter is used each time because SimpleDateFormat holds mutable state and
            // is not thread-safe.
            val fmtOut = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            fmtOut.timeZone = TimeZone.getDefault()
            // Uses the same pattern and zone as fromTimestamp, so a Date written here parses back
            // to the same millisecond.
            return fmtOut.format(value)
        }

        /**
         * Because dateFormat has a default but comes first, callers that rely on it must pass
         * datesToConvert by name.
         */
        @JvmStatic
        fun localToUTC(
            dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS",
            datesToConvert: String?
        ): String? {
            if (datesToConvert == null) {
                return null
            }
            val fmt = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            fmt.timeZone = TimeZone.getDefault()
            // Starts as the input, so a parse failure or a null parse result returns the text
            // unchanged.
            var dateToReturn = datesToConvert
            try {
                val gmt = fmt.parse(datesToConvert)
                val sdfOutPutToSend = SimpleDateFormat(dateFormat, Locale.ENGLISH)
                // Same pattern, but in UTC. With a device zone of UTC+2, local "…T10:00:00.000"
                // becomes "…T08:00:00.000".
                sdfOutPutToSend.timeZone = TimeZone.getTimeZone("UTC")
                dateToReturn = gmt?.let { sdfOutPutToSend.format(it) } ?: datesToConvert
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateToReturn
        }

        /**
         * Inverse of localToUTC. Because the input and output patterns can differ, it can also
         * reformat the text while shifting it.
         */
        @JvmStatic
        fun uTCToLocal(
            utcString: String?,
            dateFormatInPut: String = "yyyy-MM-dd'T'HH:mm:ss.SSS",
            dateFormatOutPut: String = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        ): String? {
            val datesToConvert = utcString
            if (datesToConvert == null) {
                return null
            }
            val fmtFrom = SimpleDateFormat(dateFormatInPut, Locale.ENGLISH)
            // The input is read as UTC and written in the default zone below. At UTC+2,
            // "…T08:00:00.000" becomes "…T10:00:00.000".
            fmtFrom.timeZone = TimeZone.getTimeZone("UTC")
            val sdfOutPutToSend = SimpleDateFormat(dateFormatOutPut, Locale.ENGLISH)
            sdfOutPutToSend.timeZone = TimeZone.getDefault()
            // If parsing fails, the original UTC text is returned unconverted.
            var dateToReturn = datesToConvert
            try {
                val gmt = fmtFrom.parse(datesToConvert)
                dateToReturn = gmt?.let { sdfOutPutToSend.format(it) } ?: datesToConvert
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateToReturn
        }

    }

}
