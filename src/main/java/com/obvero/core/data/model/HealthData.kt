/*
 * Holds a user's health profile for Gson, where each @SerializedName fixes the JSON key, so
 * startDay maps to "startday". Every top-level field defaults to null, so partial JSON still
 * yields an object.
 */
package com.obvero.core.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HealthData(
    @Expose
    @SerializedName("location")
    var location: String? = null,
    @Expose
    @SerializedName("duration")
    var duration: String? = null,
    @Expose
    @SerializedName("startday")
    var startDay: String? = null,
    @Expose
    @SerializedName("devices")
    var devices: String? = null,
    @Expose
    @SerializedName("weight")
    var weight: Weight? = null,
    @Expose
    @SerializedName("height")
    var height: Height? = null,
    @Expose
    @SerializedName("bloodType")
    var bloodType: String? = null,
    @Expose
    @SerializedName("skinColor")
    var skinColor: Int? = null
) {

    /**
     * Weight and Height share one shape: the amount stays a string, with its unit in a separate
     * string.
     */
    data class Weight(
        @Expose
        @SerializedName("value")
        var value: String,
        @Expose
        @SerializedName("unit")
        var unit: String
    )

    data class Height(
        @Expose
        @SerializedName("value")
        var value: String,
        @Expose
        @SerializedName("unit")
        var unit: String
    )
}
