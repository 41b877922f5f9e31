/*
 * Gson model for a user's chosen measurement units; each nullable string is read from and written
 * to the snake_case JSON key named in its annotation, and stays null when that key is absent.
 */
package com.obvero.core.helper.units

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a null default, so the no-argument constructor gives an
 * all-null instance.
 */
data class UserConfig(

    @SerializedName("temperature_unit")
    @Expose
    var temperatureUnit: String? = null,

    @SerializedName("weight_unit")
    @Expose
    var weightUnit: String? = null,

    @SerializedName("height_unit")
    @Expose
    var heightUnit: String? = null,

    @SerializedName("blood_glucose_unit")
    @Expose
    var bloodGlucoseUnit: String? = null,

    @SerializedName("distance_unit")
    @Expose
    var distanceUnit: String? = null
)
