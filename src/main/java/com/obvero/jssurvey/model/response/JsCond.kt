/*
 * Models one numeric condition read from JSON: an optional key with up to five optional bounds,
 * which checkCondition tests a measured value against in the order eq, lt, gt, lte, gte, returning
 * at the first bound that fails.
 */
package com.obvero.jssurvey.model.response

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JsCond(
    @Expose
    @SerializedName("key")
    val key : String? = null,
    @Expose
    @SerializedName("gte")
    val gte : Float? = null,
    @Expose
    @SerializedName("lte")
    val lte : Float? = null,
    @Expose
    @SerializedName("gt")
    val gt : Float? = null,
    @Expose
    @SerializedName("lt")
    val lt : Float? = null,
    @Expose
    @SerializedName("eq")
    val eq : Float? = null,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    // True only when the value satisfies every bound that is set
    fun checkCondition(measureValue: Float?) : Boolean {
        // A missing measurement never matches, even when no bound is set.
        if(measureValue == null) return false
        eq?.let {
            if(measureValue != eq) return false
        }
        lt?.let {
            if(measureValue >= lt) return false
        }
        gt?.let {
            if(measureValue <= gt) return false
        }
        lte?.let {
            if(measureValue > lte) return false
        }
        gte?.let {
            if(measureValue < gte) return false
        }
        // Example: gte=1 and lt=5 accept 1 and 4.9 but reject 5; with all bounds null, any
        // non-null value passes.
        return true
    }
}
