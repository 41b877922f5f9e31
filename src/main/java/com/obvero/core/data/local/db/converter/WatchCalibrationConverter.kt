/*
 * Stores WatchCalibration in a text column as Gson JSON and parses it back into the same class.
 * Null maps to null in both directions.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.model.WatchCalibration
import com.google.gson.Gson
import javax.inject.Inject

class WatchCalibrationConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromWatchCalibration(log: WatchCalibration?): String? {
            if (log == null) {
                return null
            }
            val gson = Gson()
            // The explicit class makes Gson serialize by WatchCalibration's declared fields.
            return gson.toJson(log, WatchCalibration::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toWatchCalibration(logString: String?): WatchCalibration? {
            if (logString == null) {
                return null
            }
            val gson = Gson()
            // Fields missing from the stored JSON are left at whatever Gson gives them when it
            // builds the object.
            return gson.fromJson(logString, WatchCalibration::class.java)
        }

    }

}
