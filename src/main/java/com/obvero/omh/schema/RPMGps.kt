/*
 * Holds optional float latitude and longitude, printed as JSON that omits either coordinate while
 * it is null.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RPMGps (
    @Expose
    @SerializedName("lat")
    var lat: Float? = null,

    @Expose
    @SerializedName("lon")
    var lon: Float? = null
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
