/*
 * Stores SleepQuality in a BLOB column as its Gson JSON text encoded to UTF-8 bytes, and decodes
 * such bytes back into the object.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.SleepQuality
import com.google.gson.Gson

object SleepQualityConverter {

    @TypeConverter
    fun fromSleepQuality(sleepQuality: SleepQuality?): ByteArray? {
        if (sleepQuality == null) return null
        val gson = Gson()
        // Any exception while serializing yields null, so Room stores a null BLOB instead of
        // failing the write.
        return try {
            gson.toJson(sleepQuality).encodeToByteArray()
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toSleepQuality(blobData: ByteArray?): SleepQuality? {
        if (blobData == null) return null
        val gson = Gson()
        // Bytes that fail to decode or parse give null instead of an exception.
        return try {
            gson.fromJson(blobData.decodeToString(), SleepQuality::class.java)
        } catch (e: Exception) {
            null
        }
    }

}
