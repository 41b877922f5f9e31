/*
 * Holds one consent record decoded by Gson: its name, status, consent id and consent status.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentResponse(
    @Expose
    @SerializedName("name")
    var name: String,
    @Expose
    @SerializedName("status")
    var status: String,
    @Expose
    @SerializedName("consentId")
    var consentId: String,
    @Expose
    @SerializedName("consentStatus")
    var consentStatus: String
) {
    /**
     * Serializes through a new default Gson, so the output keys match the annotated names above.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
