/*
 * Joins hwid and the current epoch milliseconds with an underscore, so "A1" at 123 ms gives
 * "A1_123", and a null hwid gives "null_123".
 */
package com.obvero.core.ble.utils

object TransactionGen {
    @JvmStatic
    fun generate(hwid: String?): String {
        return "${hwid}_${System.currentTimeMillis()}"
    }
}
