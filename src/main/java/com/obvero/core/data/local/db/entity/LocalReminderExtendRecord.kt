/*
 * Builds and evaluates local reminder rows stored by Room. Rows are made by hand through
 * makeFromLocal, or from DMP scheduler items through the daily, weekly and bi-weekly factories,
 * which all pass through makeFromDmp. Each scheduler time becomes its own recurring record whose
 * rule starts on the first matching day. needRemind asks hasScheduleOn and isMuteOn for today and,
 * optionally, tomorrow. relatedCalendar puts startTime's hour and minute on today, so needRemind
 * can see whether that moment is still ahead.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvero.core.data.api.response.DmpMessageReminder
import com.obvero.core.data.api.response.RecurringRule
import com.obvero.core.data.api.response.RecurringRuleMetaData
import com.obvero.core.data.api.response.ScheduleSettings
import com.obvero.core.data.api.response.SchedulerItem
import com.obvero.core.data.enums.RRuleDayInWeek
import com.obvero.core.data.enums.ScheduleFrequency
import com.obvero.core.data.local.db.converter.TimestampConverter
import com.obvero.core.helper.DateTimeHelper
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val LOCAL_REMINDER_EXTEND_TABLE_NAME = "LocalReminderExtendRecord"

/**
 * One reminder, local, from a DMP reminder or from a scheduler rule. A recurring one repeats by
 * [recurringRule] from [recurringStartTime] up to [recurringEndTime]; its time of day is the one
 * of [startTime]. [muteOnDates] holds the "yyyy-MM-dd" dates on which it stays silent.
 */
@Entity(tableName = LOCAL_REMINDER_EXTEND_TABLE_NAME)
data class LocalReminderExtendRecord(
    var userId: String?,
    var dateCreated: Date?,
    var version: String?,
    var startTime: Date?,
    var endTime: Date?,
    var recurringStartTime: Date?,
    var recurringEndTime: Date?,
    var timezone: String?,
    var title: String?,
    var note: String?,
    var isRecurring: Boolean?,
    var recurringRule: RecurringRule?,
    var reminder: Int?,
    var enable: Boolean?,
    var dmpId: String?,
    var dmpAlias: String?,
    var dmpReminderId: String?,
    @ColumnInfo(name = "schedule_id")
    var scheduleId: String?,
    var source: ReminderSource,
    var scheduleSettings: ScheduleSettings? = null,
    var rruleMetaData: RecurringRuleMetaData? = null,
    var muteOnDates: ArrayList<String>? = null,
) {
    /**
     * Room fills this on insert: with autoGenerate, a value of 0 means no id yet.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Empty text when there is no start time.
     */
    val timeStartDisplay: String
        get() = startTime?.let { DateTimeHelper.convert(it, "HH:mm") } ?: ""

    /**
     * A reminder with no end shows its start time as its end, e.g. 08:30 to 08:30.
     */
    val timeEndDisplay: String
        get() = endTime?.let { DateTimeHelper.convert(it, "HH:mm") } ?: timeStartDisplay

    /**
     * Null when the series has no end; month names follow the device locale.
     */
    val recurringEndTimeDisplay: String?
        get() = recurringEndTime?.let { DateTimeHelper.convert(it, "MMMM dd, yyyy", Locale.getDefault()) }

    /**
     * Turns the day of calendar into a date string and looks for it in the mute list; a null list
     * means never muted.
     */
    fun isMuteOn(calendar: Calendar): Boolean =
        muteOnDates?.contains(DateTimeHelper.convertToDateString(calendar)) == true

    /** Whether an occurrence falls on the day of [calendar]. */
    fun hasScheduleOn(calendar: Calendar): Boolean {
        // Without a start time there is nothing to place on any day.
        val start = startTime ?: return false
        // A one-off matches only on the calendar day of its start.
        if (isRecurring != true) return DateTimeHelper.isSameDate(start, calendar.time)
        val rule = recurringRule ?: return false
        // The series window opens at recurringStartTime, or at startTime when that is missing.
        val from = recurringStartTime ?: start
        val day = DateTimeHelper.convertToDateString(calendar)
        // Days are compared as date strings, so both bounds are inclusive, and the ordering holds
        // only while the strings are year-first and fixed-width.
        if (day < DateTimeHelper.convertToDateString(from)) return false
        recurringEndTime?.let { if (day > DateTimeHelper.convertToDateString(it)) return false }
        // Dates listed as exceptions in the metadata are skipped even inside the window.
        if (rruleMetaData?.isExDate(calendar.time) == true) return false
        // The rule must hit this day, and the day must also fall on an interval counted from the
        // series start.
        return rule.hasScheduleOn(calendar) && rule.isSameInterval(from, calendar.time)
    }

    /** Today (or tomorrow) at the time of day of [startTime], seconds cleared. */
    fun relatedCalendar(flagNextDay: Boolean = false): Calendar {
        // Only hour and minute are read from here; with no startTime they are those of the current
        // moment.
        val time = Calendar.getInstance().apply { startTime?.let { this.time = it } }
        return Calendar.getInstance().apply {
            // The day is moved before the time is set, so tomorrow keeps the same clock time.
            if (flagNextDay) add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /** An alarm is due later today, or (with [flagNextDay]) tomorrow. */
    fun needRemind(flagNextDay: Boolean = false): Boolean {
        // A null enable flag counts as off.
        if (enable != true) return false
        val now = Calendar.getInstance()
        // Today counts only if the alarm time is still ahead, e.g. at 09:00 an 08:30 reminder is
        // not due but a 10:00 one is.
        if (hasScheduleOn(now) && !isMuteOn(now) && relatedCalendar().after(now)) return true
        val next = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        // Tomorrow needs no time check, only the flag, a schedule on that day and no mute.
        return flagNextDay && hasScheduleOn(next) && !isMuteOn(next)
    }

    /**
     * Gson serializes every field, including id.
     */
    override fun toString(): String = Gson().toJson(this)

    companion object {

        // Hand-made reminders start enabled and carry no DMP reminder id or schedule id; only
        // recurring ones get a series start, equal to startTime.
        fun makeFromLocal(
            ownerId: String?,
            dmpId: String?,
            dmpAlias: String?,
            dmpTitle: String?,
            note: String?,
            isRecurring: Boolean,
            startTime: Date,
            rule: RecurringRule?,
        ) = LocalReminderExtendRecord(
            ownerId, Date(), null, startTime, null, if (isRecurring) startTime else null, null,
            null, dmpTitle, note, isRecurring, rule, null, true, dmpId, dmpAlias, null, null,
            ReminderSource.LOCAL
        )

        // Daily series start today, with no weekday and interval 1.
        fun makeFromDmpDaily(
            patientId: String?,
            dmpId: String?,
            dmpAlias: String?,
            reminderId: String?,
            message: DmpMessageReminder?,
            scheduler: SchedulerItem,
        ): List<LocalReminderExtendRecord> =
            makeFromDmp(Calendar.getInstance(), patientId, dmpId, dmpAlias, reminderId, message, scheduler, null, 1)

        /** [SchedulerItem.weekDay] runs 0 (Sunday) to 6. */
        fun makeFromDmpWeekly(
            startDate: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAlias: String?,
            reminderId: String?,
            message: DmpMessageReminder?,
            schedulers: List<SchedulerItem>,
        ): List<LocalReminderExtendRecord> = schedulers.filter { it.status == true && it.weekDay != null }
            .flatMap { makeFromDmp(startDate, patientId, dmpId, dmpAlias, reminderId, message, it, it.weekDay!!, 1) }

        /** [SchedulerItem.weekDay] runs 0 (Sunday of the start week) to 13 (Saturday of the next). */
        fun makeFromDmpBiWeekly(
            startDate: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAlias: String?,
            reminderId: String?,
            message: DmpMessageReminder?,
            schedulers: List<SchedulerItem>,
        ): List<LocalReminderExtendRecord> = schedulers.filter { it.status == true && it.weekDay != null }
            .flatMap { makeFromDmp(startDate, patientId, dmpId, dmpAlias, reminderId, message, it, it.weekDay!!, 2) }

        // Shared builder: moves the start to the chosen weekday, builds one rule, then emits one
        // record per scheduler time, all sharing that rule.
        private fun makeFromDmp(
            startDate: Calendar,
            patientId: String?,
            dmpId: String?,
            dmpAlias: String?,
            reminderId: String?,
            message: DmpMessageReminder?,
            scheduler: SchedulerItem,
            weekDay: Int?,
            interval: Int,
        ): List<LocalReminderExtendRecord> {
            val start = (startDate.clone() as Calendar)
            // The first occurrence: the scheduler's weekday in the start week (or the week after).
            if (weekDay != null) {
                // DAY_OF_WEEK runs 1 (Sunday) to 7, so this steps back to Sunday and then forward
                // weekDay days. From a Wednesday (4), weekDay 5 gives -3+5 = +2, Friday, and
                // weekDay 9 gives +6, the next Tuesday. weekDay 0 lands on the Sunday before the
                // start date.
                start.add(Calendar.DATE, -(start.get(Calendar.DAY_OF_WEEK) - 1) + weekDay)
            }
            // Frequency is daily when there is no weekday and weekly otherwise, with the caller's
            // interval of 1 or 2; the rule's start stamp is the shifted start date.
            val rule = RecurringRule(
                if (weekDay == null) ScheduleFrequency.DAILY.value else ScheduleFrequency.WEEKLY.value,
                interval,
                null,
                TimestampConverter.toString(start.time),
                weekDay?.let { arrayListOf(RRuleDayInWeek.entries.first { d -> d.weekCalendarIndex == it % 7 }.value) },
                null,
                null
            )
            // A scheduler with null times yields an empty list.
            return scheduler.times.orEmpty().map { time ->
                val at = SchedulerItem.getCalendar(time).also {
                    // Keeps the hour and minute taken from time but moves the date to the first
                    // occurrence.
                    it.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
                    it.set(Calendar.MILLISECOND, 0)
                }.time
                // startTime and recurringStartTime are the same instant. The DMP reminder id joins
                // reminderId, the scheduler id (or weekDay when that id is null) and the time, as
                // reminderId_schedulerId_time.
                LocalReminderExtendRecord(
                    patientId, Date(), null, at, null, at, null, null, message?.title,
                    message?.summary, true, rule, null, true, dmpId, dmpAlias,
                    "${reminderId}_${scheduler.id ?: weekDay}_$time", null, ReminderSource.DMP_REMINDER
                )
            }
        }
    }
}
