/*
 * Holds up to three optional media descriptors under the JSON keys media, image and audio, and
 * prints itself as JSON through a fresh Gson.
 */
package com.obvero.core.data.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetadataMediaFile(
    @Expose
    @SerializedName("media") var media: MetadataMedia? = null,
    @Expose
    @SerializedName("image") var image: MetadataMedia? = null,
    @Expose
    @SerializedName("audio") var audio: MetadataMedia? = null
) {
    /**
     * A default Gson leaves null fields out, so unset entries do not appear.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
