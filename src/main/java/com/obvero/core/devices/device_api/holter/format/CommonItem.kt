/*
 * Holds the date, raw bytes and download flag shared by decoded record types, and renders the date
 * as a compact text stamp.
 */
package com.obvero.core.devices.device_api.holter.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CommonItem {
    lateinit var date: Date
    var dataBuf: ByteArray? = byteArrayOf()

    var isDownloaded = false

    /**
     * Formats with the default locale and the 14-digit year-to-second pattern; date must be
     * assigned first.
     */
    val timeString: String
        get() = SimpleDateFormat(HOLTER_FILE_FORMAT, Locale.getDefault()).format(date)

    companion object {
        const val HOLTER_FILE_FORMAT = "yyyyMMddHHmmss"
    }
}
