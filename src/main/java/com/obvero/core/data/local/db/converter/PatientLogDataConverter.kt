/*
 * Lets Room keep a whole PatientLog in one text column as Gson JSON and rebuild it on read, using
 * a fresh Gson per call and passing null through unchanged.
 */
package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.omh.schema.PatientLog
import com.google.gson.Gson
import javax.inject.Inject

class PatientLogDataConverter @Inject constructor() {

    companion object {

        @TypeConverter
        @JvmStatic
        fun fromPatientLog(log: PatientLog?): String? {
            if (log == null) return null
            return Gson().toJson(log, PatientLog::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun toPatientLog(logString: String?): PatientLog? {
            if (logString == null) return null
            return Gson().fromJson(logString, PatientLog::class.java)
        }
    }
}
