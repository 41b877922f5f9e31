/*
 * Validates typed date and time strings in two stages: a regex fixes the digit layout and the
 * ranges, then, for dates only, a strict parser rejects days the month lacks.
 */
package com.obvero.core.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Checks the complete values typed through DateTextWatcher (MMddyyyy) and TimeTextWatcher (HHmm);
 * separators ('/' and ':') may be present.
 */
object DateValidator {
    private val datePattern = Regex("(0[1-9]|1[0-2])(0[1-9]|1[0-9]|2[0-9]|3[0-1])((1[8-9]\\d\\d)|(20[0-2]\\d))")
    private val timePattern = Regex("(2[0-3]|[0-1][0-9])([0-5][0-9])")

    /** A real calendar date in MMddyyyy, years 1800..2029: 02302000 (30 February) is rejected. */
    fun isDateInputValid(value: String): Boolean {
        val date = value.replace("/", "")
        // The regex allows day 31 in every month and day 29 in any February, so "02/29/2001" still
        // gets past this line.
        if (!datePattern.matches(date)) return false
        // Non-lenient parsing throws instead of rolling over, so "02292001" fails while the
        // leap-year "02292000" parses; a fresh format on each call shares no parser state between
        // threads.
        val format = SimpleDateFormat("MMddyyyy", Locale.ENGLISH).apply { isLenient = false }
        return try {
            format.parse(date) != null
        } catch (e: ParseException) {
            false
        }
    }

    /** A 24-hour time in HHmm, 0000..2359. */
    fun isTimeInputValid(value: String): Boolean = timePattern.matches(value.replace(":", ""))
}
