/*
 * Gson-mapped reminder text with a nullable title, summary and detail; a key missing from the JSON
 * leaves its field null.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DmpMessageReminder(
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("summary")
    val summary: String?,
    @Expose
    @SerializedName("detail")
    val detail: String?
)
