/*
 * Decodes an 11-byte blood pressure record into a timestamp, systolic, diastolic and pulse values,
 * keeping the raw bytes in the inherited buffer.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.helper.Helper
import java.util.GregorianCalendar

class BloodPressureItem(buf: ByteArray) : CommonItem() {
    var sys = 0
    var dia = 0
    var pr = 0

    init {
        // Any other length leaves the values at zero and date unset, so reading date or timeString
        // then throws.
        if(buf.size == 11) {
            dataBuf = buf
            val calendar = GregorianCalendar(Helper.unsigned(buf[0]) + (Helper.unsigned(buf[1]) shl 8), Helper.unsigned(buf[2]) - 1,
                    Helper.unsigned(buf[3]), Helper.unsigned(buf[4]), Helper.unsigned(buf[5]), Helper.unsigned(buf[6]))
            date = calendar.time
            sys = Helper.unsigned(buf[7]) + (Helper.unsigned(buf[8]) shl 8)
            dia = Helper.unsigned(buf[9])
            pr = Helper.unsigned(buf[10])
        }
    }
}
