/*
 * Formats byte arrays as hex text for Timber logs and turns a numeric hardware id into a
 * colon-separated MAC-style string. Each byte passes through Helper.unsigned and is written in
 * base 16. bytesToHexDash and bytesToHexString pad each value to two characters with
 * StringHelper.padStart, and the untagged logCommand logs bytesToHexDash's output. The object
 * holds no state.
 */
package com.obvero.core.helper

import java.util.Locale
import timber.log.Timber

@Suppress("unused")
object MessageHelper {
    /**
     * This function to print byte array
     * @param datas the byte array
     */
    @JvmStatic
    fun logCommand(datas: ByteArray?) {
        Timber.i("PRINT_RAW_DATA: %s", bytesToHexDash(datas))
    }

    /**
     * This function to print byte array
     * @param bytes the byte array
     * @param tag string tag
     */
    @JvmStatic
    fun logCommand(bytes: ByteArray, tag: String?) {
        val list = arrayListOf<String>()
        bytes.forEach {
            // Unlike bytesToHexDash, values are not padded and the list's toString adds brackets
            // and commas, so two bytes may log as [5, ff].
            val you = Helper.unsigned(it)
            val hexINT = you.toString(16)
            list.add(hexINT)
        }
        Timber.i("%s PRINT_RAW_DATA: %s", tag, list.toString())
    }

    /**
     * bytesToHexDash
     * @param bytes  the bytes
     * @return String
     */
    @JvmStatic
    fun bytesToHexDash(bytes: ByteArray?): String {
        if (bytes == null){
            return "NULL"
        }
        val stringBuilder = StringBuilder()
        for (i in bytes.indices){
           val byte = bytes[i]
            val value = Helper.unsigned(byte)
            val hex = value.toString(16)
            stringBuilder.append(StringHelper.padStart(hex, 2, '0'))
            // The separator goes only between entries, so bytes 0x0A and 0x1F give 0a_1f with no
            // trailing underscore.
            if(i < bytes.size - 1){
                stringBuilder.append("_")
            }
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String {
        val sb = StringBuilder()
        for (b in bytes!!) {
            sb.append(StringHelper.padStart(Helper.unsigned(b).toString(16), 2, '0'))
        }
        return sb.toString()
    }

    fun convertToMac(hwId: Long?): String? {
        var hex = java.lang.Long.toHexString(hwId!!)
        // More than 12 hex digits cannot fit six octets and yields null; a negative id always
        // lands here.
        if (hex.length > 12) {
            return null
        }
        // Shorter values are left-padded, so 0xABCDEF becomes 000000abcdef and then
        // 00:00:00:AB:CD:EF.
        if (hex.length < 12) {
            hex = StringHelper.padStart(hex, 12, '0').toString()
        }
        val parts = arrayOf(
            hex.substring(0, 2),
            hex.substring(2, 4),
            hex.substring(4, 6),
            hex.substring(6, 8),
            hex.substring(8, 10),
            hex.substring(10, 12)
        )
        return String.format("%s:%s:%s:%s:%s:%s", *parts).uppercase(Locale.getDefault())
    }
    @JvmStatic
    fun unSignBytes(bytes: ByteArray): IntArray {
        val unsignBytes = IntArray(bytes.size)
        for (i in bytes.indices) {
            unsignBytes[i] = Helper.unsigned(bytes[i])
        }
        return unsignBytes
    }
}
