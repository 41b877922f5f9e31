/*
 * Holds device, OS, app and time zone labels as process-wide mutable fields, read from Build on
 * first use; init then derives both time zone fields.
 */
package com.obvero.rpm.data.model

import android.os.Build
import java.util.TimeZone

object DeviceDetails {
    @JvmField
    var osName = "android"
    @JvmField
    var osVersion = Build.VERSION.SDK_INT
    var manufacturer = Build.MANUFACTURER
    var brand = Build.BRAND
    var device = Build.DEVICE
    var model = Build.MODEL
    val packageName = "com.obvero.android3"
    @JvmField
    var deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
    @JvmField
    var appVersionName = "3.112.0-dev.2.795"
    var appVersionCode = 795
    @JvmField
    var osVersionName = Build.VERSION.RELEASE
    @JvmField
    var timeZone = ""
    var timeZoneName = ""

    init {
        val tz = TimeZone.getDefault()
        // Integer division drops minutes: 19800000 ms gives 5, shown as "GMT +5"; negative hours
        // keep their own minus sign.
        val hours = tz.rawOffset / (3600 * 1000)
        timeZone = if (hours >= 0) "GMT +$hours" else "GMT $hours"
        timeZoneName = tz.displayName
    }
}
