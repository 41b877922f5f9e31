package com.obvero.core.data.model

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * MetaData for media files
 * @property ratio the ratio of the media
 * @property resolution the resolution of the media
 * @property codec the codec of the media
 * @property voice the voice of the media
 * @property extension the extension of the media
 */
data class MetadataMedia(
    @Expose
    @SerializedName("ratio")
    var ratio: String? = null,
    @Expose
    @SerializedName("resolution")
    var resolution: String? = null,
    @Expose
    @SerializedName("codec")
    var codec: String? = null,
    @Expose
    @SerializedName("voice")
    var voice: String? = null,
    @Expose
    @SerializedName("extension")
    var extension: String? = null,

    ) {

    /**
     * Renders the object as JSON instead of the data class's default text, so logs show the Gson
     * form with null fields left out.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
