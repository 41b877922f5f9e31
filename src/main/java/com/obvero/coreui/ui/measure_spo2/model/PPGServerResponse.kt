/*
 * Defines the JSON shape that Gson fills from a PPG server reply. The reply has a ts object with
 * one integer per measurement kind, a sendDate number, and a data object that holds optional blood
 * pressure and respiratory rate results, each with its own dateTime. The SerializedName
 * annotations fix the JSON keys, so renaming a Kotlin property does not change what gets parsed.
 */
package com.obvero.coreui.ui.measure_spo2.model

import com.google.gson.annotations.SerializedName

data class PPGServerResponse(
    /** {"blood_pressure":1,"respiratory_rate":1}  */
    @SerializedName("ts")
    var ts: Ts,
    @SerializedName("sendDate")
    var sendDate: Long,
    /**  PPG response  */
    @SerializedName("data")
    var data: Data
) {
    /**
     * Both results default to null, so a reply that carries only one kind of measurement still
     * parses and leaves the other property null.
     */
    data class Data(
        /**  Blood pressure data  */
        @SerializedName("blood_pressure")
        var bloodPressure: PPGBloodPressure? = null,

        /**  Respiratory rate data  */
        @SerializedName("respiratory_rate")
        var respiratoryRate: PPGRespiratoryRate? = null
    )

    /**
     * Pairs a calibration version and an estimation version, each with its own date-time number,
     * and each version is a nested object.
     */
    data class Metadata(
        /** {"combine_version":1}  */
        @SerializedName("calibration_version")
        var calibrationVersion: MetadataVersion,
        @SerializedName("calibration_date_time")
        var calibrationDateTime: Long,
        /** {"combine_version":1}  */
        @SerializedName("estimation_version")
        var estimationVersion: MetadataVersion,
        @SerializedName("estimation_date_time")
        var estimationDateTime: Long
    )

    data class MetadataVersion(
        @SerializedName("combine_version")
        var combineVersion: Int
    )

    /**  Blood pressure response  */
    data class PPGBloodPressure(
        /**  Measurement time  */
        @SerializedName("dateTime")
        var dateTime: Long,
        /**  Measured SBP  */
        @SerializedName("systolic")
        var systolic: Int,
        /**  Measured DBP  */
        @SerializedName("diastolic")
        var diastolic: Int
    )

    /**  Respiratory rate response  */
    data class PPGRespiratoryRate(
        /**  Measurement time  */
        @SerializedName("dateTime")
        var dateTime: Long,
        /**  Measurement value  */
        @SerializedName("value")
        var value: Int
    )

    /**
     * Uses the same keys as Data, but holds a plain integer per measurement kind instead of a
     * result object.
     */
    data class Ts(
        @SerializedName("blood_pressure")
        var bloodPressure: Int,

        @SerializedName("respiratory_rate")
        var respiratoryRate: Int
    )
}
