@file:JvmName("DmpSessionRecordKt")

package com.obvero.core.data.local.db.entity

/**
 * Must equal the tableName in the entity annotation and the raw SQL.
 */
internal const val DMP_SESSION_TABLE_NAME = "DmpSessionRecord"

/** Column of DmpSessionRecord pointing at its DmpHeadRecord. */
const val SESSION_PARENT_DB_ID = "headId"
