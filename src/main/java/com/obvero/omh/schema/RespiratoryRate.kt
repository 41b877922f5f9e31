/*
 * Holds a respiratory rate measurement and its effective time frame under Gson field names, and
 * toString renders the object as JSON.
 */
package com.obvero.omh.schema

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RespiratoryRate (

        @Expose
    @SerializedName("respiratory_rate")
    var rr: MeasureFloatValue ,

        @Expose
    @SerializedName("effective_time_frame")
    var timeInterval: EffectiveTimeFrame
){
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
