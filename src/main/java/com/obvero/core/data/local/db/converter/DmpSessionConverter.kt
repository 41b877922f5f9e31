/*
 * Lets Room hold a JsSessionType in a text column as its Gson JSON form and rebuild it on read,
 * mapping null to null both ways.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.jssurvey.model.response.JsSessionType
import com.google.gson.Gson
import javax.inject.Inject

class DmpSessionConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromJsSessionType(text: JsSessionType?): String? {
            if (text == null) return null
            return Gson().toJson(text, JsSessionType::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toJsSessionType(logString: String?): JsSessionType? {
            if (logString == null) return null
            // Malformed JSON makes Gson throw rather than return null.
            return Gson().fromJson(logString, JsSessionType::class.java)
        }
    }
}
