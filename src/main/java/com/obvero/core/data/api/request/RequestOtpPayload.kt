/*
 * Carries phone, birth date, name, credential and company fields for an OTP or sign-in request.
 * The class is open so that subclasses can add keys.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for subclasses and
 * Gson. Of these fields, only activity is non-null, and it starts as ActivityType.AUTHENTICATE.
 */
open class RequestOtpPayload(
        @SerializedName("phoneNumber")
        @Expose
        var phoneNumber: String? = null,

        @SerializedName("dob")
        @Expose
        var dob: String? = null,

        @SerializedName("activity")
        @Expose
        var activity: ActivityType = ActivityType.AUTHENTICATE,

        @SerializedName("username")
        @Expose
        var username: String? = null,

        @SerializedName("givenName")
        @Expose
        var givenName: String? = null,

        @SerializedName("surName")
        @Expose
        var surName: String? = null,

        @SerializedName("password")
        @Expose
        var password: String? = null,

        @SerializedName("companyId")
        @Expose
        var companyId: String? = null
)
