/*
 * Shared singleton usable wherever a HealthDevice callback is required but no handling is wanted.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.data.local.db.entity.HealthDevice

internal object HealthDeviceNoOpListener : (HealthDevice) -> Unit {
    override fun invoke(device: HealthDevice) {
        // Intentionally does nothing.
    }
}
