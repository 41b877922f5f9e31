/*
 * Notification categories, each carrying its string value.
 */
package com.obvero.rpm.services

enum class NotificationType(val value: String) {
    GENERAL("general"),
    DMP_REMINDER("dmp_reminder")
}
