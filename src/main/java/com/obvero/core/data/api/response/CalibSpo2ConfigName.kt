/*
 * Calibration config names, each paired with its lowercase wire string.
 */
package com.obvero.core.data.api.response

enum class CalibSpo2ConfigName(val value: String) {
    PLETH("pleth"),
    BLOOD_PRESSURE("blood_pressure");
}
