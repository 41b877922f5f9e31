/*
 * Turns server schedule data into local reminder records. The first overload maps one scheduler
 * rule to exactly one record, stamped with the current time and tagged as scheduler-sourced. The
 * second overload expands a plan reminder into zero or more records, depending on its status,
 * start date, scheduler list and type. It hands the actual expansion to the record's daily, weekly
 * or biweekly factory methods.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.api.response.DmpStateType
import com.obvero.core.data.api.response.PatientScheduleRule
import com.obvero.core.data.api.response.Reminder
import com.obvero.core.data.api.response.ReminderType
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.core.data.local.db.entity.ReminderSource
import java.util.Calendar

object ReminderHelper {

    /**
     * Arguments are positional, so their order must match the record constructor exactly. The
     * creation time is taken from Calendar.getInstance() at the moment of the call. The literal
     * true and the three nulls fill fixed constructor slots in that order.
     */
    fun toLocalReminderExtendRecord(rule: PatientScheduleRule, userId: String?, version: String?): LocalReminderExtendRecord {
        return LocalReminderExtendRecord(
            userId,
            Calendar.getInstance().time,
            version,
            rule.startTimeLocalTime(),
            rule.endTimeLocalTime(),
            rule.recurringStartTimeLocalTime(),
            rule.recurringEndTimeLocalTime(),
            rule.timezone,
            rule.title,
            rule.patientNote,
            rule.isRecurring,
            rule.recurringRule,
            rule.reminder,
            true,
            null,
            null,
            null,
            rule.id,
            ReminderSource.SCHEDULER,
            rule.scheduleSettings,
            rule.rruleMetaData
        )
    }

    /**
     * Whenever the reminder cannot produce records, this returns an empty list rather than null,
     * so callers can always addAll the result.
     */
    fun toLocalReminderExtendRecord(item: Reminder, dmpId: String?, dmpAlias: String?): List<LocalReminderExtendRecord> {
        val list = mutableListOf<LocalReminderExtendRecord>()
        // The status must equal the active value exactly, with case considered. A null status, or
        // the same word in a different case, yields no records.
        if (item.status == null || !item.status.equals(DmpStateType.ACTIVE.value, ignoreCase = false)) {
            return list
        }

        if (item.startDate == null ) {
            return list
        }

        // These guards run before any branch, so the schedulers!! dereferences below always see a
        // non-empty list.
        if (item.schedulers.isNullOrEmpty()) {
            return list
        }

        // Unlike the status check, the type comparison ignores case. A null type, or one matching
        // none of daily, weekly or biweekly, falls through and returns the empty list.
        if (item.type != null && item.type.equals(ReminderType.DAILY.key, ignoreCase = true)) {
            // Daily uses only the first scheduler and only when its status is true. A false or
            // null status adds nothing, and any further schedulers are ignored.
            if (item.schedulers!![0].status == true) {
                list.addAll(
                    LocalReminderExtendRecord.makeFromDmpDaily(
                        item.patientId,
                        dmpId,
                        dmpAlias,
                        item.id,
                        item.dmpMessageReminder,
                        item.schedulers!![0]
                    )
                )
            }
        } else if (item.type != null && item.type.equals(ReminderType.WEEKLY.key, ignoreCase = true)) {
            // Unlike daily, weekly and biweekly pass the whole scheduler list and the start-date
            // calendar to the factory.
            list.addAll(
                LocalReminderExtendRecord.makeFromDmpWeekly(
                    item.startDateCalendar!!,
                    item.patientId,
                    dmpId,
                    dmpAlias,
                    item.id,
                    item.dmpMessageReminder,
                    item.schedulers!!
                )
            )
        } else if (item.type != null && item.type.equals(ReminderType.BIWEEKLY.key, ignoreCase = true)) {
            list.addAll(
                LocalReminderExtendRecord.makeFromDmpBiWeekly(
                    item.startDateCalendar!!,
                    item.patientId,
                    dmpId,
                    dmpAlias,
                    item.id,
                    item.dmpMessageReminder,
                    item.schedulers!!
                )
            )
        }

        return list
    }

}
