/*
 * Holds a phone number and an optional connection mode that defaults to FORCE, and its toString
 * gives a JSON form through Gson.
 */
package com.obvero.core.data.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WiredConnectionConfig(
    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String,

    @Expose
    @SerializedName("mode")
    val mode: ConnectionMode? = ConnectionMode.FORCE
) {
    override fun toString(): String = Gson().toJson(this)
}
