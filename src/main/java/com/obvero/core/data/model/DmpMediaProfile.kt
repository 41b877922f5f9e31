/*
 * Describes one media profile that Gson maps to and from JSON, and toString returns that JSON.
 */
package com.obvero.core.data.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpMediaProfile(
    @Expose
    @SerializedName("isDefault") val isDefault: Boolean,
    @Expose
    @SerializedName("profileName") val profileName: String?,
    @Expose
    @SerializedName("language") val language: String,
    @Expose
    @SerializedName("metadata") val metadata: MetadataMediaFile,
    @Expose
    @SerializedName("profileId") val profileId: String
) {
    /**
     * Default profiles score 1000 and all others 0, so comparing scores puts defaults first.
     */
    val scoreToSort get() = if (this.isDefault) 1000 else 0

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
