@file:JvmName("DmpHeadRecordKt")

package com.obvero.core.data.local.db.entity

/**
 * Shared by the CREATE TABLE and index statements, so renaming it renames both.
 */
const val DMP_HEAD_TABLE_NAME = "DmpHeadRecord"

/** Key column of DmpHeadRecord, the parent of its profiles, reminders and sessions. */
const val HEAD_DB_ID = "headId"
