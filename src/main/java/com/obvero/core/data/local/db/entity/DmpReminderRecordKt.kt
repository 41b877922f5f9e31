@file:JvmName("DmpReminderRecordKt")

package com.obvero.core.data.local.db.entity

/**
 * Must equal the tableName in the entity annotation and the raw SQL.
 */
internal const val DMP_REMINDER_TABLE_NAME = "DmpReminderRecord"

/** Column of DmpReminderRecord pointing at its DmpHeadRecord. */
const val REMINDER_PARENT_DB_ID = "headId"
