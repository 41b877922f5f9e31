/*
 * Lets Room keep a MetadataMediaFile in one text column by writing it to JSON with Gson and
 * parsing it back, with null passed through unchanged.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.model.MetadataMediaFile
import com.google.gson.Gson
import javax.inject.Inject

class DmpProfileConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromMetadataMediaFile(dmp: MetadataMediaFile?): String? {
            if (dmp == null) return null
            return Gson().toJson(dmp, MetadataMediaFile::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toMetadataMediaFile(logString: String?): MetadataMediaFile? {
            if (logString == null) return null
            // Malformed JSON makes Gson throw here rather than return null.
            return Gson().fromJson(logString, MetadataMediaFile::class.java)
        }
    }
}
