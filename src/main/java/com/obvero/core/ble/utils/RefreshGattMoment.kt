/*
 * getByName finds an enum value by its exact, case-sensitive code and returns null when no code
 * matches.
 */
package com.obvero.core.ble.utils

enum class RefreshGattMoment(val code: String) {
    ON_CONNECTED("OnConnected");

    companion object {
        fun getByName(code: String): RefreshGattMoment? {
            return values().find { it.code == code }
        }
    }
}
