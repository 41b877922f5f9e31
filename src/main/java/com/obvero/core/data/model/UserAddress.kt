/*
 * Holds a postal address mapped to JSON with Gson. Each field is marked @Expose and bound to a
 * JSON key of the same name, and any field missing from the input stays null.
 */
package com.obvero.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAddress(
    @Expose
    @SerializedName(value = "zipcode")
    val zipcode: String? = null,
    @Expose
    @SerializedName(value = "country")
    val country: String? = null,
    @Expose
    @SerializedName(value = "state")
    val state: String? = null,
    @Expose
    @SerializedName(value = "city")
    val city: String? = null,
    @Expose
    @SerializedName(value = "apartment")
    val apartment: String? = null,
    @Expose
    @SerializedName(value = "address")
    val address: String? = null
)
