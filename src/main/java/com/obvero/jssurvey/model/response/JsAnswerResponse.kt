/*
 * Describes one answer's reply: a required id plus optional conditions, alert, link and user data,
 * each under its own JSON key.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsAnswerResponse(
    @Expose
    @SerializedName("id")
    val id : String,
    @Expose
    @SerializedName("cond")
    val cond : List<JsCond>?,
    @Expose
    @SerializedName("alert")
    val alert : JsAlert?,
    @Expose
    @SerializedName("link")
    val link : JsLink?,
    @Expose
    @SerializedName("data")
    val data : UserDataResponse?
) {
    override fun toString(): String {
        // Null optional parts are left out of the output, since default Gson skips nulls.
        return Gson().toJson(this)
    }
}
