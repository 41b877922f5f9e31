/*
 * Fetches the SpO2 calibration config for a device model through the auth endpoint, always sending
 * the fixed signal type "pleth" with the model.
 */
package com.obvero.rpm.ui.calib_input_bp

import com.obvero.core.data.api.request.Spo2CalibrationRequest
import com.obvero.core.data.api.response.CalibrationSpo2Config
import com.obvero.rpm.data.api.RemoteAuthEndpoint

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class CalibSPO2Repository @Inject constructor(private val userEndpoint: RemoteAuthEndpoint) {

    fun getCalibrationInfo(deviceModel: String): Single<CalibrationSpo2Config> {
        return userEndpoint.getCalibSpo2MLInfo(
            Spo2CalibrationRequest(deviceModel, "pleth")
        )
    }
}
