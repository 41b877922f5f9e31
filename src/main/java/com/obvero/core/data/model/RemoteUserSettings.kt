/*
 * Holds the user's unit choices for distance, temperature, weight, height and blood glucose, using
 * MI, FAHRENHEIT, LBS, FT and MG_PER_DL as defaults. The JSON key blood_glucose maps to the field
 * glucose. The same defaults are repeated in the shared instance and in the routine that fills
 * null fields.
 */
package com.obvero.core.data.model

import com.obvero.omh.HealthUnits
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteUserSettings(
    @Expose
    @SerializedName("distance")
    var distance: HealthUnits = HealthUnits.MI,

    @Expose
    @SerializedName("temperature")
    var temperature: HealthUnits = HealthUnits.FAHRENHEIT,

    @Expose
    @SerializedName("weight")
    var weight: HealthUnits = HealthUnits.LBS,

    @Expose
    @SerializedName("height")
    var height: HealthUnits = HealthUnits.FT,

    @Expose
    @SerializedName("blood_glucose")
    var glucose: HealthUnits = HealthUnits.MG_PER_DL
) {
    companion object {
        /**
         * This is a single shared instance with var fields, so writing to it changes the value for
         * every caller that reads it.
         */
        val defaultUnitConfig = RemoteUserSettings(
            HealthUnits.MI,
            HealthUnits.FAHRENHEIT,
            HealthUnits.LBS,
            HealthUnits.FT,
            HealthUnits.MG_PER_DL
        )

        // Gson may leave fields null despite the non-null types; restore the defaults
        fun validationRemoteConfig(config: RemoteUserSettings) {
            // Changes config in place and replaces only null fields, so a stored CELSIUS-type
            // choice survives while a null becomes FAHRENHEIT.
            if (config.distance == null) config.distance = HealthUnits.MI
            if (config.temperature == null) config.temperature = HealthUnits.FAHRENHEIT
            if (config.weight == null) config.weight = HealthUnits.LBS
            if (config.height == null) config.height = HealthUnits.FT
            if (config.glucose == null) config.glucose = HealthUnits.MG_PER_DL
        }
    }
}
