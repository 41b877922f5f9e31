/*
 * Holds the table name that the entity annotation and its SQL share.
 */
@file:JvmName("AlarmPendingRequestKt")

package com.obvero.core.data.local.db.entity

const val ALARM_PENDING_REQUEST_TABLE = "AlarmPendingRequest"
