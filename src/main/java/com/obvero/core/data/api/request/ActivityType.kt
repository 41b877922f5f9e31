/*
 * Lists the account activity kinds, and Gson serializes each one under its own upper-case name.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.SerializedName

enum class ActivityType {
    @SerializedName("ACTIVATE")  ACTIVATE,
    @SerializedName("AUTHENTICATE") AUTHENTICATE,
    @SerializedName("SET_PASSWORD")  SET_PASSWORD,
    @SerializedName("CHANGE_PASSWORD") CHANGE_PASSWORD
}
