/*
 * Bundles two integer values with a BloodPressureHistoryRecord that may be null, with value
 * equality from the data class.
 */
package com.obvero.rpm.ui.calib_input_bp.model

import com.obvero.core.data.local.db.models.BloodPressureHistoryRecord

data class CalibrationModelAdapter(
    val sys: Int,
    val dia: Int,
    val log: BloodPressureHistoryRecord?
)
