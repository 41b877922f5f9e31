/*
 * Flattens DMP heads and their reminders into one list of extended local reminder records. Heads
 * that are inactive or have no reminders are skipped. Each remaining reminder is converted through
 * DmpAdapter and then expanded by ReminderHelper with the head's dmpId and alias.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.local.db.entity.DmpHeadWithReminder
import com.obvero.core.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.helper.ReminderHelper
import io.reactivex.rxjava3.functions.Function

internal object ScheduleNextMapper : Function<List<DmpHeadWithReminder>, ArrayList<LocalReminderExtendRecord>> {
    override fun apply(dmps: List<DmpHeadWithReminder>): ArrayList<LocalReminderExtendRecord> {
        val reminders = arrayListOf<LocalReminderExtendRecord>()
        // Empty input, or input with no active head, gives an empty list rather than an error.
        dmps.filter { it.head.isActive() }.filter {
            it.reminders.isNotEmpty()
        }.forEach {
            it.reminders.forEach { dmpReminderRecord ->
                reminders.addAll(
                    ReminderHelper.toLocalReminderExtendRecord(
                        DmpAdapter.dbToReminder(dmpReminderRecord), it.head.dmpId, it.head.dmpAlias
                    )
                )
            }
        }
        return reminders
    }
}
