/*
 * Decodes a daily check record into typed fields and fills CommonItem's dataBuf and date. The
 * properties are read before init runs, and a buffer shorter than 17 bytes throws on the first
 * index it lacks.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.helper.Helper
import java.util.GregorianCalendar

/**
 * One 17-byte daily check record (the layout DlcInfo reads): time (year little-endian, month,
 * day, hour, minute, second), heart rate (2 bytes), ECG result, SpO2, PI in tenths, SpO2 result,
 * BP flag, BP value, BP result, voice flag.
 */
class DailyCheckItem(buf: ByteArray) : CommonItem() {
    /**
     * Low byte first: 48 00 gives 72.
     */
    val hr: Int = Helper.unsigned(buf[7]) + (Helper.unsigned(buf[8]) shl 8)
    val spo2: Int = Helper.unsigned(buf[10])
    /**
     * E.g. a raw 15 gives 1.5.
     */
    val pi: Float = Helper.unsigned(buf[11]) / 10.0f
    val spo2ImgResult: Int = Helper.unsigned(buf[12])
    val bpFlag: Int = Helper.unsigned(buf[13])
    val bp: Int = Helper.unsigned(buf[14])
    val voiceFlag: Int = Helper.unsigned(buf[16])

    init {
        dataBuf = buf
        // Uses the phone's default time zone; Calendar months start at 0, hence the - 1.
        date = GregorianCalendar(
            Helper.unsigned(buf[0]) + (Helper.unsigned(buf[1]) shl 8), Helper.unsigned(buf[2]) - 1,
            Helper.unsigned(buf[3]), Helper.unsigned(buf[4]), Helper.unsigned(buf[5]), Helper.unsigned(buf[6])
        ).time
    }

    /** No blood pressure was taken when the value is 0 or the flag is 0xFF. */
    fun isBloodPressureValid(): Boolean = bp != 0 && bpFlag != 0xFF
}
