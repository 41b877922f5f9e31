/*
 * Bundles language, settings, diabetes type and diet plans into one JSON-mapped object whose
 * string form is its Gson serialization.
 */
package com.obvero.core.data.api.request

import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.RemoteUserSettings
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfoForDmp(

    @Expose
    @SerializedName("preferLanguage") var preferLanguage:String? = null,

    @Expose
    @SerializedName("settings") val settings: RemoteUserSettings? = null,
    @Expose
    @SerializedName("diabetesType") val diabetesType: String? = null,

    @Expose
    @SerializedName("dietPlans") val dietPlans: List<UserProfile.DietPlan>? = null
) {
    /**
     * Returns the JSON of the fields rather than the data-class text, building a new Gson on each
     * call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
