/*
 * Lets Room keep a JsSubmissionRequest in a text column as Gson JSON, with the empty string
 * standing in for null in both directions.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.TypeConverter
import com.obvero.core.helper.GsonProvider
import com.obvero.jssurvey.model.response.JsSubmissionRequest

object DmpSubmittedConverter {

    @TypeConverter
    fun fromPayload(payload: JsSubmissionRequest?): String {
        if(payload == null) return ""
        return GsonProvider.get().toJson(payload)
    }

    @TypeConverter
    fun toPayload(jsonString: String): JsSubmissionRequest? {
        if(jsonString == "") return null
        return try {
            GsonProvider.get().fromJson(jsonString, JsSubmissionRequest::class.java)
        } catch (_: Exception) {
            null
        }
    }
}
