/*
 * Decodes one 32-byte glucose record into date, result, reserved and note; a buffer of any other
 * length leaves every field at its default. Multi-byte numbers are read low byte first.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.helper.Helper
import java.util.GregorianCalendar

class GlucoseItem(buf: ByteArray) : CommonItem() {
    /**
     * 血糖结果
     * 单位 / mmol/L
     */
    var result : Float = 0.0F;
    /**
     * 保留字节
     */
    var reserved : Int = 0; //, 3

    var note : String = ""; //, 20

    init {

        if(buf.size==32){

            dataBuf = buf

            val gregorianCalendar = GregorianCalendar(Helper.unsigned(buf[0]) + (Helper.unsigned(buf[1]) shl 8), Helper.unsigned(buf[2]) - 1, Helper.unsigned(buf[3]), Helper.unsigned(buf[4]), Helper.unsigned(buf[5]), Helper.unsigned(buf[6]))

            date = gregorianCalendar.time

            // Stored in tenths, so bytes 0x37, 0x00 give 55 and a result of 5.5.
            result = ( Helper.unsigned(buf[7]) + (Helper.unsigned(buf[8]) shl 8)) / 10.0f;

            reserved = Helper.unsigned(buf[9]) + (Helper.unsigned(buf[10]) shl 8) + (Helper.unsigned(buf[11]) shl 16);//, 3

            // Drops every character outside 0x20 to 0x7f, so zero padding and non-ASCII text do
            // not appear in note.
            note = String(buf.copyOfRange(12,12+19), Charsets.UTF_8).replace("[^\\x20-\\x7f]".toRegex(),"");

        }
    }

    val bloodGlucose : Double
        get() {
            // Converts the mmol/L result with the factor 18.0182, so 5.5 gives about 99.1.
            return result * 18.0182;
        }
}
