/*
 * Holds a single result flag, isSuccess, which defaults to false, and renders itself as JSON.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmittedInfo(
        @SerializedName("isSuccess")
        @Expose
        var isSuccess: Boolean? = false) {

    /**
     * If isSuccess is null, Gson drops it and prints {}.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
