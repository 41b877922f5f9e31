/*
 * Maps one DMP settings record from JSON via Gson, including its template, reminders and vital
 * signs, and keeps the policy as a raw JsonElement tree. The companion parses lists of records in
 * two ways: from a string, where any error gives an empty list, or from a file, where a missing
 * file gives null and parse errors are thrown to the caller.
 */
package com.obvero.core.data.api.response

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

data class DmpSetting  constructor(
    @Expose
    @SerializedName("dmpId")
    var dmpId: String? = null,
    @Expose
    @SerializedName("patientId")
    var patientId: String? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null,
    @Expose
    @SerializedName("dmpTemplate")
    var dmpTemplate: DmpTemplate? = null,

    @Expose
    @SerializedName("reminders")
    var reminders: ArrayList<Reminder>? = null,
    @Expose
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @Expose
    @SerializedName("key")
    var key: String? = null,
    @Expose
    @SerializedName("vitalSigns")
    var vitalSigns: ArrayList<String>? = null,
    @Expose
    @SerializedName("dmpPolicy")
    var dmpPolicy: JsonElement? = null,

    ) {

    override fun toString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    /**
     * Falls back to "1" when there is no template or its version is null.
     */
    fun dmpTemplateVersion(): String = dmpTemplate?.version ?: "1"

    companion object {
        fun fromJsonList(jsonString: String): List<DmpSetting> {
            return try {
                // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
                // builds DmpSetting objects instead of maps.
                val listType = object : TypeToken<List<DmpSetting>>() {}.type
                Gson().fromJson(jsonString, listType)
            } catch (e: Exception) {
                emptyList()
            }
        }

        fun fromFile(file: File): List<DmpSetting>? {
            if (!file.exists()) return null

            // use closes the reader and its stream after reading, even if reading throws.
            val json = InputStreamReader(FileInputStream(file)).use { it.readText() }
            val listType = object : TypeToken<List<DmpSetting>>() {}.type
            return Gson().fromJson(json, listType)
        }
    }
}
