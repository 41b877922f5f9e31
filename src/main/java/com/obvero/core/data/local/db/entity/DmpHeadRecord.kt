/*
 * Holds the head row of a DMP for one patient: its state, version, alarm time, key, template
 * details and option controls. The companion builds the table, keyed by an autoincrement headId,
 * and a unique index that allows one row per dmpId, patientId and dmpKey. isActive reads the
 * state.
 */
package com.obvero.core.data.local.db.entity

import com.obvero.core.data.api.response.DmpStateType
import com.obvero.core.data.api.response.OptionControls
import com.google.gson.Gson

import java.util.Locale

data class DmpHeadRecord(
    var patientId: String,
    var dmpId: String,
    var status: String?,
    var version: String?,
    var updatedAt: String?,
    var lastSetupAlarmAt: Long?,
    var dmpKey: String,
    // dmpItem 的信息
    val templateId: String,
    val dmpTitle: String,
    val dmpAlias: String,
    var optionControls: OptionControls?,
    val mediaVersion: String?
) {
    companion object {
        const val Create_SQL_CMD = "CREATE TABLE IF NOT EXISTS `$DMP_HEAD_TABLE_NAME` (" +
                "`patientId` TEXT NOT NULL, " +
                "`dmpId` TEXT NOT NULL, " +
                "`status` TEXT, " +
                "`version` TEXT, " +
                "`updatedAt` TEXT, " +
                "`lastSetupAlarmAt` INTEGER, " +
                "`dmpKey` TEXT NOT NULL, " +
                "`templateId` TEXT NOT NULL, " +
                "`dmpTitle` TEXT NOT NULL, " +
                "`dmpAlias` TEXT NOT NULL, " +
                "`optionControls` TEXT, " +
                "`mediaVersion` TEXT, " +
                "`headId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL )"

        const val Create_INDEX_CMD = "CREATE UNIQUE INDEX IF NOT EXISTS `index_${DMP_HEAD_TABLE_NAME}_dmpId_patientId_dmpKey` ON $DMP_HEAD_TABLE_NAME (`dmpId`, `patientId`, `dmpKey`)"
    }
    var id: Long = 0L

    fun isActive(): Boolean {
        // Upper-cases with Locale.ROOT so the device locale cannot change the comparison; a null
        // status returns false at once.
        return (status?.uppercase(Locale.ROOT) ?: return false) == DmpStateType.ACTIVE.value
    }
    override fun toString(): String {
        // Gson writes out the fields, including id, which the generated data class toString leaves
        // out.
        return Gson().toJson(this)
    }
}
