/*
 * Parses the file-list reply into FileBeans, in the order the device lists them.
 */
package com.obvero.core.devices.device_api.ecg.format

import com.obvero.core.devices.device_api.ecg.bean.FileBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * File list of an ER1 recorder: a count byte, then one 16-byte zero-padded name per file, each
 * the file's start time as yyyyMMddHHmmss. Names that are no such time are left out.
 */
class FileInfo(bytes: ByteArray) {
    val files: List<FileBean>

    init {
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // The count is read unsigned, up to 255; entry i spans bytes 1 + 16i to 16 + 16i, e.g. the
        // second entry is bytes 17 to 32.
        files = (0 until (bytes[0].toInt() and 0xFF)).mapNotNull { i ->
            val name = String(bytes.copyOfRange(1 + i * 16, 17 + i * 16), Charsets.US_ASCII).trimEnd('\u0000')
            // A name that parse cannot read is dropped by runCatching and mapNotNull, not
            // reported.
            runCatching { FileBean(format.parse(name)!!, name) }.getOrNull()
        }
    }
}
