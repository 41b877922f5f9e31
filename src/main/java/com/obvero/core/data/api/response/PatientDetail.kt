/*
 * Carries one patient record that Gson reads from and writes to JSON, with each property bound to
 * the JSON key named in @SerializedName. Entries of provisionedDevices use the nested
 * ProvisionedDevice type. The two predicates read only status, so any change to the status strings
 * must be made there too. toString writes the whole object, nested values included, back out as
 * JSON.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.RemoteUserSettings
import com.obvero.core.data.model.UserAddress
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PatientDetail(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("mail") val mail: String? = null,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("dob") val dob: String,
    @Expose @SerializedName("maritalStatus") var maritalStatus: String = "unknown",
    @Expose @SerializedName("phoneNumber") val phoneNumber: String = "",
    @Expose @SerializedName("username") val username: String = "",
    @Expose @SerializedName("gender") val gender: String = "unknown",
    @Expose @SerializedName("address") val address: UserAddress? = null,
    @Expose @SerializedName("givenName") val givenName: String = "",
    @Expose @SerializedName("middleName") val middleName: String = "",
    @Expose @SerializedName("surName") val surName: String = "",
    @Expose @SerializedName("healthData") val healthData: HealthData? = null,
    @Expose @SerializedName("idlService") val idlService: String = "",
    @Expose @SerializedName("isRPMRegistered") val isRPMRegistered: Boolean = false,
    @Expose @SerializedName("leadId") val leadId: String? = null,
    @Expose @SerializedName("insurances") var insurances: List<String> = emptyList(),
    @Expose @SerializedName("createdAt") var createdAt: Long = 0,
    @Expose @SerializedName("settings") val settings: RemoteUserSettings? = null,
    @Expose @SerializedName("status") var status: String = "ACTIVE",
    @Expose @SerializedName("services") val services: List<UserProfile.ServicesEntity> = emptyList(),
    @Expose @SerializedName("diabetesType") val diabetesType: String? = null,
    @Expose @SerializedName("dietPlans") val dietPlans: List<UserProfile.DietPlan>? = null,
    @Expose @SerializedName("provisionedDevices") var provisionedDevices: List<ProvisionedDevice> = emptyList(),
    @Expose @SerializedName("companyId") var companyId: String? = null

) {
    // Every field has a default, so Kotlin emits a no-argument constructor that Gson can use, and
    // a device entry that lacks a key gets an empty string.
    data class ProvisionedDevice(
        @Expose @SerializedName("name") val name: String = "",
        @Expose @SerializedName("type") val type: String = "",
        @Expose @SerializedName("model") val model: String = "",
    )

    // Builds a new default Gson on each call, and a default Gson ignores @Expose, so every
    // non-null property is written and null ones are left out.
    override fun toString(): String {
        return Gson().toJson(this)
    }

    // Exact, case-sensitive match, so a status of "disabled" or the default "ACTIVE" returns
    // false.
    fun isDisabled(): Boolean {
        return status == "DISABLED"
    }

    // Like isDisabled, this is true only for the exact uppercase value, so at most one of the two
    // checks can hold for a given status.
    fun isOnBoarding(): Boolean {
        return status == "ONBOARDING"
    }
}
