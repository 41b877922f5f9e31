/*
 * Pairs a vital sign name with a flag that says whether it is optional.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VitalSignsBYOD(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("optional")
    val optional: Boolean
)
