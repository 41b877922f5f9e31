/*
 * Carries the optional redial time and redial count settings, bound to JSON keys of the same
 * names.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScheduleSettings(
    @Expose
    @SerializedName("redialTime")
    var redialTime: Int? = null,
    @Expose
    @SerializedName("redialNumber")
    var redialNumber: Int? = null
) {
    override fun toString(): String {
        // A plain Gson instance is used, so null fields are left out of the output.
        return Gson().toJson(this)
    }
}
