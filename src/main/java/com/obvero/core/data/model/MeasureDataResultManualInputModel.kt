/*
 * Holds one manual measurement entry by key; isValidInput only checks that value is non-empty, and
 * subclasses may override it.
 */
package com.obvero.core.data.model

import com.google.gson.Gson

open class MeasureDataResultManualInputModel(
    val key: Int,
    var value: String = "",
    open var isValid: Boolean,
    open var optional: Boolean = false
) : MeasureDataManualInputBase {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    open fun isValidInput(): Boolean {
        return value.isNotEmpty()
    }
}
