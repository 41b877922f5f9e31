/*
 * Holds the table name shared by the entity annotation and its CREATE TABLE string.
 */
@file:JvmName("PatientScheduleRuleRecordKt")

package com.obvero.core.data.local.db.entity

const val PATIENT_SCHEDULE_RULE_TABLE_NAME = "PatientScheduleRuleRecord"
