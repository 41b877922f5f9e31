/*
 * Room relation result that pairs one DmpHeadRecord row with every DmpReminderRecord row whose
 * parent id column matches that head's id.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class DmpHeadWithReminder(
    @Embedded
    val head: DmpHeadRecord,
    @Relation(
        parentColumn = HEAD_DB_ID,
        entityColumn = REMINDER_PARENT_DB_ID,
    )
    val reminders: List<DmpReminderRecord>,
)
