/*
 * A session gets the blood pressure type only when it has both a systolic and a diastolic reading.
 */
package com.obvero.rpm.ui.logbook.view.cloud

/**
 * The blood pressure type uses diaVs and sysVs, while the normal type uses vs.
 */
enum class CloudVsViewType(val value: Int) {
    TYPE_NORMAL_VS(0),
    TYPE_BLOOD_PRESSURE_VS(1),
}
