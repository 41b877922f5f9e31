/*
 * Splits a byte array into fixed 17-byte records and decodes each one, in input order, into a
 * DlcBean in the dlc list. Bytes 0–6 of a record give the timestamp, bytes 7–8 one two-byte value,
 * and the rest single-byte fields, three of them capped at 2.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.devices.device_api.holter.bean.DlcBean
import com.obvero.core.helper.Helper
import java.util.ArrayList
import java.util.Calendar

class DlcInfo(bytes: ByteArray) {
    var bytes: ByteArray = bytes
    // Each record is 17 bytes long
    var size = bytes.size / 17
    var dlc = ArrayList<DlcBean>()

    private fun setRange(start: Int, len: Int): ByteArray {
        return bytes.copyOfRange(start, len + start)
    }

    init {
        // Integer division drops any trailing partial record, e.g. 40 bytes give 2 records and 6
        // unused bytes, so setRange never reads past the end.
        for (i in 0 until size) {
            val year = Helper.toUInt(setRange(17 * i, 2))
            val month = Helper.toUInt(setRange(17 * i + 2, 1))
            val day = Helper.toUInt(setRange(17 * i + 3, 1))
            val hour = Helper.toUInt(setRange(17 * i + 4, 1))
            val minute = Helper.toUInt(setRange(17 * i + 5, 1))
            val second = Helper.toUInt(setRange(17 * i + 6, 1))
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, year)
            // Calendar months count from zero, so a stored 3 becomes 2.
            c.set(Calendar.MONTH, month - 1)
            c.set(Calendar.DATE, day)
            c.set(Calendar.HOUR_OF_DAY, hour)
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.SECOND, second)

            val dlcBean = DlcBean()
            dlc.add(dlcBean)
            dlcBean.date = c.time
            // Built from the raw fields rather than from c, zero-padded to 14 digits.
            dlcBean.timeString =
                String.format("%04d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second)

            dlcBean.hr = Helper.toUInt(setRange(17 * i + 7, 2))
            // dlc[i] is the same object as dlcBean, since it was appended at index i just above.
            dlc[i].eface = Helper.toUInt(setRange(17 * i + 9, 1))
            // Values above 2 are clamped to 2, e.g. 5 becomes 2; oface and bpiFace get the same
            // cap.
            if (dlc[i].eface > 2)
                dlc[i].eface = 2
            dlc[i].oxy = Helper.toUInt(setRange(17 * i + 10, 1))
            dlc[i].pi = Helper.toUInt(setRange(17 * i + 11, 1))
            dlc[i].oface = Helper.toUInt(setRange(17 * i + 12, 1))
            if (dlc[i].oface > 2)
                dlc[i].oface = 2
            dlc[i].prFlag = Helper.toUInt(setRange(17 * i + 13, 1))
            dlc[i].pr = Helper.toUInt(setRange(17 * i + 14, 1))
            dlc[i].bpiFace = Helper.toUInt(setRange(17 * i + 15, 1))
            if (dlc[i].bpiFace > 2)
                dlc[i].bpiFace = 2
            dlc[i].voice = Helper.toUInt(setRange(17 * i + 16, 1))
        }
    }


}
