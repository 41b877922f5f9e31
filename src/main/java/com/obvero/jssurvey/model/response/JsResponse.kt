/*
 * Gson model of a response with an id, an optional number, a list of JsCond, a JsAlert and a
 * JsLink; the annotations sit on the backing fields, where Gson reads them.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsResponse(

    @field: SerializedName("id")
    @field: Expose
    val id: String,

    @field: SerializedName("no")
    @field: Expose
    val no: Int? = 0,

    @field: SerializedName("cond")
    @field: Expose
    val cond: List<JsCond>,

    @field: SerializedName("alert")
    @field: Expose
    val alert: JsAlert,

    @field: SerializedName("link")
    @field: Expose
    val link: JsLink

) {
    /**
     * Builds a new default Gson on each call and returns this object as JSON, leaving out null
     * fields.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
