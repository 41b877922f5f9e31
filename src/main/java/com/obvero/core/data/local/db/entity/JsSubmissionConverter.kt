/*
 * Room type converter that stores a JsSubmissionRequest as JSON text using the shared Gson from
 * GsonProvider.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.TypeConverter
import com.obvero.core.helper.GsonProvider
import com.obvero.jssurvey.model.response.JsSubmissionRequest

object JsSubmissionConverter {

    @TypeConverter
    fun fromPayload(payload: JsSubmissionRequest?): String =
        payload?.let { GsonProvider.get().toJson(it) } ?: ""

    /**
     * A null payload is written as "", which reads back as null. Text that fails to parse also
     * becomes null instead of throwing.
     */
    @TypeConverter
    fun toPayload(jsonString: String): JsSubmissionRequest? =
        if (jsonString == "") null
        else try {
            GsonProvider.get().fromJson(jsonString, JsSubmissionRequest::class.java)
        } catch (_: Exception) {
            null
        }
}
