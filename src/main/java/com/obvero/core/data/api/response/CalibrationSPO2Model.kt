/*
 * Gson model of an SpO2 calibration upload: hardware id, PB entries under "bp", device model and
 * send time as a Long.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CalibrationSPO2Model(
    @Expose
    @SerializedName("hwid")
    var hwid: String,
    @Expose
    @SerializedName("bp")
    var bp: ArrayList<PB>,
    @Expose
    @SerializedName("device_model")
    var device_model: String,
    @Expose
    @SerializedName("sent_date")
    var sent_date: Long,
)
