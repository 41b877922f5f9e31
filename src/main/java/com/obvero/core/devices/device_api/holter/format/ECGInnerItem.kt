package com.obvero.core.devices.device_api.holter.format

/** The content of an ECG recording file, as read from the device. */
class ECGInnerItem(val data: ByteArray)
