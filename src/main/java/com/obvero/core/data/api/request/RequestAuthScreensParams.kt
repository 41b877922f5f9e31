/*
 * Adds device, session and provider fields to the OTP payload, so the JSON also carries the
 * parent's keys, and activity stays AUTHENTICATE.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestAuthScreensParams : RequestOtpPayload() {
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("healthCareProviderList")
    @Expose
    var healthCareProviderList: String? = null

    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null

    /**
     * As plain Ints, expireTime and resendTime are always written: 180 and 30 unless changed.
     */
    @SerializedName("expireTime")
    @Expose
    var expireTime: Int = 180

    @SerializedName("resendTime")
    @Expose
    var resendTime: Int = 30
}
