/*
 * Gives Room text-column forms for a JsQuestionType, a JsLink, a list of JsResponse and a list of
 * strings. Every value goes through Gson as JSON. Each "from" function has a matching "to"
 * function that parses its output, and null stays null in both directions. The list converters
 * pass a TypeToken so that the element type survives erasure.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.jssurvey.model.response.JsLink
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.JsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class DmpSessionQuestionConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromJsQuestionType(text: JsQuestionType?): String? {
            if (text == null) return null
            return Gson().toJson(text, JsQuestionType::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toJsQuestionType(logString: String?): JsQuestionType? {
            if (logString == null) return null
            return Gson().fromJson(logString, JsQuestionType::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromJsResponses(text: List<JsResponse>?): String? {
            if (text == null) return null
            // Room picks converters by type, so this pair and the string-list pair can coexist
            // because their element types differ.
            val listType: Type = object : TypeToken<List<JsResponse>>() {}.type
            return Gson().toJson(text, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toJsResponses(logString: String?): List<JsResponse>? {
            if (logString == null) return null
            val listType: Type = object : TypeToken<List<JsResponse>>() {}.type
            return Gson().fromJson(logString, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromJsLink(links: JsLink?): String? {
            if (links == null) return null
            return Gson().toJson(links, JsLink::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toJsLink(logString: String?): JsLink? {
            if (logString == null) return null
            return Gson().fromJson(logString, JsLink::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromVitalSigns(vs: List<String>?): String? {
            if (vs == null) return null
            // For example, listOf("a", "b") is stored as ["a","b"], and toVitalSigns reads that
            // text back into the same two-element list.
            val listType: Type = object : TypeToken<List<String>>() {}.type
            return Gson().toJson(vs, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toVitalSigns(logString: String?): List<String>? {
            if (logString == null) return null
            // An empty list round-trips as [] and is not turned into null.
            val listType: Type = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(logString, listType)
        }
    }
}
