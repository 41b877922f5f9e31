/*
 * Immutable user record holding an id, name, avatar and sex code, a birthday, and body
 * measurements.
 */
package com.obvero.core.devices.device_api.holter

import java.util.Date

data class VitomUser(val id: Int, val name: String, val avatar: Int, val sex: Int, val birthday: Date, val weight: Double, val height: Int)
