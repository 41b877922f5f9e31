/*
 * Holds the JSON body of a profile update, with each property mapped to its wire key by
 * @SerializedName. Every field is nullable and defaults to null, so a caller sets only the parts
 * it changes.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.RemoteUserSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * dob is a plain String, and no date format is checked here.
 */
data class UpdateProfileRequest(
    @Expose
    @SerializedName("settings") var settings: RemoteUserSettings? = null,



    @Expose
    @SerializedName("healthData") var healthData: HealthData? = null,

    @Expose
    @SerializedName("mail") var mail: String? = null,


    @Expose
    @SerializedName("gender") var gender: String? = null,

    @Expose
    @SerializedName("phoneNumber") var phoneNumber: String? = null,

    @Expose
    @SerializedName("surName") var surName: String? = null,

    @Expose
    @SerializedName("givenName") var givenName: String? = null,

    @Expose
    @SerializedName("dob") var dob: String? = null

)
