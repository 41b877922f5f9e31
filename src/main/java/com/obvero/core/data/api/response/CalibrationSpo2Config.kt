/*
 * Gson model of SpO2 calibration settings: a window time and a nullable list of CalibrationInfo
 * entries.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CalibrationSpo2Config(
    @Expose
    @SerializedName("window_time")
    val window_time: Int,
    @Expose
    @SerializedName("calibration_info")
    val calibration_info: ArrayList<CalibrationInfo>?
)
