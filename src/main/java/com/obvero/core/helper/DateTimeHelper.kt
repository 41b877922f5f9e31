/*
 * Converts between epoch milliseconds, Date, Calendar and text using SimpleDateFormat patterns,
 * and compares or counts calendar days and weeks. Everything lives in the companion object and
 * keeps no state: each call builds its own Calendar and SimpleDateFormat, so no formatter is
 * shared between calls. Most formatting overloads end in convert, while parsing goes through
 * SimpleDateFormat.parse and copies the parsed instant into a fresh Calendar. A null locale falls
 * back to Locale.US, and the same-date checks reduce both sides to formatted strings and compare
 * those.
 */
package com.obvero.core.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateTimeHelper {

    companion object {
        /**
         * The Z field writes the zone offset, such as +0000, so a string from
         * convertToDateTimeReminderString parsed back by convertToDateTimeForReminder keeps the
         * instant to the second.
         */
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss Z"
        private const val TIME_FORMAT = "HH:mm"

        const val TIME_DETAIL_FORMAT = "HH:mm:ss"
        const val DATE_FORMAT = "MM/dd/yyyy"
        /**
         * Date plus two-digit hour, used by isSameDateHour to compare down to the hour.
         */
        const val DATE_HOUR_FORMAT =  "$DATE_FORMAT HH"
        const val ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

        /**
         * The pattern has milliseconds but no zone, so the text is read in the default time zone;
         * text whose start does not match makes parse throw ParseException.
         */
        private fun convert8601ToDate(iso8601DateStr: String, locale: Locale = Locale.US): Date? {
            val df = SimpleDateFormat(ISO_8601_FORMAT, locale)
            return df.parse(iso8601DateStr)
        }

        /**
         * The locale only chooses the Calendar instance, since parsing runs with
         * convert8601ToDate's default Locale.US. Calendar.getInstance starts at the current time,
         * which would remain only if no date came back.
         */
        fun convert8601ToCalendar(
            iso8601DateStr: String,
            locale: Locale? = Locale.US
        ): Calendar {
            val date : Date? = convert8601ToDate(iso8601DateStr)
            return (Calendar.getInstance(locale ?: Locale.US)).apply {
                date?.let {
                    this.time = date
                }
            }
        }

        /**
         * Central formatter for the overloads below, writing in the default time zone. Only locale
         * falls back to Locale.US; a null format reaches SimpleDateFormat, which throws
         * NullPointerException.
         */
        fun convert(
            input: Date,
            format: String? = ISO_8601_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            val dfInput = SimpleDateFormat(format, locale ?: Locale.US)
            return dfInput.format(input)
        }

        fun convertToDateString(
            input: Date,
            format: String? = DATE_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            return convert(input, format, locale)
        }

        fun convertToDateString(
            input: Calendar,
            format: String? = DATE_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            return convert(input.time, format, locale)
        }

        /**
         * Wraps the millis in a Calendar and formats it through the Calendar time overload with
         * the caller's format, so the default still yields MM/dd/yyyy.
         */
        fun convertToDateString(
            input: Long,
            format: String? = DATE_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            val cal = Calendar.getInstance(locale ?: Locale.US).apply {
                timeInMillis = input
            }
            return convertToTimeString(cal, format, locale)
        }

        fun convertToTimeString(
            input: Calendar,
            format: String? = TIME_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            return convert(input.time, format, locale)
        }

        fun convertToTimeString(
            input: Date,
            format: String? = TIME_FORMAT,
            locale: Locale? = Locale.US
        ): String {
            return convert(input, format, locale)
        }

        /**
         * Unlike the other time overloads, this one defaults to the full date, time and zone
         * pattern.
         */
        fun convertToTimeString(
            input: Long,
            format: String? = DATE_TIME_FORMAT,
            locale: Locale = Locale.US
        ): String {
            val cal = Calendar.getInstance(locale).apply {
                timeInMillis = input
            }
            return convert(cal.time, format, locale)
        }

        fun convertToCalendar(
            input: Long,
            locale: Locale = Locale.US
        ): Calendar {
            return Calendar.getInstance(locale).apply {
                timeInMillis = input
            }
        }

        /**
         * Returns a Calendar set to the parsed instant; with DATE_FORMAT the time of day is
         * midnight in the default zone. Non-matching text makes parse throw ParseException.
         */
        fun convertToDate(
            input: String,
            format: String? = DATE_FORMAT,
            locale: Locale = Locale.US
        ): Calendar {
            val df = SimpleDateFormat(format, locale)
            val c = Calendar.getInstance(locale)
            df.parse(input)?.let { c.time = it }
            return c
        }

        fun convertToDateTimeReminderString(
            input: Calendar,
            format: String? = DATE_TIME_FORMAT,
            locale: Locale = Locale.US
        ): String {
            return convert(input.time, format, locale)
        }

        @Throws(ParseException::class)
        fun convertToDateTimeForReminder(
            input: String,
            format: String? = DATE_TIME_FORMAT,
            locale: Locale = Locale.US
        ): Calendar {
            val df = SimpleDateFormat(format, locale)
            val c = Calendar.getInstance(locale)
            df.parse(input)?.let { c.time = it }
            return c
        }

        /**
         * With excludeOff both times are first set to local midnight, so 23:00 and 01:00 the next
         * day count as 1 day; without it they are 2 hours apart and give 0. The order of d1 and d2
         * does not matter, and partial days are truncated.
         */
        fun daysBetween(d1: Date, d2: Date, excludeOff: Boolean = true): Int {
            val c1 = Calendar.getInstance()
            c1.time = d1
            val c2 = Calendar.getInstance()
            c2.time = d2
            if (excludeOff) {
                c1[Calendar.HOUR_OF_DAY] = 0
                c1[Calendar.MINUTE] = 0
                c1[Calendar.SECOND] = 0
                c1[Calendar.MILLISECOND] = 0

                c2[Calendar.HOUR_OF_DAY] = 0
                c2[Calendar.MINUTE] = 0
                c2[Calendar.SECOND] = 0
                c2[Calendar.MILLISECOND] = 0
            }
            var resultAsLong = (c2.timeInMillis + c2.timeZone.getOffset(c2.timeInMillis)) -
                (c1.timeInMillis + c1.timeZone.getOffset(c1.timeInMillis))
            if (resultAsLong < 0) {
                resultAsLong *= -1
            }
            // Zone offsets are included above, so a 23-hour day at a daylight saving change still
            // counts as a whole day.
            return TimeUnit.DAYS.convert(resultAsLong, TimeUnit.MILLISECONDS).toInt()
        }

        /**
         * Moves d2 within its own week to d1's weekday, so the day gap becomes a multiple of 7 and
         * the result counts Sunday-started weeks apart. Example: a Wednesday (4) and the Monday
         * (2) twelve days later; d2 moves 2 days to a Wednesday, 14 days, so 2 weeks, where 12 / 7
         * alone would give 1.
         */
        fun weeksBetween(d1: Date, d2: Date, excludeOff: Boolean = true): Int {
            val c1 = Calendar.getInstance()
            c1.time = d1
            val c2 = Calendar.getInstance()
            c2.time = d2
            c2.add(Calendar.DATE, c1.get(Calendar.DAY_OF_WEEK) - c2.get(Calendar.DAY_OF_WEEK))

            if (excludeOff) {
                c1[Calendar.HOUR_OF_DAY] = 0
                c1[Calendar.MINUTE] = 0
                c1[Calendar.SECOND] = 0
                c1[Calendar.MILLISECOND] = 0

                c2[Calendar.HOUR_OF_DAY] = 0
                c2[Calendar.MINUTE] = 0
                c2[Calendar.SECOND] = 0
                c2[Calendar.MILLISECOND] = 0
            }

            // Passes false because the midnight truncation, when wanted, is already done above.
            val days = daysBetween(c1.time, c2.time, false)
            return days / 7
        }

        /**
         * Ignores time of day by comparing MM/dd/yyyy strings in the default time zone.
         */
        fun isSameDate(d1: Date, d2: Date): Boolean {
            return convertToDateString(d1, DATE_FORMAT, Locale.US) == convertToDateString(d2, DATE_FORMAT, Locale.US)
        }

        /**
         * Each calendar's instant is formatted in the default zone, so a calendar's own time zone
         * does not decide its day.
         */
        fun isSameDate(d1: Calendar, d2: Calendar): Boolean {
            return convertToDateString(d1, DATE_FORMAT, Locale.US) == convertToDateString(d2, DATE_FORMAT, Locale.US)
        }

        /**
         * Works on clones so the callers' calendars are not moved. durationWeeks must be at least
         * 1, since the comparison below takes the week number modulo it.
         */
        fun isSameWeekIndex(cal1: Calendar, cal2: Calendar, durationWeeks: Int = 2): Boolean {
            var cal1 = cal1.clone() as Calendar
            var cal2 = cal2.clone() as Calendar
            val isCal1After2 = cal1.after(cal2)
            val direction = if (isCal1After2) 1 else -1
            // Step cal2 by whole periods until both are in the same year, then compare week positions in the period
            while (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
                // Moving toward cal1 by durationWeeks weeks at a time brings cal2 into cal1's
                // year.
                cal2.add(Calendar.WEEK_OF_YEAR, direction * durationWeeks)
            }
            // Example with a period of 2: weeks 10 and 14 give 0 and 0, so true; weeks 10 and 11
            // give 0 and 1, so false.
            return (cal1.get(Calendar.WEEK_OF_YEAR) % durationWeeks) == (cal2.get(Calendar.WEEK_OF_YEAR) % durationWeeks)
        }

        fun isSameDateHour(d1: Calendar, d2: Calendar): Boolean {
            return convertToDateString(d1, DATE_HOUR_FORMAT, Locale.US) == convertToDateString(
                d2,
                DATE_HOUR_FORMAT,
                Locale.US
            )
        }

        /**
         * The start shows only abbreviated month and two-digit day, the end adds a comma and its
         * year, so the start's year never appears even when the two years differ.
         */
        fun displayTimeRange(from: Long, to: Long, locale: Locale? = Locale.US): String {

            val calFrom = Calendar.getInstance(locale ?: Locale.US)
            calFrom.timeInMillis = from

            val calTo = Calendar.getInstance(locale ?: Locale.US)
            calTo.timeInMillis = to

            val sdf = SimpleDateFormat("MMM dd", locale ?: Locale.US)
            val sdf2= SimpleDateFormat("MMM dd, yyyy", locale ?: Locale.US)

            return "${sdf.format(calFrom.time)} - ${sdf2.format(calTo.time)}"
        }
    }
}
