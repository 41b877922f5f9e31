/*
 * Holds one recurrence rule parsed from JSON by Gson and answers two date questions about it. The
 * numeric freq code is resolved to a ScheduleFrequency on each access, and both checks branch on
 * it. isSameInterval asks whether a date lies a whole number of intervals after a start date.
 * hasScheduleOn asks whether a single day matches the weekday, month-day or set-position filters.
 * Neither method calls the other, so each ignores what the other checks.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.enums.RRuleDayInWeek
import com.obvero.core.data.enums.RRulePos
import com.obvero.core.data.enums.ScheduleFrequency
import com.obvero.core.helper.DateTimeHelper
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

/**
 * Field names follow the JSON keys; byweekday holds weekday codes resolved through RRuleDayInWeek,
 * and bysetpos holds a position resolved through RRulePos.
 */
data class RecurringRule(
    @SerializedName("freq")
    @Expose
    var freq: Int,

    @SerializedName("interval")
    @Expose
    var interval: Int,

    @SerializedName("until")
    @Expose
    var until: String?,

    @SerializedName("dtstart")
    @Expose
    var dtstart: String?,

    @SerializedName("byweekday")
    @Expose
    var byweekday: ArrayList<Int>?,

    @SerializedName("bymonthday")
    @Expose
    var bymonthday: Int?,

    @SerializedName("bysetpos")
    @Expose
    var bysetpos: Int?
) {
    /**
     * Looked up anew on every read; a freq with no matching ScheduleFrequency makes the !! throw,
     * so both date checks fail for it.
     */
    val scheduleFrequency: ScheduleFrequency get() {
        return ScheduleFrequency.find(freq)!!
    }

    /**
     * Null when bysetpos is unset; otherwise whatever RRulePos.find yields for it.
     */
    fun getBySetPosRule(): RRulePos? {
        if (bysetpos == null) return null
        return RRulePos.find(bysetpos!!)
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Whether compareDate falls on an occurrence of this rule's interval
     * (daily/weekly/monthly) counted from startDate.
     * */
    fun isSameInterval(startDate: Date, compareDate: Date, excludeOff: Boolean = true): Boolean {
        val sCalendar = Calendar.getInstance()
        sCalendar.time = startDate

        val cCalendar = Calendar.getInstance()
        cCalendar.time = compareDate

        // Truncating to midnight changes only the two calendars, which only the monthly branch
        // reads; the daily and weekly branches pass the raw dates to DateTimeHelper.
        if (excludeOff) {
            sCalendar.set(Calendar.HOUR_OF_DAY, 0)
            sCalendar.set(Calendar.MINUTE, 0)
            sCalendar.set(Calendar.SECOND, 0)
            sCalendar.set(Calendar.MILLISECOND, 0)

            cCalendar.set(Calendar.HOUR_OF_DAY, 0)
            cCalendar.set(Calendar.MINUTE, 0)
            cCalendar.set(Calendar.SECOND, 0)
            cCalendar.set(Calendar.MILLISECOND, 0)
        }

        // Daily and weekly succeed when the day or week count is a multiple of interval; an
        // interval of 0 makes the % throw ArithmeticException.
        return when (scheduleFrequency) {
            ScheduleFrequency.DAILY ->
                DateTimeHelper.daysBetween(startDate, compareDate) % interval == 0
            ScheduleFrequency.WEEKLY ->
                DateTimeHelper.weeksBetween(startDate, compareDate) % interval == 0
            ScheduleFrequency.MONTHLY -> {
                if (sCalendar.after(cCalendar)) return false
                // Steps the start forward by interval months until it reaches the compared month
                // or passes the compared date; only month and year are compared, never the day.
                // Example with start 15 Jan and compare 3 Jul: interval 3 goes Jan, Apr, Jul and
                // matches, while interval 4 goes Jan, May, Sep, stops past July and returns false.
                while (sCalendar.before(cCalendar)) {
                    if (sCalendar.get(Calendar.MONTH) != cCalendar.get(Calendar.MONTH) || sCalendar.get(
                            Calendar.YEAR
                        ) != cCalendar.get(Calendar.YEAR)
                    ) {
                        sCalendar.add(Calendar.MONTH, interval)
                    }
                    else{
                        break
                    }
                }
                sCalendar.get(Calendar.MONTH) == cCalendar.get(Calendar.MONTH) &&
                    sCalendar.get(Calendar.YEAR) == cCalendar.get(Calendar.YEAR)
            }
            else -> false
        }
    }

    /**
     * Tests only the filters for one day, not the spacing from a start date; daily always matches.
     */
    fun hasScheduleOn(calendar: Calendar): Boolean {
        return when (scheduleFrequency) {
            ScheduleFrequency.DAILY -> true

            ScheduleFrequency.WEEKLY -> {
                // Monday = 0 ... Sunday = 6
                var toWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 2
                // Calendar numbers Sunday 1 to Saturday 7, so subtracting 2 gives Monday 0 up to
                // Saturday 5 and Sunday -1, which is moved to 6.
                toWeekday = if (toWeekday < 0) 6 else toWeekday
                val weekdayMap = ArrayList<Boolean>(
                    arrayListOf(
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false
                    )
                )
                // Each RRuleDayInWeek value indexes the map in that Monday-first order; an unknown
                // code or an out-of-range value throws, which ends the marking but keeps the days
                // already marked.
                try {
                    byweekday?.forEach {
                        weekdayMap[RRuleDayInWeek.find(it)!!.value] = true
                    }
                } catch (e: Exception) {

                }
                // A null or empty byweekday leaves every day false.
                return weekdayMap[toWeekday]
            }

            ScheduleFrequency.MONTHLY -> {
                // A month day takes precedence over the weekday rules; a value such as 31 never
                // matches in shorter months.
                if (bymonthday != null) {
                    return calendar.get(Calendar.DAY_OF_MONTH) == bymonthday
                }

                // Only the first byweekday entry is used, and a missing position rule means no
                // match.
                if (byweekday == null || byweekday!!.isEmpty() || getBySetPosRule() == null) return false
                val freqWeekDay = RRuleDayInWeek.find(byweekday!![0])
                    ?: return false

                val toWeekday = (calendar.get(Calendar.DAY_OF_WEEK) - 2)
                val currentWeekday = if (toWeekday < 0) 6 else toWeekday
                if (freqWeekDay.value != currentWeekday) {
                    return false
                }
                //Here, freqWeekDay and currentWeekday are equal
                val weekInMonth =
                    ceil(calendar.get(Calendar.DAY_OF_MONTH).toDouble() / 7).toInt()
                // A position value of -1 matches when no later day of the month falls on the same
                // weekday, that is when the day plus 7 exceeds the month's last day.
                if (getBySetPosRule()?.value == -1 &&
                    calendar.get(Calendar.DAY_OF_MONTH) + 7 > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                ) return true
                // weekInMonth counts which occurrence of the weekday this is: days 1 to 7 give 1,
                // and day 15 gives ceil(15/7) = 3, so a position of 3 matches the third such
                // weekday.
                getBySetPosRule()?.value == weekInMonth
            }
            else -> false
        }
    }
}
