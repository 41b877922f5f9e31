/*
 * Pairs a health device with its countdown timer and remaining milliseconds.
 */
package com.obvero.rpm.ui.home

import android.os.CountDownTimer
import com.obvero.core.data.local.db.entity.HealthDevice

data class HomeDeviceViewItem(val device: HealthDevice, var timer: CountDownTimer, var remainTimeInMilliseconds: Long)
