/*
 * Holds one vital sign range with mutable checked and footer flags for a list row.
 */
package com.obvero.rpm.ui.byod_device.adapter

import com.obvero.omh.schema.advance.VitalSignRange

data class CheckBookVitalSignData(
    var vitalSignsRange: VitalSignRange,
    var isChecked: Boolean = false,
    var isFooter: Boolean = false
)
