/*
 * Reminder recurrence kinds, whose keys getScheduleToday compares case-insensitively with
 * Reminder.type.
 */
package com.obvero.core.data.api.response

enum class ReminderType(val key: String) {
    DAILY("DAILY"),
    CUSTOM("CUSTOM"),
    WEEKLY("WEEKLY"),
    BIWEEKLY("BI_WEEKLY")
}
