package com.obvero.core.data.local.db.models

/**
 * Data class representing a blood pressure history record.
 * This model encapsulates blood pressure data with timestamp and optional device name.
 */
data class BloodPressureHistoryRecord(
    val systolic: Int,
    val diastolic: Int,
    val time: Long,
    val deviceName: String? = ""
)
