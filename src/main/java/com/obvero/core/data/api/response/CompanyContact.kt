/*
 * Carries a company's contact details as read from an API response, including phone numbers and
 * email; the address may be null.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.UserAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyContact(
    @Expose
    @SerializedName("name")
    val companyName: String = "ExampleCare",
    @Expose
    @SerializedName("phoneNumbers")
    val phoneNumbers: List<String>,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("address")
    val address: UserAddress?,
)
