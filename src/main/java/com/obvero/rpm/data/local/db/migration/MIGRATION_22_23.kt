/*
 * For each healthdevice row whose model is 'byod', reads capabilities_manual as a JSON list of
 * VitalSignRange, expands each range through CapabilitiesEntity.fromTemplate, and writes the
 * combined capabilities back into the same column as JSON. The same update stores the device name
 * in upper case, so "scale a" becomes "SCALE A". A row whose JSON is null or malformed, or whose
 * name or hwid is null, throws inside the try and is logged and left unchanged, and the loop goes
 * on to the next row.
 */
package com.obvero.rpm.data.local.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obvero.core.data.model.CapabilitiesEntity
import com.obvero.core.helper.GsonProvider
import com.obvero.omh.schema.advance.VitalSignRange
import com.google.gson.reflect.TypeToken
import timber.log.Timber

val MIGRATION_22_23 = object : Migration(22, 23) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // migrate `healthdevice` to capabilities
        val cursor = db.query("SELECT * FROM healthdevice WHERE model = 'byod'")
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // result skips the loop.
        while (cursor.moveToNext()) {
            val capsIdx = cursor.getColumnIndex("capabilities_manual")
            val rangesStr = if (cursor.isNull(capsIdx)) null
            else cursor.getString(capsIdx)

            val hwidIdx = cursor.getColumnIndex("hwid")
            val hw_identifier = if (cursor.isNull(hwidIdx)) null
            else cursor.getString(hwidIdx)

            val nameIdx = cursor.getColumnIndex("name")
            val name = if (cursor.isNull(nameIdx)) null
                else cursor.getString(nameIdx)

            try {
                val listType = object : TypeToken<ArrayList<VitalSignRange>>() {}.type
                // Gson returns null for a null string, and iterating that null throws, so the row
                // is skipped.
                val ranges = GsonProvider.get().fromJson<List<VitalSignRange>>(rangesStr, listType)
                val caps = mutableListOf<CapabilitiesEntity>()
                for (item in ranges) {
                    caps.addAll(CapabilitiesEntity.fromTemplate(item))
                }
                val capStr = GsonProvider.get().toJson(caps)
                val sqlUpdate = "UPDATE healthdevice SET capabilities_manual=?, name=? WHERE hwid=?"
                // The !! checks throw on a null name or hwid; the catch below turns that into a
                // skip.
                db.execSQL(
                    sqlUpdate,
                    arrayOf<Any?>(
                        capStr,
                        name!!.uppercase(),
                        hw_identifier!!
                    )
                )
            } catch (e: Exception) {
                Timber.w("skip migrate healthdevice id=${hw_identifier} msg=${e.message}")
            }
        }
    }
}
