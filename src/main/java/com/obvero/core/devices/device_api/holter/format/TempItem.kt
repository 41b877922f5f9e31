/*
 * Decodes one 11-byte temperature record into date, measuring mode, result and face; a buffer of
 * any other length leaves the defaults. The date uses a 2-byte low-first year, then month, day,
 * hour, minute and second.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.helper.Helper
import java.util.GregorianCalendar

class TempItem(buf: ByteArray) : CommonItem() {



    /**
     * 测量模式
     */
    var measuringMode : Int = 0 //,1,

    /**
     * 体温值
     */
    var result : Float = 0.0f

    /**
     * 检测结果图标
     */
    var face : Int = 0 //,1,

    init {

        if(buf.size==11){

            dataBuf = buf


            val gregorianCalendar = GregorianCalendar(Helper.unsigned(buf[0]) + (Helper.unsigned(buf[1]) shl 8), Helper.unsigned(buf[2]) - 1,
                    Helper.unsigned(buf[3]), Helper.unsigned(buf[4]), Helper.unsigned(buf[5]), Helper.unsigned(buf[6]))

            date = gregorianCalendar.time


            measuringMode = Helper.unsigned(buf[7])

            // Little-endian tenths, so bytes 0x6D, 0x01 give 365 and a result of 36.5.
            result = (Helper.unsigned(buf[8]) + (Helper.unsigned(buf[9]) shl 8))/ 10.0f

            face = Helper.unsigned(buf[10])



        }

    }
}
