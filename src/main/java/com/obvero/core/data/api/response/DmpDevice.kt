/*
 * Gson-mapped device record with a nullable model, brand, type and capabilities list. None has a
 * default, so each value must be passed when it is built in code.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpDevice(
    @Expose
    @SerializedName("capabilities")
    var capabilities: ArrayList<String>?,
    @Expose
    @SerializedName("model")
    var model: String?,
    @Expose
    @SerializedName("brand")
    var brand: String?,
    @Expose
    @SerializedName("type")
    var type: String?
)
