/*
 * Gson model of a device, holding its model, brand, type and capability strings; each field is
 * marked with @Expose.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpDeviceModel(
    @Expose
    @SerializedName("model")
    var model:String,
    @Expose
    @SerializedName("brand")
    var brand:String,
    @Expose
    @SerializedName("type")
    var type:String,
    @Expose
    @SerializedName("capabilities")
    var capabilities: ArrayList<String>)
