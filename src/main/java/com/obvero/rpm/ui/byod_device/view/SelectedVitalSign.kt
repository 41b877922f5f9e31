/*
 * Callback that receives the vital-sign ranges the user has chosen.
 */
package com.obvero.rpm.ui.byod_device.view

import com.obvero.omh.schema.advance.VitalSignRange

interface SelectedVitalSign {
    fun select(data:List<VitalSignRange>)
}
