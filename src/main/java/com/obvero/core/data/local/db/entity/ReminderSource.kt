/*
 * Lists reminder origins, each paired with a lowercase string; find and toString convert between
 * constant and string.
 */
package com.obvero.core.data.local.db.entity

enum class ReminderSource(val value: String) {
    LOCAL("local"),
    DMP_REMINDER("dmp_reminder"),
    SCHEDULER("scheduler");

    companion object {
        /**
         * The match is exact and case-sensitive, so "LOCAL", null or an unknown string returns
         * null.
         */
        fun find(value: String?): ReminderSource? {
            for (item in values()) {
                if (value == item.value) {
                    return item
                }
            }
            return null
        }
    }

    override fun toString(): String {
        return value
    }
}
