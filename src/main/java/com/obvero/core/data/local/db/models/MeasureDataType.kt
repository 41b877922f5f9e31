/*
 * Names how a value is stored. fromCode maps a code string back to its entry, so "" gives
 * UNDEFINED and an unknown code gives null.
 */
package com.obvero.core.data.local.db.models

enum class MeasureDataType(val code: String) {
    UNDEFINED(""),
    INT("int"),
    FLOAT("float"),
    BLOB("blob");

    companion object {
        fun fromCode(code: String): MeasureDataType? {
            for (item in entries) {
                if (item.code == code) return item
            }

            return null
        }
    }
}
