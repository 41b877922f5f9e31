/*
 * Groups today's and the next schedule items with a reminder and two identifiers, all nullable.
 */
package com.obvero.core.data.api.response

class ScheduleToday(
    var todayItem: SchedulerItem? = null,
    var nextItem: SchedulerItem? = null,
    var dmpMessageReminder: DmpMessageReminder? = null,
    var dmpId: String? = null,
    var dmpAlias: String? = null
)
