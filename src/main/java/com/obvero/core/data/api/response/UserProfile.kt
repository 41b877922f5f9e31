/*
 * Maps the JSON user profile document onto Kotlin objects with Gson, nesting small data classes
 * for clinics, companies, diet plans, the emergency contact and per-service records. Keys come
 * from each @SerializedName, so Kotlin property names can differ from JSON keys, as when companyId
 * is read into id. Several classes override toString, some by serializing themselves with a fresh
 * default Gson and others with string templates. AssignedCompanyInfo converts into CompanyInfo, so
 * callers can handle both company lists with one type.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.RemoteUserSettings
import com.obvero.core.data.model.UserAddress
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Network response model for user profile fetched from the backend.
 *
 * Represents the full User document as returned from the API.
 * The API returns multiple embedded services, each with independent
 * service-level status and consent-level status.
 */
data class UserProfile(
    @Expose @SerializedName("id") val id: String,              // User ID
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("username") val username: String,
    @Expose @SerializedName("dob") val dob: String,            // Date of birth
    @Expose @SerializedName("surName") val surName: String = "",
    @Expose @SerializedName("givenName") val givenName: String = "",
    @Expose @SerializedName("phoneNumber") val phoneNumber: String = "",
    @Expose @SerializedName("gender") val gender: String = "unknown",
    @Expose @SerializedName("mail") val mail: String? = null,  // Email address
    @Expose @SerializedName("clinics") val clinics: List<Clinic>? = null,
    @Expose @SerializedName("services") val services: List<ServicesEntity> = emptyList(), // Associated services with independent status

    @Expose @SerializedName("isRPMRegistered") val isRPMRegistered: Boolean = false,
    @Expose @SerializedName("maritalStatus") var maritalStatus: String = "unknown",
    @Expose @SerializedName("idlService") val idlService: String = "",
    @Expose @SerializedName("companies") var companies: List<CompanyInfo> = emptyList(),
    @Expose @SerializedName("insurances") var insurances: List<String> = emptyList(),

    @Expose @SerializedName("status") var status: String = "ACTIVE",
    @Expose @SerializedName("note") var note: String = "",
    @Expose @SerializedName("createdAt") var createdAt: Long = 0L,
    @Expose @SerializedName("updatedAt") var updatedAt: Long = 0L,
    @Expose @SerializedName("address") val address: UserAddress? = null,
    @Expose @SerializedName("settings") val settings: RemoteUserSettings? = null,
    @Expose @SerializedName("healthData") val healthData: HealthData? = null,
    @Expose @SerializedName("emergencyContact") val emergencyContact: EmergencyContactEntity? = null,
    @Expose @SerializedName("diabetesType") val diabetesType: String? = null,
    @Expose @SerializedName("dietPlans") val dietPlans: List<DietPlan>? = null,
    @Expose @SerializedName("assignedCompanies") var assignedCompanies: List<AssignedCompanyInfo> = emptyList()
){
    // Builds a new default Gson on each call, which does not honor @Expose, so every non-transient
    // field is written, including phone number, date of birth and health data; output keys follow
    // @SerializedName.
    override fun toString(): String = Gson().toJson(this)
    // Only the exact lowercase string "male" gives "M"; any other value, such as "female", "Male"
    // or the default "unknown", gives "F".
    fun shortGender(): String = if (gender == "male") "M" else "F"

    // Entry of the clinics list; id is the only property without a default.
    data class Clinic (
        @Expose @SerializedName("id") var id: String,
        @Expose @SerializedName("code") var code: String = "",
        @Expose @SerializedName("logo") var logo: String = "",
        @Expose @SerializedName("name") var name: String = "",
        ) {
            /**
             * Built from a string template rather than Gson, so the labels here are the Kotlin
             * property names.
             */
            override fun toString(): String {
                return "Clinic(id=$id, code=$code, logo=$logo, name=$name)"
            }
        }

    // JSON keys companyId, displayName and companyCode are read into id, name and code.
    data class AssignedCompanyInfo(
        @Expose @SerializedName("companyId") var id   : String,
        @Expose @SerializedName("displayName") var name : String,  // Name of the company
        @Expose @SerializedName("companyCode") var code : String,

        ){
        /**
         * Serializes under the JSON key names, for example
         * {"companyId":"c1","displayName":"A","companyCode":"X"}.
         */
        override fun toString(): String = Gson().toJson(this)
        /**
         * Copies the three values by position; the result serializes under id, name and code
         * instead of companyId, displayName and companyCode.
         */
        fun toCompanyInfo():CompanyInfo = CompanyInfo(id, name, code)
    }

    // Element type of companies and the result type of toCompanyInfo.
    data class CompanyInfo(
        @Expose @SerializedName("id") var id   : String,
        @Expose @SerializedName("name") var name : String,  // Name of the company
        @Expose @SerializedName("code") var code : String,
    ){
        /**
         * Default Gson output, keyed id, name and code.
         */
        override fun toString(): String = Gson().toJson(this)
    }

    // Keeps _id and key as separate fields, each read from its own JSON key.
    data class DietPlan(
        @Expose @SerializedName("_id") val _id: String,
        @Expose @SerializedName("key") val key: String,
        @Expose @SerializedName("name") val name: String
    ) {
        /**
         * Built from a string template that lists _id, key and name in that order.
         */
        override fun toString(): String {
            return "DietPlan(_id=$_id, key=$key, name=$name)"
        }
    }

    // surName, givenName, fullName and phoneNumber carry no @Expose, so a Gson configured to
    // require @Expose skips them when reading and writing, while a default Gson handles them.
    data class EmergencyContactEntity(
        @SerializedName("surName") var surName: String,
        @SerializedName("givenName") var givenName: String,
        @SerializedName("fullname") var fullName: String = "",
        @SerializedName("phoneNumber") var phoneNumber: String,
        @Expose @SerializedName("gender") val gender: String = "unknown",
        @Expose @SerializedName("relationship") val relationship: String? = null,
        @Expose @SerializedName("address") val address: UserAddress? = null,
    ) {
        /**
         * The address is printed through its own toString, and a missing relationship or address
         * appears as null.
         */
        override fun toString(): String {
            return "EmergencyContactEntity(surName=$surName, givenName=$givenName, fullName=$fullName, phoneNumber=$phoneNumber, gender=$gender, relationship=$relationship, address=$address)"
        }
    }

    // Holds one service's status and its consent status as independent strings, plus optional
    // start and signing values, each kept both as a String date and as a Long time.
    data class ServicesEntity(
        @Expose @SerializedName("consentId") val consentId: String,
        @Expose @SerializedName("name") val name: String,                      // Service name
        @Expose @SerializedName("status") val status: String,                  // Service status
        @Expose @SerializedName("consentStatus") val consentStatus: String,    // Consent status
        @Expose @SerializedName("isTrial") var isTrial: Boolean = false,
        @Expose @SerializedName("startDate") var startDate: String? = null,           // Service start date
        @Expose @SerializedName("startTime") var startTime: Long? = null,
        @Expose @SerializedName("signedDate") var signedDate: String? = null,         // Consent signed date
        @Expose @SerializedName("signedTime") var signedTime: Long? = null,

    ) {
        /**
         * Unset optional fields appear as the text null, for example startTime=null.
         */
        override fun toString(): String {
            return "ServicesEntity(consentId=$consentId, name=$name, status=$status, consentStatus=$consentStatus, isTrial=$isTrial, startDate=$startDate, startTime=$startTime, signedDate=$signedDate, signedTime=$signedTime)"
        }
    }
}
