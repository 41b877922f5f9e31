/*
 * Holds the table name of DmpSessionQuestionRecord as a constant.
 */
@file:JvmName("DmpSessionQuestionRecordKt")

package com.obvero.core.data.local.db.entity

internal const val DMP_SESSION_QUESTION_TABLE_NAME = "DmpSessionQuestionRecord"
