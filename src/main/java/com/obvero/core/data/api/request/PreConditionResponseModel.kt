/*
 * Holds an optional vital-sign list, which toString prints as JSON.
 */
package com.obvero.core.data.api.request

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreConditionResponseModel(

    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<VitalSignInfo>? = null

) {
    /**
     * Plain Gson leaves out the null list, so an unset model prints as {}.
     */
    override fun toString(): String = Gson().toJson(this)
}
