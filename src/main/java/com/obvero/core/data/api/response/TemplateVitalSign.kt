/*
 * Names one vital sign in a template and whether it must be given, required by default.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TemplateVitalSign(
    @Expose
    @SerializedName("vitalSign")
    val vitalSign: String,
    @Expose
    @SerializedName("isRequired")
    val isRequired: Boolean = true
)
