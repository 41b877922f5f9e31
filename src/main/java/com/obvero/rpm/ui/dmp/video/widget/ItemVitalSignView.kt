/*
 * Groups vital-sign responses under one label; device support defaults to true.
 */
package com.obvero.rpm.ui.dmp.video.widget

import com.obvero.jssurvey.model.response.JsVitalSignResponse

data class ItemVitalSignView(
    val vs: String,
    val vitalSigns: ArrayList<JsVitalSignResponse>,
    val realDeviceSupported: Boolean = true
)
