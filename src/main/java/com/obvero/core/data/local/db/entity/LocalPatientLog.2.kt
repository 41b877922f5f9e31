package com.obvero.core.data.local.db.entity

/**
 * Table name shared by the entity and any raw SQL that refers to this table, so renaming it
 * renames both.
 */
const val LOCAL_PATIENT_LOG_TABLE_NAME = "patient_logs"
