/*
 * Recurrence frequencies coded 0 (YEARLY) to 6 (SECONDLY); find returns null for any other code.
 */
package com.obvero.core.data.enums

enum class ScheduleFrequency(val value: Int) {
    YEARLY(0),
    MONTHLY(1),
    WEEKLY(2),
    DAILY(3),
    HOURLY(4),
    MINUTELY(5),
    SECONDLY(6);

    companion object {
        fun find(value: Int): ScheduleFrequency? = entries.firstOrNull { it.value == value }
    }
}
