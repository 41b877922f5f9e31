/*
 * Request body with two required, read-only strings sent under the snake_case keys device_model
 * and vital_sign.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Spo2CalibrationRequest(
        @SerializedName("device_model")
        @Expose
        val deviceModel: String,
        @SerializedName("vital_sign")
        @Expose
        val vitalSign: String
)
