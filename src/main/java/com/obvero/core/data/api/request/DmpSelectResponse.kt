/*
 * Gson model of a selected DMP entry: its id, alias and name, plus lists of vital signs,
 * DmpDeviceModel devices and vtsOfPreCondition strings.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The three lists default to empty, so Kotlin callers can build it from id, alias and name alone.
 */
data class DmpSelectResponse(
    @Expose
    @SerializedName("dmpId")
    var dmpId: String,
    @Expose
    @SerializedName("dmpAlias")
    var dmpAlias: String,
    @Expose
    @SerializedName("dmpName")
    var dmpName: String,
    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<String> = arrayListOf(),
    @Expose
    @SerializedName("devices")
    var devices: ArrayList<DmpDeviceModel> = arrayListOf(),
    @Expose
    @SerializedName("vtsOfPreCondition")
    var vtsOfPreCondition: ArrayList<String> = arrayListOf()
    )
