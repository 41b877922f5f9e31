/*
 * Carries a boolean status with a Throwable and a CalibrationSpo2Config, either of which may be
 * null.
 */
package com.obvero.rpm.ui.calib_spo2

import com.obvero.core.data.api.response.CalibrationSpo2Config

data class CalibrationConfigStatus(
    val status: Boolean,
    val throwable: Throwable?,
    val config: CalibrationSpo2Config?
)
