/*
 * Holds the table name used by the temperature entity, its SQL and its index.
 */
@file:JvmName("BodyTemperatureRecordKt")

package com.obvero.core.data.local.db.entity

const val BODY_TEMPORATURE_TABLE_NAME = "BodyTemperatureRecord"
