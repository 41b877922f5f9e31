/*
 * Holds three optional strings, serialized under the keys specimen_src, meal_rel and sleep_rel.
 * Each defaults to null, so any of them can be left out when the object is built.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GlucoseMetaData(

    @SerializedName("specimen_src")
    @Expose
    var specimenSrc: String? = null,

    @SerializedName("meal_rel")
    @Expose
    var mealRel: String? = null,

    @SerializedName("sleep_rel")
    @Expose
    var sleepRel: String? = null,
)
