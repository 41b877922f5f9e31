/*
 * One vital sign entry of a logbook row, tagged by type; each of its three readings may be null.
 */
package com.obvero.rpm.ui.logbook.view.cloud

import com.obvero.core.data.api.response.NearHealthData

data class CloudLogBookViewBaseVitalSignInfo(
    val type: CloudVsViewType,
    val vs: NearHealthData? = null,
    val diaVs: NearHealthData? = null,
    val sysVs: NearHealthData? = null
)
