/*
 * Carries a signed media URL and its MIME type, both read by Gson.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MediaSignedUrlResponse(

    @Expose
    @SerializedName("signedUrl")
    val signedUrl: String,

    @Expose
    @SerializedName("mimeType")
    val mimeType: String,
)
