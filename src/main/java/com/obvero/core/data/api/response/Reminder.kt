/*
 * Holds a Gson-mapped reminder and picks the scheduler entries that apply today and tomorrow.
 * getScheduleToday returns early unless the status is active and startDate and schedulers exist.
 * It then branches on type: DAILY uses the first entry, WEEKLY matches a 0..6 weekday index, and
 * BI_WEEKLY matches a 0..13 index in a two-week cycle anchored to startDate.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.helper.DateTimeHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Reminder(
    @Expose @SerializedName("_id") val id: String? = null,
    @Expose @SerializedName("startDate") val startDate: String?,
    @Expose @SerializedName("dmpReminderMessage") val dmpMessageReminder: DmpMessageReminder?,
    @Expose @SerializedName("scheduler") val schedulers: List<SchedulerItem>?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("patientId") val patientId: String?,
    @Expose @SerializedName("dmpTemplateId") val dmpTemplateId: String?,
    @Expose @SerializedName("dmpId") val dmpId: String?
) {
    /**
     * Parses startDate after TimestampConverter.uTCToLocal shifts it, and yields null when
     * startDate or the shifted value is null.
     */
    val startDateCalendar: Calendar? get() {
        if (startDate == null) {
            return null
        }
        val startDateAdjusted: String? = TimestampConverter.uTCToLocal(startDate)

        if (startDateAdjusted == null) {
            return null
        }
        return DateTimeHelper.convert8601ToCalendar(startDateAdjusted)
    }

    /**
     * flagNextDay only matters for DAILY reminders. WEEKLY and BI_WEEKLY always look for a
     * next-day match, and CUSTOM or unknown types return with no items.
     */
    fun getScheduleToday(flagNextDay: Boolean = false): ScheduleToday {
        val scheduleToday = ScheduleToday()
        scheduleToday.dmpMessageReminder = dmpMessageReminder

        // Any early return leaves todayItem and nextItem unset, so the result carries only the
        // message reminder.
        if (status == null || status != DmpStateType.ACTIVE.value) {
            return scheduleToday
        }

        if (startDate == null) {
            return scheduleToday
        }

        if (schedulers == null) {
            return scheduleToday
        }

        val today: Calendar = Calendar.getInstance()
        val tomorrow: Calendar = Calendar.getInstance().also { it.add(Calendar.DATE, 1) }
        val startDateUseTimeZone: Calendar =
            DateTimeHelper.convert8601ToCalendar(startDate)

        /*   DAILY REMINDER TYPE   */
        if (type != null && type.equals(ReminderType.DAILY.key, ignoreCase = true)) {
            // Daily reminders read only the first scheduler entry, and only when its status is
            // true.
            if (schedulers[0].status == true) {
                scheduleToday.todayItem = schedulers[0]
                if (flagNextDay) {
                    scheduleToday.nextItem = schedulers[0]
                }
            }
            return scheduleToday
        }

        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting one gives the 0..6 index
        // compared with SchedulerItem.weekDay.
        val weekDay = today.get(Calendar.DAY_OF_WEEK) // int day 1:7

        /*  WEEKLY REMINDER TYPE  */
        if (type != null && type.equals(ReminderType.WEEKLY.key, ignoreCase = true)) {
            for (schedulerItem: SchedulerItem in schedulers) {
                if (schedulerItem.weekDay != null && schedulerItem.weekDay == weekDay - 1 && schedulerItem.status == true) {
                    scheduleToday.todayItem = schedulerItem
                }
                // weekDay % 7 is tomorrow's index: Monday (2) gives today 1 and tomorrow 2, while
                // Saturday (7) wraps to Sunday 0. A later matching entry overwrites an earlier
                // one.
                if (schedulerItem.weekDay != null && schedulerItem.weekDay == weekDay % 7 && schedulerItem.status == true) {
                    scheduleToday.nextItem = schedulerItem
                }
            }
            return scheduleToday
        }


        /*  BIWEEKLY REMINDER TYPE  */
        if (type != null && type.equals(ReminderType.BIWEEKLY.key, ignoreCase = true)) {

            // Day index within the two-week cycle: first week 0..6, second week 7..13
            val weekPlus0: Boolean =
                DateTimeHelper.isSameWeekIndex(today, startDateUseTimeZone)

            // Days outside the start week shift by seven, so Monday (2) becomes 8. (dayNumber + 1)
            // % 14 wraps the next day, so 13 becomes 0.
            var dayNumber: Int = if (weekPlus0) {
                weekDay - 1
            } else {
                weekDay + 6
            }

            for (schedulerItem: SchedulerItem in schedulers) {
                if (schedulerItem.weekDay != null && schedulerItem.weekDay == dayNumber && schedulerItem.status == true) {
                    scheduleToday.todayItem = schedulerItem
                }
                if (schedulerItem.weekDay != null && schedulerItem.weekDay == (dayNumber + 1) % 14 && schedulerItem.status == true) {
                    scheduleToday.nextItem = schedulerItem
                }
            }
        }

        return scheduleToday
    }
}
