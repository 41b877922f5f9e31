/*
 * String codes stored in LocalReminderRecord.type and tested by its is-methods.
 */
package com.obvero.core.data.local.db.entity

enum class LocalReminderType(val value: String) {
    ONE_TIME("onetime"), REPEAT("repeat"), REMOTE("remote"), REMOTE_SCHEDULE("remote_schedule")
}
