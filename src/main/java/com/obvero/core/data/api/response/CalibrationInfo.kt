/*
 * Gson model of one calibration input: its name, minimum length read from "min_len", and unit.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CalibrationInfo(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("min_len")
    val min_len: Int,
    @Expose
    @SerializedName("unit")
    val unit: String
)
