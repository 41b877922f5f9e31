/*
 * Enum of two session kinds that Gson maps from the JSON strings "introduction" and "normal", each
 * with matching text and an integer.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class JsSessionType(val text: String, val value: Int) {

    @SerializedName("introduction")
    @Expose
    INTRODUCTION("introduction", 0),

    @SerializedName("normal")
    @Expose
    NORMAL("normal", 1),

}
