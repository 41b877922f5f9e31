package com.obvero.core.data.local.db.entity

/**
 * Table name equals the class name, so renaming the class must keep this string unchanged.
 */
const val LOCAL_REMINDER_EXTEND_TABLE_NAME = "LocalReminderExtendRecord"
