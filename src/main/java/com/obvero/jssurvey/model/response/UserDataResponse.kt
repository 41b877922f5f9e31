/*
 * Carries optional user input text and an optional list of vital-sign entries, and prints itself
 * as JSON through Gson.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDataResponse(
    @SerializedName("inputText")
    @Expose
    var inputText: String? = null,

    @SerializedName("vitalSigns")
    @Expose
    var vitalSigns: ArrayList<JsVitalSignResponse>? = null

) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
