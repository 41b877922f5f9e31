/*
 * Carries an alert's id and color, bound to same-named JSON keys.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsAlert(
    @Expose
    @SerializedName("id")
    val id : String,
    @Expose
    @SerializedName("color")
    val color : String,
) {
    override fun toString(): String {
        // Default Gson ignores @Expose, so every field is written.
        return Gson().toJson(this)
    }
}
