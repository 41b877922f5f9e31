/*
 * Runtime exception for a busy device; `create` builds its message from the device's lock label
 * lowercased with the default locale, followed by " is running".
 */
package com.obvero.rpm.services

import android.content.Context

import com.obvero.core.helper.ResourceHelper

import java.util.Locale

class HealthDeviceBusy(message: String): RuntimeException(message) {
    companion object {
        fun create(context: Context, hwid: String): HealthDeviceBusy {
            return HealthDeviceBusy(ResourceHelper.getLockLabel(context, hwid).lowercase(Locale.getDefault()) + " is running")
        }
    }
}
