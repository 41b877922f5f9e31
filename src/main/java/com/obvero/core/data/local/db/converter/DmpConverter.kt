/*
 * Gives Room JSON string forms for several API response objects, lists of them and lists of plain
 * strings, so each fits in one text column. Each pair writes with Gson.toJson and reads with
 * Gson.fromJson using the same TypeToken, and null in either direction returns null before Gson
 * runs. Room picks a converter by its parameter or return type, and each Kotlin type here has one
 * writer and one reader.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.api.response.OptionControls
import com.obvero.core.data.api.response.Reminder
import com.obvero.core.data.api.response.TemplateVitalSign
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.SessionShortInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class DmpConverter @Inject constructor() {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromDmpSetting(dmp: DmpSetting?): String? {
            if (dmp == null) {
                return null
            }
            val gson = Gson()
            // For a non-generic class this token resolves to the plain DmpSetting class, so it
            // behaves like passing DmpSetting::class.java.
            val type: Type = object : TypeToken<DmpSetting?>() {}.type
            return gson.toJson(dmp, type)
        }

        @TypeConverter
        @JvmStatic
        fun toDmpSetting(logString: String?): DmpSetting? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<DmpSetting?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromReminders(reminders: ArrayList<Reminder>?): String? {
            if (reminders == null) {
                return null
            }
            val gson = Gson()
            // The token carries the Reminder element type past erasure; toReminders must use the
            // same token, or Gson would return map objects in place of Reminder entries.
            val type: Type = object : TypeToken<ArrayList<Reminder?>?>() {}.type
            return gson.toJson(reminders, type)
        }

        @TypeConverter
        @JvmStatic
        fun toReminders(logString: String?): ArrayList<Reminder>? {
            // A stored empty array [] parses to an empty ArrayList, not null; only a null string
            // gives null.
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<Reminder?>?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromOptionControls(data: OptionControls?): String? {
            if (data == null) {
                return null
            }
            // Both this pair and the OptionControls pair in DmpHeadConverter call Gson with the
            // same token, so a column written by one can be read by the other.
            val gson = Gson()
            val type: Type = object : TypeToken<OptionControls?>() {}.type
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toOptionControls(logString: String?): OptionControls? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<OptionControls?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromJsQuestionnaires(data : List<JsQuestionnaire>?): String?{
            if (data == null) {
                return null
            }
            val gson = Gson()
            // The list is declared as List, which Gson reads back as an ArrayList, so callers get
            // a mutable list under a read-only type.
            val type: Type = object : TypeToken<List<JsQuestionnaire?>?>() {}.type
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toJsQuestionnaires(logString: String?): List<JsQuestionnaire>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<JsQuestionnaire?>?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromTemplateVitalSigns(data : List<TemplateVitalSign>?): String? {
            if (data == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<TemplateVitalSign?>?>() {}.type
            // Each element is serialized from its own fields, so nested objects inside a
            // TemplateVitalSign become nested JSON objects in the same string.
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toTemplateVitalSigns(logString: String?):List<TemplateVitalSign>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<TemplateVitalSign?>?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromStrings(data : List<String>?):String?{
            if (data == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            // For example listOf("a", "b") is written as ["a","b"], and toStrings turns that text
            // back into a two-element list.
            return gson.toJson(data, type)

        }

        @TypeConverter
        @JvmStatic
        fun toStrings(logString: String?): List<String>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<String?>?>() {}.type
            return gson.fromJson(logString, type)
        }

        @TypeConverter
        @JvmStatic
        fun fromSessionShortInfos(data : List<SessionShortInfo>?): String? {
            if (data == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<SessionShortInfo?>?>() {}.type
            return gson.toJson(data, type)
        }

        @TypeConverter
        @JvmStatic
        fun toJSessionShortInfos(logString: String?): List<SessionShortInfo>? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            val type: Type = object : TypeToken<List<SessionShortInfo?>?>() {}.type
            return gson.fromJson(logString, type)
        }


    }
}
