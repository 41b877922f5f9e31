/*
 * Decodes one 12-byte pulse oximetry record into a date and single-byte readings; other buffer
 * lengths leave all fields at their defaults. The first seven bytes form the date, with a
 * low-byte-first year and a month shifted to zero-based for GregorianCalendar.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.helper.Helper
import java.util.GregorianCalendar

class SPO2Item(buf: ByteArray) : CommonItem() {

    /**
     * 测量模式
     */
    var measuringMode : Byte = 0 ; //,1,

    /**
     * 血氧值
     */
    var oxygen : Int = 0 ; //,1,

    /**
     * 脉率
     */
    var pr : Int = 0 ; //,1,

    /**
     * 灌注指数（PI）
     */
    var pi : Float = 0.0f ; //,1,

    /**
     * 检测结果图标
     */
    var imgResult : Int = 0 ; //,1,

    init {

        if (buf.size == 12) {

            dataBuf = buf

            val gregorianCalendar = GregorianCalendar(Helper.unsigned(buf[0]) + (Helper.unsigned(buf[1]) shl 8), Helper.unsigned(buf[2]) - 1, Helper.unsigned(buf[3]), Helper.unsigned(buf[4]), Helper.unsigned(buf[5]), Helper.unsigned(buf[6]))

            date = gregorianCalendar.time

            // Keeps the raw signed byte, unlike the other fields, which go through
            // Helper.unsigned.
            measuringMode = buf[7];

            oxygen = Helper.unsigned(buf[8]);

            pr = Helper.unsigned(buf[9]);

            // Stored in tenths, so a byte of 25 gives 2.5.
            pi = Helper.unsigned(buf[10]) / 10.0f;

            imgResult = Helper.unsigned(buf[11]);

        }

    }
}
