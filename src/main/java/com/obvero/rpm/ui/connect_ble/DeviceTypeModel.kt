/*
 * Holds one catalog entry: category, model key and two filter flags.
 */
package com.obvero.rpm.ui.connect_ble

data class DeviceTypeModel(
    var type: String,
    var model: String,
    val supportVa: Boolean = false,
    val isEnabled: Boolean = true
)
