/*
 * Pairs a device id with a date of birth for an OTP request body.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose

data class DeviceOtpRequest(
    @Expose
    val deviceId:String,
    @Expose
    val dob:String
)
