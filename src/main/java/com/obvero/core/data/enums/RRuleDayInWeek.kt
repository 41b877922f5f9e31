/*
 * Weekday enum with a Monday-first value (0 to 6) and a Sunday-first weekCalendarIndex; lookups
 * return null when nothing matches.
 */
package com.obvero.core.data.enums

import androidx.annotation.StringRes
import com.obvero.core.R

enum class RRuleDayInWeek(val value: Int, @param:StringRes val resName: Int, val weekCalendarIndex: Int) {
    MON(0, R.string.monday, 1),
    TUE(1, R.string.tuesday, 2),
    WED(2, R.string.wednesday, 3),
    THU(3, R.string.thursday, 4),
    FRI(4, R.string.friday, 5),
    SAT(5, R.string.saturday, 6),
    SUN(6, R.string.sunday, 0);

    companion object {
        fun find(value: Int?): RRuleDayInWeek? = entries.firstOrNull { it.value == value }

        // Maps a day number where 1 = Monday and 7 = Sunday
        fun findByWeekDay(weekDay: Int): RRuleDayInWeek? {
            // Example: 1 gives 0 (MON), 7 gives -1 which becomes 6 (SUN), and 8 wraps round to
            // MON.
            var index = (weekDay % 7) - 1
            if (index < 0) index = 6
            return entries.firstOrNull { it.value == index }
        }
    }
}
