/*
 * Holds optional ids of the next and previous entries, read from the JSON keys nextId and preId.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsLink(
    @Expose
    @SerializedName("nextId")
    val nextId : String? = null,
    @Expose
    @SerializedName("preId")
    val preId : String? = null
) {
    override fun toString(): String {
        // Null ids are left out of the output.
        return Gson().toJson(this)
    }
}
