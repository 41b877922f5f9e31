/*
 * Maps disease-program keys to display string resources, with Gson names equal to each key.
 * Diabetes and dm share one label.
 */
package com.obvero.rpm.ui.dmp

import com.obvero.rpm.R
import com.google.gson.annotations.SerializedName

enum class DmpAliasLocal(val key: String, val nameSrc: Int) {

    @SerializedName("diabetes")
    DIABETES("diabetes", R.string.diabetes_mellitus),

    @SerializedName("dm")
    DM("dm", R.string.diabetes_mellitus),

    @SerializedName("chf")
    CHF("chf", R.string.congestive_heart_failure),

    @SerializedName("htn")
    HTN("htn", R.string.hypertension)
}
