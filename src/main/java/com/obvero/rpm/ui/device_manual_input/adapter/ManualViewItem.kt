package com.obvero.rpm.ui.device_manual_input.adapter

import com.obvero.jssurvey.model.response.JsVitalSignResponse
import com.obvero.omh.schema.advance.VitalSignRange

/**
 * One input row of the manual entry form: the vital sign with its allowed range, and the values
 * to prefill (from a survey answer) when there are any.
 */
data class ManualViewItem(
    val vsRange: VitalSignRange,
    val initValues: List<JsVitalSignResponse>? = null
)
