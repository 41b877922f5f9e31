package com.obvero.core.devices.device_api.ecg.bean

import java.util.Date

/** One recording on the device: its start time and the name it is read by. */
data class FileBean(val date: Date, val timeString: String)
