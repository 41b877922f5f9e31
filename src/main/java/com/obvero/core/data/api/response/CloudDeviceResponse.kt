/*
 * Holds one device record that Gson decodes from a cloud API response: the company, hardware and
 * user ids, the capability list, names, model, type, status and creation time.
 */
package com.obvero.core.data.api.response

import com.obvero.core.data.model.CapabilitiesEntity
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CloudDeviceResponse(
    @Expose
    @SerializedName("companyId")
    var companyId:String,
    @Expose
    @SerializedName("hwId")
    var hwId:String,
    @Expose
    @SerializedName("userId")
    var userId:String,
    @Expose
    @SerializedName("capabilities")
    var capabilities:ArrayList<CapabilitiesEntity>,
    @Expose
    @SerializedName("createdAt")
    var createdAt:String,
    @Expose
    @SerializedName("displayName")
    var displayName:String,
    @Expose
    @SerializedName("model")
    var model:String,
    @Expose
    @SerializedName("name")
    var name:String,
    @Expose
    @SerializedName("type")
    var type:String,
    @Expose
    @SerializedName("status")
    var status:String,
    @Expose
    @SerializedName("_id")
    var id:String,
) {
    /**
     * Prints the whole record as JSON, capabilities included, through a new default Gson; it
     * writes the API key names, so id appears as _id.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
