/*
 * Gives the glucose table name used by GlucoseRecord's SQL statements.
 */
package com.obvero.core.data.local.db.entity

const val GLUCOSE_TABLE_NAME = "GlucoseRecord"
