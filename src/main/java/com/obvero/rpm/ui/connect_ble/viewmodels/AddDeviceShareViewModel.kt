/*
 * Holds the device type, exposed read-only, and model picked during the add-device steps;
 * resetProcess() clears both for a new run.
 */
package com.obvero.rpm.ui.connect_ble.viewmodels

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * State of one add-device flow, shared by its steps (type, model, guide, scan) through the
 * activity.
 */
class AddDeviceShareViewModel @Inject constructor() : ViewModel() {

    /**
     * An empty string, not null, means no type has been chosen.
     */
    private var type = ""

    val deviceType: String get() = type

    var deviceModel: String? = null

    fun setDeviceType(deviceType: String) {
        type = deviceType
    }

    fun resetProcess() {
        type = ""
        deviceModel = null
    }
}
