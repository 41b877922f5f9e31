/*
 * Holds one health reading that Gson reads from short JSON keys, plus device info set after
 * parsing, and scores the weight of that reading for a given device model. The score depends on
 * the type that DeviceConstants.Models.getDeviceType returns for the model and on which
 * VSCapability value n equals.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.VSCapability
import com.obvero.core.devices.DeviceConstants
import com.obvero.omh.HealthUnits
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NearHealthData(

    @Expose
    @SerializedName("n")
    val n: String,

    @Expose
    @SerializedName("v")
    val v: Float?,

    @Expose
    @SerializedName("u")
    val u: HealthUnits,

    @Expose
    @SerializedName("d")
    val d: Long,

    @Expose
    @SerializedName("h")
    val h: String,

    @Expose
    @SerializedName("sid")
    val sid: String,
    @Expose
    @SerializedName("ipt") val ipt: String,
    @Expose
    @SerializedName("rplt") val rplt: String,
    //Device info
    var cloudDeviceInfo: CloudDeviceResponse? = null

) {

    // Weight of this measurement, depending on the device type and the measured vital
    fun calculateVitalStore(deviceModel: String): Int {

        // Stays 0 when the type is not bpm, scale or spo2, or when n matches none of the vitals
        // checked for that type.
        var vitalStoreCount = 0

        when (DeviceConstants.Models.getDeviceType(deviceModel)) {

            "bpm" -> {
                // Any blood-pressure name adds 2, so a bpm systolic reading scores 2 and a bpm
                // heart-rate reading scores 1.
                if (n == VSCapability.BLOOD_PRESSURE.value || n == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value || n == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value) {
                    vitalStoreCount += 2
                }
                if (n == VSCapability.HEART_RATE.value) {
                    vitalStoreCount += 1
                }

            }
            "scale" -> {

                // Heart rate scores 2 for a scale, where a bpm gives it only 1.
                if (n == VSCapability.BODY_WEIGHT.value) {
                    vitalStoreCount += 3
                }
                if (n == VSCapability.HEART_RATE.value) {
                    vitalStoreCount += 2
                }

            }
            "spo2" -> {

                if (n == VSCapability.OXYGEN_SATURATION.value) {
                    vitalStoreCount += 3
                }
                if (n == VSCapability.HEART_RATE.value) {
                    vitalStoreCount += 2
                }

                if (n == VSCapability.PI.value) {
                    vitalStoreCount += 1
                }

            }
        }

        return vitalStoreCount
    }

}
