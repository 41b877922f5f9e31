package com.obvero.rpm.ui.logbook.view.local

import com.obvero.core.data.api.request.BaseVitalSignInfo

/**
 * A normal Vital Sign
 * * Blood Pressure Vital Sign:
 * - [diaVs]: Diastolic Blood Pressure
 * - [sysVs]: Systolic Blood Pressure
 */

data class LogBookViewBaseVitalSignInfo(
    val type: VsViewType,
    val vs: BaseVitalSignInfo? = null,
    val diaVs: BaseVitalSignInfo? = null,
    val sysVs: BaseVitalSignInfo? = null,
)
